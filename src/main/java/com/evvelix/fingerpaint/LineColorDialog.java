/*
 * Color picker for LineActivity's line color. Confirming a color stores it in
 * AppState.currentColor, paints the color swatch, closes the picker container and redraws the
 * preview with the new color. Hiding only closes the container.
 */
package com.evvelix.fingerpaint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;
import com.evvelix.fingerpaint.colorpicker.SelectColorView;

class LineColorDialog extends SelectColorView
{

    final LineActivity lineActivity;

    LineColorDialog(LineActivity lineactivity, Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        lineActivity = lineactivity;
    }

    @Override
    public void confirmColor(int color)
    {
        lineActivity.colorView.setBackgroundColor(color);
        AppState.currentColor = color;
        // The picker is removed before the redraw, because the preview bitmap goes to previewImage
        // and not to this container.
        lineActivity.previewContainer.removeAllViews();
        lineActivity.previewContainer.setVisibility(View.GONE);
        PreviewView previewview = new PreviewView(lineActivity, lineActivity.getApplicationContext());
        Bitmap bitmap = Bitmap.createBitmap(550, 220, Bitmap.Config.ARGB_8888);
        previewview.draw(new Canvas(bitmap));
        lineActivity.previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void hide()
    {
        lineActivity.previewContainer.removeAllViews();
        lineActivity.previewContainer.setVisibility(View.GONE);
    }
}
