/*
 * Binds the shared number-box watcher to the picker's blue bar.
 */
package com.evvelix.fingerpaint.colorpicker;

class BlueEditWatcher extends BarEditWatcher {

	BlueEditWatcher(ColorPickerView view) {

		super(view.blueSeekBar);
	}
}
