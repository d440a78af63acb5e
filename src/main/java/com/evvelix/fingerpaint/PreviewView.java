/*
 * View that paints the line preview: a white 550 by 220 area, a label, and one horizontal line
 * drawn with the current line settings. Callers construct it and call draw on a Canvas over a
 * bitmap of the same size, instead of adding it to a layout.
 */
package com.evvelix.fingerpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

public class PreviewView extends View
{

    final LineActivity lineActivity;

    public PreviewView(LineActivity lineactivity, Context context)
    {
        super(context);
        lineActivity = lineactivity;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(0xffffffff);
        canvas.drawRect(0.0F, 0.0F, 550F, 220F, paint);
        Paint paint1 = new Paint();
        paint1.setColor(0xff000000);
        paint1.setTextSize(20F);
        paint1.setAntiAlias(true);
        canvas.drawText(getResources().getString(R.string.line_type), 10F, 20F, paint1);
        // createPaint supplies the type's cap and path effect and, as a side effect, updates
        // LineActivity's option rows.
        Paint paint2 = lineActivity.createPaint(AppState.lineType);
        paint2.setColor(AppState.currentColor);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(AppState.strokeWidth);
        // The line runs 350 px along y 100, well inside the 220 px height.
        canvas.drawLine(50F, 100F, 400F, 100F, paint2);
    }
}
