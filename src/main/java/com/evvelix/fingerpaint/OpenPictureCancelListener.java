/*
 * Closes the open-picture permission note from its negative button, so no settings screen is
 * opened.
 */
package com.evvelix.fingerpaint;

import android.content.DialogInterface;

class OpenPictureCancelListener implements DialogInterface.OnClickListener {
    final OpenPictureClickListener owner;
    OpenPictureCancelListener (OpenPictureClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
