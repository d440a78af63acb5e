/*
 * Closes the line type list from its cancel button, leaving AppState.lineType unchanged.
 */
package com.evvelix.fingerpaint;

import android.content.DialogInterface;

class LineTypeCancelListener implements DialogInterface.OnClickListener{
    final LineTypeClickListener owner;
    LineTypeCancelListener(LineTypeClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
