package com.evvelix.fingerpaint;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Builds an image send intent whose stream extra is a file URI for activity.imagePath, read at
 * click time.
 */
class ShareClickListener implements View.OnClickListener {
    final ShareActivity activity;
    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri screenshotUri = Uri.fromFile(new File(activity.imagePath));
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
        activity.startActivity(shareIntent);
    }
}
