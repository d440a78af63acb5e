/*
 * Opens the painting screen from the background selection screen when its button is clicked, using
 * the default transition.
 */
package com.evvelix.fingerpaint;

import android.content.Intent;
import android.view.View;

class StartPaintClickListener implements View.OnClickListener {
    final SelectBackgroundActivity activity;
    StartPaintClickListener(SelectBackgroundActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent eraserIntent = new Intent(activity,FingerPaintActivity.class);
        activity.startActivity(eraserIntent);
    }
}
