/*
 * Moves the most recent undo entry onto the redo stack and redraws the canvas; with an empty undo
 * stack the click does nothing.
 */
package com.evvelix.fingerpaint;

import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

class UndoClickListener implements View.OnClickListener {
    final FingerPaintActivity activity;
    UndoClickListener(FingerPaintActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (AppState.undoStack.size() > 0) {
            AppState.redoStack.add(AppState.undoStack.remove(AppState.undoStack.size() - 1));
            activity.canvasView.invalidate();
        }
    }
}
