/*
 * One row of preset swatches in the picker. Picking a swatch parses its color string and makes it
 * both the preview background and the selected color, which OK later confirms.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evvelix.fingerpaint.canvas.ColorPalette;

class PresetColorRow extends ColorPalette
{
	private final SelectColorView owner;

	PresetColorRow(SelectColorView instance, Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.owner = instance;
	}
	
	@Override
	public void onColorPicked(String newColor)
	{
		owner.previewView.setBackgroundColor(Color.parseColor(newColor));
		owner.selectedColor = Color.parseColor(newColor);
	}
}
