/*
 * Click listener that puts SelectBackgroundActivity's single color dialog into its container and
 * marks it as shown.
 */
package com.evvelix.fingerpaint;

import android.view.View;

class ShowBackgroundDialogClickListener
    implements View.OnClickListener
{

    final SelectBackgroundActivity activity;

    ShowBackgroundDialogClickListener(SelectBackgroundActivity selectbackgroundactivity)
    {
        activity = selectbackgroundactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.dialogContainer.setVisibility(View.VISIBLE);
        // Clearing first lets repeated clicks add the same dialog again, because addView rejects a
        // view that already has a parent.
        activity.dialogContainer.removeAllViews();
        activity.dialogContainer.addView(activity.colorDialog);
        activity.dialogShown = true;
    }
}
