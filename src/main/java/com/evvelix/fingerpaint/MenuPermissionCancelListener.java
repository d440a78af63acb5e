/*
 * Closes the permission note dialog from its negative button without opening settings; that dialog
 * cannot be cancelled any other way.
 */
package com.evvelix.fingerpaint;

import android.content.DialogInterface;

class MenuPermissionCancelListener implements DialogInterface.OnClickListener{
    final FingerPaintMenuItemListener owner;
    MenuPermissionCancelListener(FingerPaintMenuItemListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
