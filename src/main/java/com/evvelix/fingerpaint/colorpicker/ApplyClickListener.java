/*
 * On OK, saves the three seek bar values through the picker's PreferenceStore, which the picker's
 * constructor reads back as its starting colour, then passes the same values to onColorPicked.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {

	final ColorPickerView colorPicker;

	ApplyClickListener(ColorPickerView view) {

		colorPicker = view;
	}

	@Override
	public void onClick(View v) {

		// store the chosen color, then report it
		colorPicker.colorStore.saveCurrentColor(colorPicker.redSeekBar.getProgress(), colorPicker.greenSeekBar.getProgress(), colorPicker.blueSeekBar.getProgress());
		colorPicker.onColorPicked(colorPicker.redSeekBar.getProgress(), colorPicker.greenSeekBar.getProgress(), colorPicker.blueSeekBar.getProgress());
	}
}
