package com.evvelix.fingerpaint.colorpicker;

import android.text.Editable;
import android.text.TextWatcher;

class BlueEditWatcher implements TextWatcher {

	final ColorPickerView colorPicker;

	BlueEditWatcher(ColorPickerView view) {

		colorPicker = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * A number from 0 to 255 moves the bar. Anything else, an empty box included, leaves it.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		try {
			int value = Integer.parseInt(s.toString().trim());
			if (value >= 0 && value <= 255)
				colorPicker.blueSeekBar.setProgress(value);
		} catch (NumberFormatException e) {
			// not a number: the bar stays
		}
	}
}
