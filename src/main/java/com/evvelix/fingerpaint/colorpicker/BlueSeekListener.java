/*
 * Keeps the preview and swatches in step with the blue seek bar, and copies its value into the
 * blue edit field only during a user drag.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.graphics.Color;
import android.widget.SeekBar;

class BlueSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ColorPickerView colorPicker;

	BlueSeekListener(ColorPickerView view) {

		colorPicker = view;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		colorPicker.preview.setBackgroundColor(Color.rgb(colorPicker.redSeekBar.getProgress(), colorPicker.greenSeekBar.getProgress(), colorPicker.blueSeekBar.getProgress()));
		colorPicker.rebuildSwatches();

		// blueTracking is true only between the start and the stop of a touch drag, so progress
		// set from code leaves the field's text as it is.
		if (colorPicker.blueTracking)
			colorPicker.blueEdit.setText(String.valueOf(colorPicker.blueSeekBar.getProgress()));

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		colorPicker.blueTracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		colorPicker.blueTracking = false;
	}
}
