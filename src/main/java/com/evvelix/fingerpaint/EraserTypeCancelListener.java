package com.evvelix.fingerpaint;

import android.content.DialogInterface;

class EraserTypeCancelListener implements DialogInterface.OnClickListener{
    final EraserTypeClickListener dialog;
    EraserTypeCancelListener(EraserTypeClickListener dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the clicked dialog; this parameter shadows the field of the same name.
        dialog.dismiss();
    }
}
