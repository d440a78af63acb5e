/*
 * Applies a darker swatch. Each channel's current seek bar value is multiplied by the factor in
 * the clicked box's tag, truncated, and written into that channel's edit field, so at 0.26 a red
 * of 200 becomes 52.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.view.View;

class DarkenClickListener implements View.OnClickListener {
	
	final ColorPickerView colorPicker;
	
	DarkenClickListener(ColorPickerView view1) {

        colorPicker = view1;
    }

	@Override
	public void onClick(View v) {
		
		colorPicker.redEdit.setText(String.valueOf((int)(colorPicker.redSeekBar.getProgress()*Double.parseDouble(v.getTag().toString()))));
		colorPicker.greenEdit.setText(String.valueOf((int)(colorPicker.greenSeekBar.getProgress()*Double.parseDouble(v.getTag().toString()))));
		colorPicker.blueEdit.setText(String.valueOf((int)(colorPicker.blueSeekBar.getProgress()*Double.parseDouble(v.getTag().toString()))));	
		
	}
}
