/*
 * Click handler that asks the system for any image through a content-picking intent and returns
 * the pick to the background screen.
 */
package com.evvelix.fingerpaint;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system's image picker. SelectBackgroundActivity.onActivityResult reads the picked
 * image.
 */
class SelectImageClickListener implements View.OnClickListener {
    final SelectBackgroundActivity activity;
    SelectImageClickListener(SelectBackgroundActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 2 marks this result so it can be told apart from other results.
        activity.startActivityForResult(intent, 2);
    }
}
