/*
 * Opens the background selection screen from the home screen when its button is clicked, using the
 * default transition.
 */
package com.evvelix.fingerpaint;

import android.content.Intent;
import android.view.View;

class HomeSelectBackgroundClickListener implements View.OnClickListener {
    final HomeActivity activity;
    HomeSelectBackgroundClickListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent selectBgIntent = new Intent(activity,SelectBackgroundActivity.class);
        activity.startActivity(selectBgIntent);
    }
}
