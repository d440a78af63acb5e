/*
 * Handles a pick in the line type list: it stores the chosen type, redraws the preview image and
 * updates the line type label.
 */
package com.evvelix.fingerpaint;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

class LineTypeSelectListener implements DialogInterface.OnClickListener{
    final LineTypeClickListener owner;
    LineTypeSelectListener(LineTypeClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list position is stored as lineType and reused below to index lineTypes for the
        // label.
        AppState.lineType=which;
        // The preview is rendered only after lineType is stored, so any read of it while drawing
        // sees the new value; the bitmap is 550 by 220 like the other previews.
        View view = new PreviewView(owner.activity, owner.activity.getApplicationContext());
        Bitmap bitmap = Bitmap.createBitmap(550, 220, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        owner.activity.previewImage.setImageBitmap(bitmap);
        owner.activity.lineTypeLabel.setText(owner.activity.getResources().getString(R.string.str_line_type, owner.activity.lineTypes.get(AppState.lineType)));
    }
}
