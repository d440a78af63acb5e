/*
 * Color picker shown inside SelectBackgroundActivity's dialog container to choose a plain
 * background color. Confirming a color shows it in the activity's preview, records it in AppState
 * and closes the container, while hiding only closes the container. Both paths clear the
 * activity's dialogShown flag, which the activity's back handling reads.
 */
package com.evvelix.fingerpaint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;
import com.evvelix.fingerpaint.colorpicker.SelectColorView;

class BackgroundColorDialog extends SelectColorView
{

    /**
     * Owning activity, whose preview image, dialog container and dialogShown flag both callbacks
     * change.
     */
    final SelectBackgroundActivity selectBackgroundActivity;

    BackgroundColorDialog(SelectBackgroundActivity selectbackgroundactivity, Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        selectBackgroundActivity = selectbackgroundactivity;
    }

    @Override
    public void confirmColor(int color)
    {
        // The drawable is cleared first so that a previously picked image no longer covers the new
        // background color.
        selectBackgroundActivity.previewImage.setImageDrawable(null);
        selectBackgroundActivity.previewImage.setBackgroundColor(color);
        selectBackgroundActivity.dialogContainer.removeAllViews();
        selectBackgroundActivity.dialogContainer.setVisibility(View.GONE);
        // backgroundType 0 goes with the color stored in backgroundColor. It pairs with the 1 set
        // alongside a bitmap in SelectBackgroundActivity.
        AppState.backgroundType = 0;
        AppState.backgroundColor = color;
        selectBackgroundActivity.dialogShown = false;
    }

    @Override
    public void hide()
    {
        selectBackgroundActivity.dialogContainer.removeAllViews();
        selectBackgroundActivity.dialogContainer.setVisibility(View.GONE);
        selectBackgroundActivity.dialogShown = false;
    }
}
