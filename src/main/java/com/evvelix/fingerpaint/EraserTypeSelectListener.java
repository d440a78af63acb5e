/*
 * Handles a pick in the eraser type list: it stores the chosen type, redraws the preview bitmap
 * from it and updates the type label.
 */
package com.evvelix.fingerpaint;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

class EraserTypeSelectListener implements DialogInterface.OnClickListener{
    final EraserTypeClickListener owner;
    EraserTypeSelectListener(EraserTypeClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list position is stored as eraserType and reused below to index eraserTypes.
        AppState.eraserType = which;
        // Drawn after eraserType is set, since EraserPreviewView builds its stroke paint from that
        // value; the 550 by 220 bitmap matches the box the view paints.
        View view = new EraserPreviewView(owner.activity, owner.activity.getApplicationContext());
        Bitmap bitmap = Bitmap.createBitmap(550, 220, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        owner.activity.previewImage.setImageBitmap(bitmap);
        owner.activity.eraserTypeLabel.setText(owner.activity.getResources().getString(R.string.str_eraser_type,owner.activity.eraserTypes.get(AppState.eraserType)));
    }
}
