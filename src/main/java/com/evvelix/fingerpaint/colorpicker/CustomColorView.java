/*
 * Custom color editor hosted in the picker's custom-color container. A pick saves the color, makes
 * it the preview and selection, closes the editor and rebuilds the rows with the new color first.
 * Cancel only closes the editor.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

class CustomColorView extends ColorPickerView 
{
	final OpenCustomColorListener owner;

	CustomColorView(OpenCustomColorListener instance, Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.owner = instance;
	}
	
	@Override
	public void onColorPicked(int r, int g, int b)
	{
		// store the picked color in the user's saved colors
		colorStore.addUserColor(r, g, b);
		
		owner.owner.previewView.setBackgroundColor(Color.rgb(r, g, b));
		owner.owner.selectedColor = Color.rgb(r, g, b);
		
		owner.owner.customColorContainer.removeAllViews();
		owner.owner.customColorContainer.setVisibility(View.GONE);
		
		// Must be cleared before populateColors, which only appends rows; otherwise every row
		// would appear twice.
		owner.owner.colorContainer.removeAllViews();
		
		// Lowercase hex, e.g. r=255, g=0, b=16 gives "#ff0010", inserted at index 0 so it leads
		// the saved rows.
		String newEntry = String.format("#%02x%02x%02x", r, g, b);
		owner.owner.savedColors.add(0, newEntry);
		owner.owner.populateColors();
		owner.owner.colorContainer.invalidate();
	}
	
	@Override
	public void onCancel()
	{
		owner.owner.customColorContainer.removeAllViews();
		owner.owner.customColorContainer.setVisibility(View.GONE);
	}
	
}
