/*
 * Moves the last redo entry back onto the undo stack and redraws the canvas; the size check keeps
 * an empty redo stack from being indexed at -1.
 */
package com.evvelix.fingerpaint;

import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

class RedoClickListener implements View.OnClickListener {
    final FingerPaintActivity activity;
    RedoClickListener(FingerPaintActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (AppState.redoStack.size() > 0) {
            AppState.undoStack.add(AppState.redoStack.remove(AppState.redoStack.size() - 1));
            activity.canvasView.invalidate();
        }
    }
}
