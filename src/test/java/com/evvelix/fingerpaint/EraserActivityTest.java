/*
 * Robolectric tests for the eraser settings screen. One test opens the screen from the painting
 * activity, changes the eraser type through a list dialog and the size through a seek bar, and
 * checks that the preview bitmap is replaced each time. It also checks that pausing the screen
 * turns AppState.currentPaint into an erasing paint. The other test draws with every eraser type's
 * paint onto a red bitmap and checks that the paint clears pixels to transparent.
 */
package com.evvelix.fingerpaint;

import static com.evvelix.fingerpaint.AppTestSupport.openController;
import static com.evvelix.fingerpaint.AppTestSupport.openPaint;
import static com.evvelix.fingerpaint.LineActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.evvelix.fingerpaint.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {

    @Before
    public void setUp() {
        // AppState is static, so each test starts from the default eraser type, width and paint.
        AppTestSupport.resetAppState();
    }

    /**
     * A redraw puts a new bitmap into the preview, so assertNotSame on two results detects that a
     * redraw happened.
     */
    private static Bitmap preview(EraserActivity activity) {
        return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
    }

    @Test
    public void typeAndSizeRedrawThePreviewAndLeavingMakesTheNextStrokeErase() {
        ActivityController<EraserActivity> eraser = openController(openPaint(), R.id.btn_eraser, EraserActivity.class);
        EraserActivity activity = eraser.get();
        assertEquals("Eraser type: Round", activity.eraserTypeLabel.getText().toString());
        Bitmap before = preview(activity);
        // btn1 opens the type dialog, and pick(1) taps the second entry, Square, while returning
        // every entry's text.
        activity.findViewById(R.id.btn1).performClick();
        assertEquals(Arrays.asList("Round", "Square"), Arrays.asList(pick(1)));
        assertEquals(1, AppState.eraserType);
        assertEquals("Eraser type: Square", activity.eraserTypeLabel.getText().toString());
        assertNotSame(before, preview(activity));

        before = preview(activity);
        ((SeekBar) activity.findViewById(R.id.sb1)).setProgress(29);
        assertEquals(30, AppState.strokeWidth);
        assertNotSame(before, preview(activity));
        // The sample line is drawn grey over the white panel, 30 px wide.
        assertEquals(Color.parseColor("#BDBDBD"), preview(activity).getPixel(200, 112));

        // Pausing the screen is what hands the eraser paint to the canvas: line drawing turns off,
        // and the paint takes the 30 px width, the square cap for type 1 and a Porter-Duff
        // transfer mode.
        eraser.pause();
        assertFalse(AppState.lineSelected);
        assertEquals(30f, AppState.currentPaint.getStrokeWidth(), 0f);
        assertEquals(Paint.Cap.SQUARE, AppState.currentPaint.getStrokeCap());
        assertTrue(AppState.currentPaint.getXfermode() instanceof PorterDuffXfermode);
    }

    @Test
    public void everyEraserTypeClears() {
        EraserActivity activity = openController(openPaint(), R.id.btn_eraser, EraserActivity.class).get();
        // The loop takes its bound from the activity's own type list, so every type the screen
        // offers is checked.
        for (int type = 0; type < activity.eraserTypes.size(); type++) {
            Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            Paint paint = activity.createPaint(type);
            paint.setStrokeWidth(10);
            new Canvas(bitmap).drawLine(0, 10, 20, 10, paint);
            // (10,10) is the centre of the 10 px line, so it must be cleared to transparent;
            // (10,1) is 9 px away, outside the 5 px half-width, so it must keep its red.
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 10));
            assertEquals(Color.RED, bitmap.getPixel(10, 1));
        }
    }
}
