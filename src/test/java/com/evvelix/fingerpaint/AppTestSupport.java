package com.evvelix.fingerpaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;

import com.evvelix.fingerpaint.state.AppState;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Starts screens the way the app moves between them, and puts AppState back between tests. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static void resetAppState() {
        AppState.mode = 0;
        AppState.strokeWidth = 10;
        AppState.eraserSize = 10;
        AppState.brushSize = 10;
        AppState.strokeAlpha = 1;
        AppState.lineType = 1;
        AppState.currentColor = 0xFF000000;
        AppState.backgroundColor = 0;
        AppState.soundEnabled = true;
        AppState.currentPaint = new Paint();
        AppState.songPlayer = null;
        AppState.undoStack = new ArrayList<>();
        AppState.redoStack = new ArrayList<>();
        AppState.currentPath = new Path();
        AppState.canvasWidth = 0;
        AppState.canvasHeight = 0xFFFFFFFF;
        AppState.canvasBitmap = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeActivity startApp() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks the view and starts the screen that the click opened, which must be of the given class. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
