/*
 * Draws the eraser preview: a white 550 by 220 box, a caption, and one gray horizontal stroke
 * whose paint comes from the current eraser type and whose width comes from AppState.strokeWidth.
 * The listeners render it into a bitmap of the same size rather than placing it in a layout.
 */
package com.evvelix.fingerpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

public class EraserPreviewView extends View {
    final EraserActivity activity;
    public EraserPreviewView(EraserActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint selectedPaint = new Paint();
        selectedPaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, 550, 220, selectedPaint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(20);
        textPaint.setAntiAlias(true);
        canvas.drawText(getResources().getString(R.string.eraser_type),10,20,textPaint);
        selectedPaint = activity.createPaint(AppState.eraserType);
        selectedPaint.setColor(Color.parseColor("#BDBDBD"));
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStrokeWidth(AppState.strokeWidth);
        // Clears any transfer mode the type's paint carries, so the stroke is painted plainly in
        // gray over the white box.
        selectedPaint.setXfermode(null);
        canvas.drawLine(50, 100, 400, 100, selectedPaint);
    }
}
