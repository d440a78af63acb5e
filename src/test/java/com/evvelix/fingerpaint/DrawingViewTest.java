/*
 * Robolectric tests, drawn with the native graphics backend, that check the painting canvas in
 * three ways. The first sends raw touch events and checks which points survive into the stored
 * stroke path. The second checks how a picture background sizes and places the canvas. The third
 * checks what the saved PNG holds once a line and an eraser stroke are drawn over a picture.
 * Strokes and settings are read from static AppState fields, so each test resets them first.
 */
package com.evvelix.fingerpaint;

import static com.evvelix.fingerpaint.AppTestSupport.idle;
import static com.evvelix.fingerpaint.AppTestSupport.openController;
import static com.evvelix.fingerpaint.AppTestSupport.openPaint;
import static com.evvelix.fingerpaint.AppTestSupport.stroke;
import static com.evvelix.fingerpaint.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.evvelix.fingerpaint.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingViewTest {

    @Before
    public void setUp() {
        // AppState keeps its static fields between tests, so without this reset one test's undo
        // stack, widths and background would carry into the next.
        AppTestSupport.resetAppState();
    }

    /**
     * A solid green picture means any pixel that no stroke covers, or that the eraser clears
     * again, reads as exactly Color.GREEN.
     */
    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        return bitmap;
    }

    @Test
    public void movesUnder4PxAreDroppedAndCurvesEndAtTheMidpoint() {
        FingerPaintActivity activity = openPaint();
        // The move to (12,13) is about 3.6 px from (10,10), under the 4 px threshold, so it is
        // dropped; the move to (20,14) is about 10.8 px away and is kept.
        touch(activity.canvasView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity.canvasView, MotionEvent.ACTION_MOVE, 12, 13);
        touch(activity.canvasView, MotionEvent.ACTION_MOVE, 20, 14);
        touch(activity.canvasView, MotionEvent.ACTION_UP, 20, 14);
        // Kept points: (10,10), the midpoint (15,12) and the last point (20,14), all on one line;
        // the dropped (12,13) would have bent the curve off it.
        float[] points = AppState.undoStack.get(0).getPath().approximate(0.01f);
        // Path.approximate returns triples of fraction, x and y, so the loop steps by 3 and tests
        // x at i+1 and y at i+2 against the line y = 10 + 0.4 * (x - 10) through (10,10) and
        // (20,14).
        boolean midpoint = false;
        for (int i = 0; i < points.length; i += 3) {
            assertEquals(10 + 0.4f * (points[i + 1] - 10), points[i + 2], 0.01f);
            midpoint |= points[i + 1] == 15f && points[i + 2] == 12f;
        }
        assertTrue(midpoint);
        // The last triple is the path's end point, so its x and y are the final two entries.
        assertEquals(20f, points[points.length - 2], 0f);
        assertEquals(14f, points[points.length - 1], 0f);
    }

    @Test
    public void pictureIsFittedByItsLongerSideAndCentred() {
        // Background type 1 with a bitmap selects the picture background; a 100x200 portrait
        // picture is twice as tall as it is wide.
        AppState.backgroundType = 1;
        AppState.backgroundBitmap = picture(100, 200);
        View canvas = openPaint().canvasView;
        idle();
        int height = ((View) canvas.getParent()).getHeight();
        assertEquals(height, canvas.getHeight());
        // The taller side fills the parent's height, and the width follows the 1:2 aspect ratio,
        // so it is half of that height.
        assertEquals(height / 2, canvas.getWidth());
        // The canvas is centred horizontally in the parent, which is 320 px wide (the landscape
        // test below gets exactly that width), so its left edge sits at half the spare width.
        assertEquals((320 - height / 2) / 2, canvas.getLeft());
    }

    @Test
    public void savedPngHasThePictureAndClearsErasedStrokesAtTheirOwnWidth() {
        AppState.backgroundType = 1;
        AppState.backgroundBitmap = picture(200, 100);
        FingerPaintActivity activity = openPaint();
        idle();
        // The 200x100 landscape picture fills the full 320 px width, and its 2:1 ratio gives a
        // height of 160.
        assertEquals(320, activity.canvasView.getWidth());
        assertEquals(160, activity.canvasView.getHeight());
        // A horizontal line at y = 80 is drawn with the paint that resetAppState leaves in place,
        // which shows as black.
        stroke(activity.canvasView, 20, 80, 300, 80);
        AppState.strokeWidth = 30;
        // Opening and then closing the eraser screen builds the eraser paint from the 30 px width
        // when the screen pauses.
        openController(activity, R.id.btn_eraser, EraserActivity.class).pause().stop().destroy();
        stroke(activity.canvasView, 160, 0, 160, 160);
        // The line width changes after erasing; the saved eraser stroke keeps its own 30 px.
        AppState.strokeWidth = 2;

        Bitmap saved = BitmapFactory.decodeFile(FingerPaintActivityTest.save(activity).getStringExtra("path"));
        assertEquals(320, saved.getWidth());
        assertEquals(160, saved.getHeight());
        // (40,80) lies on the line and far from the eraser's path at x = 160, so it stays black.
        assertEquals(Color.BLACK, saved.getPixel(40, 80));
        assertEquals(Color.GREEN, saved.getPixel(40, 20));
        // The eraser strip uncovers the picture rather than leaving a hole, so the saved file
        // shows green where the line crossed it.
        assertEquals(Color.GREEN, saved.getPixel(160, 80));
        // (150,80) is 10 px from the eraser's centre, inside its 15 px half-width but outside the
        // 1 px half-width of the later 2 px setting, so green here shows that the stroke kept its
        // own width.
        assertEquals(Color.GREEN, saved.getPixel(150, 80));
    }
}
