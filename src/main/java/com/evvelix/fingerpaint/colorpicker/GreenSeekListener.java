/*
 * Keeps the preview and swatches in step with the green seek bar, and copies its value into the
 * green edit field only during a user drag.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.graphics.Color;
import android.widget.SeekBar;

class GreenSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ColorPickerView colorPicker;

	GreenSeekListener(ColorPickerView view) {

		colorPicker = view;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		colorPicker.preview.setBackgroundColor(Color.rgb(colorPicker.redSeekBar.getProgress(), colorPicker.greenSeekBar.getProgress(), colorPicker.blueSeekBar.getProgress()));
		colorPicker.rebuildSwatches();

		// greenTracking is true only between the start and the stop of a touch drag, so progress
		// set from code leaves the field's text as it is.
		if (colorPicker.greenTracking)
			colorPicker.greenEdit.setText(String.valueOf(colorPicker.greenSeekBar.getProgress()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		colorPicker.greenTracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		colorPicker.greenTracking = false;
	}
}
