/*
 * Builds an RGB colour picker with three seek bars and matching edit fields, a preview square, OK
 * and Cancel buttons, and four rows of swatches derived from the current colour. The seek bar
 * listeners repaint the preview and call rebuildSwatches on every change. Swatch clicks and the
 * stored colour are written into the edit fields, whose text watchers are attached here. OK stores
 * the seek bar values and hands them to onColorPicked, and Cancel calls onCancel; both are left to
 * a subclass. The package's listener classes reach into this view's package-private fields
 * directly.
 */
package com.evvelix.fingerpaint.colorpicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.evvelix.fingerpaint.R;
import com.evvelix.fingerpaint.state.PreferenceStore;

import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class ColorPickerView extends LinearLayout 
{
	Context context;
	ImageView preview;
	Button okButton;
	Button cancelButton;
	
	SeekBar redSeekBar;
	SeekBar greenSeekBar;
	SeekBar blueSeekBar;
	EditText redEdit;
	EditText greenEdit;
	EditText blueEdit;
	
	LinearLayout colorLayout;		
	LinearLayout tintLayout1;	
	LinearLayout tintLayout2;	
	LinearLayout shadeLayout1;
	LinearLayout shadeLayout2;
		
	/**
	 * Each flag is true only while the user drags the matching seek bar. The seek listeners use it
	 * to decide whether to echo the progress into the edit field.
	 */
	boolean redTracking = false;
	boolean greenTracking = false;
	boolean blueTracking = false;
	
	PreferenceStore colorStore = null;
	
	public ColorPickerView(Context c, AttributeSet attrs) {
		super(c, attrs);
		
		context = c;
		colorStore = new PreferenceStore(context);
		
		 setOrientation(HORIZONTAL);
		 		 
		 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View ll = inflater.inflate(R.layout.fragment_bg_color, null);	
			
		preview = ll.findViewById(R.id.img);
		okButton = ll.findViewById(R.id.btn_ok);
		cancelButton = ll.findViewById(R.id.btn_cancel);
		redSeekBar = ll.findViewById(R.id.seekbar_red);
		greenSeekBar = ll.findViewById(R.id.seekbar_green);
		blueSeekBar = ll.findViewById(R.id.seekbar_blue);
		redEdit = ll.findViewById(R.id.edt_r);
		greenEdit = ll.findViewById(R.id.edt_g);
		blueEdit = ll.findViewById(R.id.edt_b);
				
		colorLayout = ll.findViewById(R.id.ll_color);		
		tintLayout1 = ll.findViewById(R.id.ll_container_color_1);
		tintLayout2 = ll.findViewById(R.id.ll_container_color_2);
		shadeLayout1 = ll.findViewById(R.id.ll_container_color_3);
		shadeLayout2 = ll.findViewById(R.id.ll_container_color_4);
		
		preview.requestFocus();
		
		// The watchers are attached before the stored colour is written below, so those setText
		// calls reach them.
		redEdit.addTextChangedListener(new RedEditWatcher(this));		
		greenEdit.addTextChangedListener(new GreenEditWatcher(this));		
		blueEdit.addTextChangedListener(new BlueEditWatcher(this));
		
		redSeekBar.setOnSeekBarChangeListener(new RedSeekListener(this));	
		greenSeekBar.setOnSeekBarChangeListener(new GreenSeekListener(this));
		blueSeekBar.setOnSeekBarChangeListener(new BlueSeekListener(this));
		
		okButton.setOnClickListener(new ApplyClickListener(this));
		
		cancelButton.setOnClickListener(new CancelClickListener(this));
		
        // The preview first takes whatever progress the seek bars start with, before the stored
        // colour is loaded.
        preview.setBackgroundColor(Color.rgb(redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress()));

		HashMap<String, String> rgb = colorStore.getCurrentColor();
        
		// If a key is missing, String.valueOf receives null and writes the text "null".
		redEdit.setText(String.valueOf(rgb.get("r")));
		greenEdit.setText(String.valueOf(rgb.get("g")));
		blueEdit.setText(String.valueOf(rgb.get("b"))); 		        
                        
        addView(ll);        
          
        // The swatches are first built once the inflated layout is attached. Later rebuilds come
        // from the seek listeners.
        rebuildSwatches();
	}	
	
	public void rebuildSwatches() {
		
		// Clearing all four rows first keeps each rebuild at four boxes per row, instead of adding
		// to the previous set.
		tintLayout1.removeAllViews();
		tintLayout2.removeAllViews();		
		shadeLayout1.removeAllViews();
		shadeLayout2.removeAllViews();
		
		// shadeLayout1 gets darkening factors 0.88 to 0.52 and shadeLayout2 gets 0.40 to 0.14.
		// tintLayout1 gets whitening factors 0.88 to 0.52 and tintLayout2 gets 0.40 to 0.14. Each
		// box's click listener repeats its own formula with the factor from the tag.
		addShade(0.88);
		addShade(0.76);
		addShade(0.64);
		addShade(0.52);
		
		addDarkShade(0.40);
		addDarkShade(0.38);
		addDarkShade(0.26);
		addDarkShade(0.14);
		
		addLightTint(0.88);
		addLightTint(0.76);
		addLightTint(0.64);
		addLightTint(0.52);
		
		addTint(0.40);
		addTint(0.38);
		addTint(0.26);
		addTint(0.14);
		
	}
	
	public void addShade(double factor) {
		
		View shadeBox = new View(context);
		// Each channel is scaled by the factor and truncated, so red 200 at 0.88 gives 176, and 0
		// stays 0 at any factor.
		shadeBox.setBackgroundColor(Color.rgb((int)(redSeekBar.getProgress()*factor), (int)(greenSeekBar.getProgress()*factor), (int)(blueSeekBar.getProgress()*factor)));
		// The width fills the row, while zero height with weight 1 lets the four boxes split the
		// row's height evenly.
		shadeBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		
		// The factor is stored as a Double tag, and the click listeners read it back through
		// toString and parseDouble.
		shadeBox.setTag(factor);
		shadeBox.setOnClickListener(new ShadeClickListener(this));
		
		shadeLayout1.addView(shadeBox);
	
	}		
	
	/**
	 * Subclasses decide what happens with the chosen colour and with cancellation.
	 */
	public abstract void onColorPicked(int r, int g, int b);
	public abstract void onCancel();
	
	public void addDarkShade(double factor) {
		
		View darkBox = new View(context);		
		darkBox.setBackgroundColor(Color.rgb((int)(redSeekBar.getProgress()*factor), (int)(greenSeekBar.getProgress()*factor), (int)(blueSeekBar.getProgress()*factor)));		
		darkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		
		darkBox.setTag(factor);
		darkBox.setOnClickListener(new DarkenClickListener(this));
		
		shadeLayout2.addView(darkBox);
		
	}	
		
	public void addTint(double factor) {
		
		View tintBox = new View(context);		
		// Each channel moves toward 255 by the factor times its remaining distance. Red 100 at
		// 0.40 gives 100 + 155 x 0.40 = 162, and 255 stays 255.
		tintBox.setBackgroundColor(Color.rgb((int)(redSeekBar.getProgress()+(255-redSeekBar.getProgress())*factor), 
											 (int)(greenSeekBar.getProgress()+(255-greenSeekBar.getProgress())*factor), 
											 (int)(blueSeekBar.getProgress()+(255-blueSeekBar.getProgress())*factor)));
		tintBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		
		tintBox.setTag(factor);	
		tintBox.setOnClickListener(new TintClickListener(this));
		
		tintLayout2.addView(tintBox);
		
	}
		
	public void addLightTint(double factor) {
		
		View tintBox = new View(context);		
		// Uses the same whitening formula as addTint, with larger factors, a different row and a
		// different listener. Red 100 at 0.88 gives 236.
		tintBox.setBackgroundColor(Color.rgb((int)(redSeekBar.getProgress()+(255-redSeekBar.getProgress())*factor), 
				 (int)(greenSeekBar.getProgress()+(255-greenSeekBar.getProgress())*factor), 
				 (int)(blueSeekBar.getProgress()+(255-blueSeekBar.getProgress())*factor)));
		tintBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		
		tintBox.setTag(factor);
		tintBox.setOnClickListener(new WhiteMixClickListener(this));
		
		tintLayout1.addView(tintBox);
		
	}
		
}
