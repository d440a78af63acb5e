/*
 * Forwards a click on the cancel button to the owning picker's abstract hide method.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.view.View;

class CancelListener implements View.OnClickListener
{
	private final SelectColorView owner;
	
	CancelListener(SelectColorView instance)
	{
		this.owner = instance;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.hide();
	}
}
