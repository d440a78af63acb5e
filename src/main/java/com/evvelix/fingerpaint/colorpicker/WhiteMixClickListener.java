/*
 * Applies a light tint swatch with the same formula as the tint swatches. Each channel moves
 * toward 255 by the tag factor, is truncated, and goes into its edit field. Red 100 at 0.76 gives
 * 100 + 155 x 0.76 = 217.8, so 217.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.view.View;

class WhiteMixClickListener implements View.OnClickListener {

	final ColorPickerView colorPicker;
	
	WhiteMixClickListener(ColorPickerView view1) {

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
