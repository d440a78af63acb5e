/*
 * Static test helpers: they reset the shared AppState fields to their declared defaults, advance
 * the main looper, move from the launcher screen to later screens by clicking and replaying each
 * recorded intent, send synthetic touch strokes to views, and draw views into bitmaps.
 */
package com.evvelix.fingerpaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** Starts screens the way the app moves between them, and puts AppState back between tests. */
final class AppTestSupport {
    /**
     * Private constructor, because only the static helpers are used.
     */
    private AppTestSupport() {
    }

    /**
     * AppState is static, so values one test sets would carry into the next. This restores the
     * values the fields are declared with and gives fresh stacks and a fresh path, so no stroke
     * carries over.
     */
    static void resetAppState() {
        AppState.lineType = 0;
        AppState.strokeWidth = 10;
        AppState.dashLength = 10;
        AppState.dashGap = 10;
        AppState.segmentLength = 1;
        AppState.deviation = 1;
        AppState.currentColor = 0xFF000000;
        AppState.eraserType = 0;
        AppState.lineSelected = true;
        AppState.currentPaint = new Paint();
        AppState.songPlayer = null;
        AppState.undoStack = new ArrayList<>();
        AppState.redoStack = new ArrayList<>();
        AppState.currentPath = new Path();
        AppState.backgroundType = 0;
        AppState.backgroundColor = 0xFFFFFFFF;
        AppState.backgroundBitmap = null;
    }

    static void idle() {
        // Advances the simulated clock by 50 ms and runs the main-looper tasks due in that time,
        // so work posted by a click finishes before the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static HomeActivity startApp() {
        // setup() carries the launcher screen from create through resume before it is returned.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks the view and starts the screen that the click opened, which must be of the given class. */
    static <T extends Activity> ActivityController<T> openController(Activity from, int viewId, Class<T> expected) {
        // performClick runs the view's click listener right away, and it fails with a
        // NullPointerException when viewId is not in the layout.
        from.findViewById(viewId).performClick();
        idle();
        // Robolectric records startActivity calls instead of switching screens. This takes the
        // oldest recorded start not yet taken, and it is null when the click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The recorded intent is passed on, so any extras that the click set reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        return openController(from, viewId, expected).get();
    }

    /** The painting screen, reached from the app's start over a white background. */
    static FingerPaintActivity openPaint() {
        // Two clicks: the new-drawing button opens the background picker, then its drawing button
        // opens the painting screen.
        SelectBackgroundActivity picker = open(startApp(), R.id.btn_new_drawing, SelectBackgroundActivity.class);
        return open(picker, R.id.btn_drawing, FingerPaintActivity.class);
    }

    static void touch(View view, int action, float x, float y) {
        // The down time and the event time are the same instant, and metaState 0 means no modifier
        // keys are held.
        long time = SystemClock.uptimeMillis();
        // dispatchTouchEvent sends the event through the view's normal touch handling, as a real
        // finger would.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** A finger drawn straight from the first point to the second. */
    static void stroke(View view, float x1, float y1, float x2, float y2) {
        // Only one move event is sent, so the view gets the end point with no points in between.
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    static Bitmap render(View view) {
        // The view must already be laid out with a nonzero size, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the view and its children at the view's own size onto the bitmap's canvas.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
