/*
 * Opens the line settings screen from the paint screen, with the same slide-up transition set
 * right after startActivity so that it takes effect.
 */
package com.evvelix.fingerpaint;

import android.content.Intent;
import android.view.View;

class FingerPaintToLineClickListener implements View.OnClickListener {
    final FingerPaintActivity activity;
    FingerPaintToLineClickListener(FingerPaintActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent lineIntent = new Intent(activity,LineActivity.class);
        activity.startActivity(lineIntent);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
