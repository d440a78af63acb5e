/*
 * Seek bar listener for the dash-length setting: each move stores the new length in shared
 * AppState, then builds a new PreviewView for the owning LineActivity and shows its drawing in
 * that activity's preview image.
 */
package com.evvelix.fingerpaint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;

import com.evvelix.fingerpaint.state.AppState;

class DashLengthChangeListener implements SeekBar.OnSeekBarChangeListener {
    final LineActivity activity;
    DashLengthChangeListener(LineActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Offset by one so progress 0 still gives size 1; progress 9 gives 10.
        AppState.dashLength = progress+1;
        View view = new PreviewView(activity, activity.getApplicationContext());
        // Each change renders a new 550×220 preview bitmap.
        Bitmap bitmap = Bitmap.createBitmap(550, 220, Bitmap.Config.ARGB_8888);
        // The view is never added to a parent, so it draws straight onto the bitmap, whose size
        // sets the drawing area.
        view.draw(new Canvas(bitmap));
        // Replaces whatever preview bitmap the image view held before.
        activity.previewImage.setImageBitmap(bitmap);
    }
    /**
     * Only the value matters, so the start and end of a touch do nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
