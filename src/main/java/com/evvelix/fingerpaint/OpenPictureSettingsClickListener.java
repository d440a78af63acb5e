/*
 * Handles a dialog button by opening the system's app-details settings screen for this app,
 * started for a result with request code 105 through the owning listener's activity.
 */
package com.evvelix.fingerpaint;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenPictureSettingsClickListener implements DialogInterface.OnClickListener{
    final OpenPictureClickListener owner;
    OpenPictureSettingsClickListener(OpenPictureClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name selects its own details page rather than
        // the general settings list.
        i.setData(Uri.fromParts("package", owner.activity.getPackageName(), null));
        owner.activity.startActivityForResult(i, 105);
    }
}
