/*
 * Keeps the preview and swatches in step with the red seek bar, and copies its value into the red
 * edit field only during a user drag.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.graphics.Color;
import android.widget.SeekBar;

class RedSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final ColorPickerView colorPicker;
	
	RedSeekListener(ColorPickerView view1) {

        colorPicker = view1;
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		colorPicker.preview.setBackgroundColor(Color.rgb(colorPicker.redSeekBar.getProgress(), colorPicker.greenSeekBar.getProgress(), colorPicker.blueSeekBar.getProgress()));	
		colorPicker.rebuildSwatches();
		
		// redTracking is true only between the start and the stop of a touch drag, so progress set
		// from code leaves the field's text as it is.
		if (colorPicker.redTracking) 
			colorPicker.redEdit.setText(String.valueOf(colorPicker.redSeekBar.getProgress()));
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		colorPicker.redTracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		colorPicker.redTracking = false;
	}
	
}
