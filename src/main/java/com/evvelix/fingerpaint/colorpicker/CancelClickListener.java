/*
 * Forwards a Cancel click to the picker's abstract onCancel, leaving the outcome to the subclass.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final ColorPickerView colorPicker;
	
	CancelClickListener(ColorPickerView view1) {

        colorPicker = view1;
    }

	@Override
	public void onClick(View v) {
		colorPicker.onCancel();
	}	
}
