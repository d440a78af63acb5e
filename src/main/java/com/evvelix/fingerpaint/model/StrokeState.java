package com.evvelix.fingerpaint.model;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finished stroke: its path, the paint it was drawn with, and AppState.lineSelected at the
 * time (false for an eraser stroke).
 */
public class StrokeState {
    private Path path;
    private Paint paint;
    private boolean line;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }
}
