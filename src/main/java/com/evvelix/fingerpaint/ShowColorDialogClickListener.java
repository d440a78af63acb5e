/*
 * Click listener that opens LineActivity's color picker by placing its one colorDialog into
 * previewContainer.
 */
package com.evvelix.fingerpaint;

import android.view.View;

class ShowColorDialogClickListener
    implements View.OnClickListener
{

    final LineActivity activity;

    ShowColorDialogClickListener(LineActivity lineactivity)
    {
        activity = lineactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.previewContainer.setVisibility(View.VISIBLE);
        // Removing all views first lets the same dialog be added again on each click.
        activity.previewContainer.removeAllViews();
        activity.previewContainer.addView(activity.colorDialog);
    }
}
