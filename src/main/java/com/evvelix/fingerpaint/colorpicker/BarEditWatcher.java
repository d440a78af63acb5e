package com.evvelix.fingerpaint.colorpicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;

/**
 * Moves a colour bar to the number typed in its box. The red, green and blue watchers each hand
 * on their own bar.
 */
class BarEditWatcher implements TextWatcher {

	final SeekBar bar;

	BarEditWatcher(SeekBar bar) {

		this.bar = bar;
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
				bar.setProgress(value);
		} catch (NumberFormatException e) {
			// not a number: the bar stays
		}
	}
}
