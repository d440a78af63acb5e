/*
 * Click listener that opens a single-choice list dialog of EraserActivity's eraser types, with a
 * cancel button.
 */
package com.evvelix.fingerpaint;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

class EraserTypeClickListener
    implements View.OnClickListener
{

    final EraserActivity activity;

    EraserTypeClickListener(EraserActivity eraseractivity)
    {
        activity = eraseractivity;
    }

    @Override
    public void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.str_select_eraser_type));
        ArrayAdapter arrayadapter = new ArrayAdapter(activity, android.R.layout.select_dialog_singlechoice, activity.eraserTypes);
        // The cancel and select listeners receive this listener rather than the activity, and its
        // activity field gives them access to the EraserActivity.
        builder.setNegativeButton(activity.getResources().getString(R.string.str_cancel), new EraserTypeCancelListener(this));
        builder.setAdapter(arrayadapter, new EraserTypeSelectListener(this));
        builder.show();
    }
}
