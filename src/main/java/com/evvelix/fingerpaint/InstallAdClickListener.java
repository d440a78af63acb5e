package com.evvelix.fingerpaint;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evvelix.fingerpaint.model.AdItem;

/**
 * Opens the store page of the app that the in-house ad shows.
 */
class InstallAdClickListener implements View.OnClickListener {
    final LineActivity activity;
    final AdItem adItem;
    InstallAdClickListener(LineActivity activity, AdItem adItem) {
        this.activity = activity;
        this.adItem = adItem;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getStoreUrl())));
    }
}
