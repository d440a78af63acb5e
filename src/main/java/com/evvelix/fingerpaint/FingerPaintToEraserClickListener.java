/*
 * Opens the eraser settings screen from the paint screen, sliding it up; the transition is set
 * right after startActivity, which is when the platform applies it.
 */
package com.evvelix.fingerpaint;

import android.content.Intent;
import android.view.View;

class FingerPaintToEraserClickListener implements View.OnClickListener {
    final FingerPaintActivity activity;
    FingerPaintToEraserClickListener(FingerPaintActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent eraserIntent = new Intent(activity,EraserActivity.class);
        activity.startActivity(eraserIntent);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
