package com.evvelix.fingerpaint;

import android.content.DialogInterface;

class EraserTypeCancelListener implements DialogInterface.OnClickListener{
    final EraserTypeClickListener owner;
    EraserTypeCancelListener(EraserTypeClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the list; the current eraser type stays as it was.
        dialog.dismiss();
    }
}
