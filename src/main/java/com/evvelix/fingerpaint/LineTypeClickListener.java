/*
 * Builds and shows the line type dialog on each click. LineTypeSelectListener handles a tapped row
 * and LineTypeCancelListener handles the cancel button; both are given this listener so they can
 * reach the activity.
 */
package com.evvelix.fingerpaint;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

/**
 * Shows a single choice list of line types taken from activity.lineTypes.
 */
class LineTypeClickListener implements View.OnClickListener {
    final LineActivity activity;
    LineTypeClickListener(LineActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        AlertDialog.Builder selectBrushDialogBuilder = new AlertDialog.Builder(activity);
        selectBrushDialogBuilder.setTitle(activity.getResources().getString(R.string.str_select_line_type));
        // The positions in lineTypes become the values of AppState.lineType.
        ArrayAdapter brushes = new ArrayAdapter(activity, android.R.layout.select_dialog_singlechoice, activity.lineTypes);
        selectBrushDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.str_cancel), new LineTypeCancelListener(this));
        // Tapping a row closes the dialog and passes that row's position to the select listener.
        selectBrushDialogBuilder.setAdapter(brushes, new LineTypeSelectListener(this));
        selectBrushDialogBuilder.show();
    }
}
