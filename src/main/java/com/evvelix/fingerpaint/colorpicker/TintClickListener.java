/*
 * Applies a tint swatch. Each channel moves from its seek bar value toward 255 by the clicked
 * box's tag factor, is truncated, and goes into the matching edit field. Red 100 at 0.26 gives 100
 * + 155 x 0.26 = 140.3, so 140.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.view.View;

class TintClickListener implements View.OnClickListener {
	
	final ColorPickerView colorPicker;
	
	TintClickListener(ColorPickerView view1) {

        colorPicker = view1;
    }

	@Override
	public void onClick(View v) {
		
		colorPicker.redEdit.setText(String.valueOf((int)(colorPicker.redSeekBar.getProgress()+(255-colorPicker.redSeekBar.getProgress())
				*Double.parseDouble(v.getTag().toString()))));
		colorPicker.greenEdit.setText(String.valueOf((int)(colorPicker.greenSeekBar.getProgress()+(255-colorPicker.greenSeekBar.getProgress())
				*Double.parseDouble(v.getTag().toString()))));
		colorPicker.blueEdit.setText(String.valueOf((int)(colorPicker.blueSeekBar.getProgress()+(255-colorPicker.blueSeekBar.getProgress())
				*Double.parseDouble(v.getTag().toString()))));		
	}
}
