/*
 * Binds the shared number-box watcher to the picker's red bar.
 */
package com.evvelix.fingerpaint.colorpicker;

class RedEditWatcher extends BarEditWatcher {

	RedEditWatcher(ColorPickerView view) {

		super(view.redSeekBar);
	}
}
