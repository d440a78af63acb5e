/*
 * On click, passes the owning picker's current selectedColor to its abstract confirmColor, so OK
 * applies whatever swatch or custom color was last picked.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.view.View;

class ConfirmColorListener implements View.OnClickListener
{
	private final SelectColorView owner;
	
	ConfirmColorListener(SelectColorView instance)
	{
		this.owner = instance;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.confirmColor(owner.selectedColor);		
	}
}
