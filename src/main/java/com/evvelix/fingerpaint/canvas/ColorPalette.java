package com.evvelix.fingerpaint.canvas;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of up to five colour swatches taken from a list of "#rrggbb" colours. A tap on a swatch
 * reports its colour to onColorPicked.
 */
public abstract class ColorPalette extends LinearLayout implements View.OnClickListener {
    public static final int ROW_SIZE = 5;
    private static final int SWATCH_HEIGHT = 40;

    private List colorList;

    public ColorPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A short last row keeps the swatch size of the full rows.
        setWeightSum(ROW_SIZE);
    }

    public abstract void onColorPicked(String newColor);

    public void setColorList(List colorList) {
        this.colorList = colorList;
    }

    /** Shows the entries row*5 to row*5+4, as many of them as the list holds. */
    public void setColors(int row) {
        removeAllViews();
        for (int i = row * ROW_SIZE; i < Math.min((row + 1) * ROW_SIZE, colorList.size()); i++) {
            String color = (String) colorList.get(i);
            View swatch = new View(getContext());
            swatch.setBackgroundColor(Color.parseColor(color));
            LayoutParams params = new LayoutParams(0, SWATCH_HEIGHT, 1.0f);
            params.setMargins(4, 4, 4, 4);
            swatch.setLayoutParams(params);
            // The tag carries the colour to onClick.
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            addView(swatch);
        }
    }

    @Override
    public void onClick(View v) {
        onColorPicked((String) v.getTag());
    }
}
