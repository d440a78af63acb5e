/*
 * Seek bar listener that stores the chosen deviation in AppState and then redraws LineActivity's
 * line preview after each change.
 */
package com.evvelix.fingerpaint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.SeekBar;

import com.evvelix.fingerpaint.state.AppState;

class DeviationListener
    implements SeekBar.OnSeekBarChangeListener
{

    final LineActivity lineActivity;

    DeviationListener(LineActivity lineactivity)
    {
        lineActivity = lineactivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Progress 0 is stored as 1, so the whole range shifts up by one; for example, progress 9
        // gives a deviation of 10.
        AppState.deviation = i + 1;
        // The preview view is never attached to a window; it is drawn straight onto a 550 by 220
        // bitmap, which then becomes the preview image.
        PreviewView previewview = new PreviewView(lineActivity, lineActivity.getApplicationContext());
        Bitmap bitmap = Bitmap.createBitmap(550, 220, Bitmap.Config.ARGB_8888);
        previewview.draw(new Canvas(bitmap));
        lineActivity.previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
