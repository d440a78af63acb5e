/*
 * Binds the shared number-box watcher to the picker's green bar.
 */
package com.evvelix.fingerpaint.colorpicker;

class GreenEditWatcher extends BarEditWatcher {

	GreenEditWatcher(ColorPickerView view) {

		super(view.greenSeekBar);
	}
}
