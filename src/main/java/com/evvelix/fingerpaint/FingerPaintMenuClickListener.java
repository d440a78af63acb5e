/*
 * Builds and shows the paint screen's popup menu on every click, so the music file name and sound
 * state in the titles are current. FingerPaintMenuItemListener handles the three items and reaches
 * the activity through this listener.
 */
package com.evvelix.fingerpaint;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import java.io.File;

class FingerPaintMenuClickListener implements View.OnClickListener {
    final FingerPaintActivity activity;
    FingerPaintMenuClickListener(FingerPaintActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        final PopupMenu popup = new PopupMenu(activity, activity.menuAnchor);
        // Only the last segment of the stored music path is shown in the title.
        File musicFile = new File(activity.musicSettings.getMusicPath());
        popup.getMenu().add(activity.getResources().getString(R.string.str_music, musicFile.getName()));
        popup.getMenu().add(activity.getResources().getString(R.string.str_sound, (activity.musicSettings.isMuted()) ? activity.getResources().getString(R.string.str_off) : activity.getResources().getString(R.string.str_on)));
        popup.getMenu().add(activity.getResources().getString(R.string.str_save));
        popup.setOnMenuItemClickListener(new FingerPaintMenuItemListener(this));
        popup.show();
    }
}
