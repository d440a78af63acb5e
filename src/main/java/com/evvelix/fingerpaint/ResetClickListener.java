/*
 * Returns the paint screen to its starting state: default drawing settings, a new black
 * round-joined stroke paint, the stored song reloaded if one is set, and empty undo, redo and
 * current path, then a redraw.
 */
package com.evvelix.fingerpaint;

import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

import java.util.ArrayList;

class ResetClickListener implements View.OnClickListener {
    final FingerPaintActivity activity;
    ResetClickListener(FingerPaintActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AppState.lineType = 0;
        // Width 10 is what progress 9 on either width bar maps to.
        AppState.strokeWidth = 10;
        AppState.dashLength = 10;
        AppState.dashGap = 10;
        AppState.segmentLength = 1;
        AppState.deviation = 1;
        AppState.currentColor = 0xFF000000;
        AppState.eraserType = 0;
        AppState.lineSelected = true;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(AppState.currentColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(AppState.strokeWidth);
        AppState.currentPaint = paint;
        if (!this.activity.musicSettings.getMusicPath().equals("")) {
            this.activity.loadSong(Uri.parse(this.activity.musicSettings.getMusicPath()));
        }
        // New lists replace the old ones, so anything still holding the old lists keeps their
        // items.
        AppState.undoStack = new ArrayList<>();
        AppState.redoStack = new ArrayList<>();
        AppState.currentPath = new Path();
        // Done last so that the redraw sees the cleared state.
        this.activity.canvasView.invalidate();
    }
}
