/*
 * Opens the custom color editor. Each click shows the picker's custom-color container and adds a
 * new CustomColorView, which empties and hides that container again on pick or cancel.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.view.View;

class OpenCustomColorListener implements View.OnClickListener
{
	final SelectColorView owner;
	
	OpenCustomColorListener(SelectColorView instance)
	{
		this.owner = instance;
	}
	
	@Override
	public void onClick(View arg0) 
	{
		owner.customColorContainer.setVisibility(View.VISIBLE);
		CustomColorView dialog = new CustomColorView(this, owner.context, null);
		owner.customColorContainer.addView(dialog);
	}
}
