/*
 * Abstract color-picker panel. It inflates its layout, fills the color container with saved-color
 * rows, a separator and preset rows, and wires the add, OK and cancel buttons. Swatch picks set
 * selectedColor and the preview; OK hands selectedColor to the subclass's confirmColor, and cancel
 * calls hide. Saved colors are read from PreferenceStore once, at construction.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvelix.fingerpaint.R;
import com.evvelix.fingerpaint.state.AppUtils;
import com.evvelix.fingerpaint.state.PreferenceStore;

import java.util.ArrayList;

public abstract class SelectColorView extends RelativeLayout{
	Context context;
	
	public abstract void confirmColor(int newColor);
	public abstract void hide();
	/**
	 * Raw list of color strings; a custom pick inserts at index 0, so the newest color comes
	 * first.
	 */
	ArrayList savedColors;
	ArrayList presetColors;
	LinearLayout colorContainer;
	RelativeLayout customColorContainer;
	/**
	 * Value OK confirms; it stays 0, which is Color.TRANSPARENT, until a swatch or custom color is
	 * picked.
	 */
	int selectedColor;
	TextView headerText;
	View previewView;
	Button addOwnColorButton;
	Button okButton; 
	Button cancelButton;

	PreferenceStore colorStore;
	
	public SelectColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		colorStore = new PreferenceStore(this.context);
		View initLayout;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so it is attached only by addView at the end of the
		// constructor.
		initLayout = li.inflate(R.layout.layout_select_color, null);
		
		colorContainer = initLayout.findViewById(R.id.ll_color);
		
		headerText  = initLayout.findViewById(R.id.tv_head);
		previewView = initLayout.findViewById(R.id.v);
		
		addOwnColorButton = initLayout.findViewById(R.id.btn_add_own_color);
		okButton = initLayout.findViewById(R.id.btn_ok);
		cancelButton = initLayout.findViewById(R.id.btn_cancel);
		
		customColorContainer = initLayout.findViewById(R.id.rl_dialog_container2);

		savedColors = colorStore.getUserColorList();
		presetColors = AppUtils.getPaletteColors();
		
		// Runs before the listeners are wired, so the rows exist as soon as the panel is added.
		populateColors();
		
		addOwnColorButton.setOnClickListener(new OpenCustomColorListener(this));
		okButton.setOnClickListener(new ConfirmColorListener(this));
		cancelButton.setOnClickListener(new CancelListener(this));
		addView(initLayout);
	}
	

	
	/**
	 * Only appends to colorContainer; a caller that repopulates must call removeAllViews first, as
	 * CustomColorView does.
	 */
	public void populateColors(){
        // Five swatches per row, so ceil(size/5.0) rows; e.g. 12 saved colors give 3 rows. Each
        // row gets the whole list plus its row index.
        for(int i = 0; i < Math.ceil(savedColors.size()/5.0); i++){
        	SavedColorRow selColorBox = new SavedColorRow(this, context, null);
            selColorBox.setColorList(savedColors);
            selColorBox.setColors(i);
            colorContainer.addView(selColorBox);

        }
        
        // separator line between saved and preset colors
        if(savedColors.size() > 0)
        {
        	RelativeLayout spaceView = new RelativeLayout(context);
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        			LinearLayout.LayoutParams.MATCH_PARENT, 1);
        	// A 1-pixel-high line with fixed pixel margins, not density-scaled.
        	params.setMargins(50, 10, 50, 10);
        	spaceView.setLayoutParams(params);
        	spaceView.setBackgroundColor(Color.parseColor("#bdbdbd"));
        	this.colorContainer.addView(spaceView);
        }
        
        // Preset rows always follow the saved rows and separator, using the same five-per-row
        // split.
        for(int i = 0; i < Math.ceil(presetColors.size()/5.0); i++){
        	PresetColorRow selColorBox = new PresetColorRow(this, context, null);
            selColorBox.setColorList(presetColors);
            selColorBox.setColors(i);
            colorContainer.addView(selColorBox);

        }
        
        
	}
	
}
