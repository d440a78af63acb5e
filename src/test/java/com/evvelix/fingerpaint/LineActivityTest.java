/*
 * Robolectric tests for the line settings screen. They cover the type list dialog, each type's
 * path effect, cap and visible option rows, the five seek bars writing AppState, the colour
 * picker, and the in-house ad shown when a network is present. Pausing the screen sets
 * AppState.currentPaint, and the next stroke on the painting canvas uses that paint. The static
 * pick helper is also used by the eraser tests to tap an entry in the dialog that is showing.
 */
package com.evvelix.fingerpaint;

import static com.evvelix.fingerpaint.AppTestSupport.idle;
import static com.evvelix.fingerpaint.AppTestSupport.open;
import static com.evvelix.fingerpaint.AppTestSupport.openController;
import static com.evvelix.fingerpaint.AppTestSupport.openPaint;
import static com.evvelix.fingerpaint.AppTestSupport.render;
import static com.evvelix.fingerpaint.AppTestSupport.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.PathDashPathEffect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvelix.fingerpaint.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetAppState();
    }

    /**
     * The line screen is always reached from a fresh painting screen by tapping its button.
     */
    private static LineActivity openLine() {
        return open(openPaint(), R.id.btn_line, LineActivity.class);
    }

    private static Bitmap preview(LineActivity activity) {
        return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
    }

    /** Taps the list entry at the position in the dialog that is showing; returns the entries. */
    static String[] pick(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String[] entries = new String[list.getAdapter().getCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = list.getAdapter().getItem(i).toString();
        }
        list.performItemClick(null, position, 0);
        idle();
        return entries;
    }

    /**
     * Builds one letter for each visible row, in a fixed order: d for dash, g for dash gap, x for
     * discrete, y for discrete gap and s for solid; for example, only the dash and gap rows give
     * "dg".
     */
    private static String visibleRows(LineActivity activity) {
        String rows = "";
        View[] all = {activity.dashRow, activity.dashGapRow, activity.discreteRow, activity.discreteGapRow, activity.solidRow};
        for (int i = 0; i < all.length; i++) {
            rows += all[i].getVisibility() == View.VISIBLE ? "dgxys".charAt(i) : "";
        }
        return rows;
    }

    @Test
    public void typeButtonListsTheNineTypesAndAPickRedrawsTheScreen() {
        LineActivity activity = openLine();
        Bitmap before = preview(activity);
        // pick(2) taps Dashed, which sets lineType 2 and shows only the dash and dash-gap rows.
        activity.styleButton.performClick();
        assertEquals(Arrays.asList("Solid", "Round", "Dashed", "Round dashed", "Square dots", "Round dots",
                "Rough", "Stars", "Hearts"), Arrays.asList(pick(2)));
        assertEquals(2, AppState.lineType);
        assertEquals("Line type: Dashed", activity.lineTypeLabel.getText().toString());
        assertEquals("dg", visibleRows(activity));
        assertNotSame(before, preview(activity));
        // The preview bitmap is 550x220.
        assertEquals(550, preview(activity).getWidth());
        assertEquals(220, preview(activity).getHeight());
    }

    @Test
    public void eachTypeGetsItsEffectCapAndOptionRows() {
        LineActivity activity = openLine();
        // The expected effect class for each type index; null means the paint carries no path
        // effect.
        Class<?>[] effects = {null, null, DashPathEffect.class, DashPathEffect.class, DashPathEffect.class,
            DashPathEffect.class, DiscretePathEffect.class, PathDashPathEffect.class, PathDashPathEffect.class};
        // A '1' means a round cap, so types 1, 3 and 5 are round and the rest are butt.
        String rounds = "010101000";
        String[] rows = {"s", "s", "dg", "dg", "s", "s", "xy", "ds", "ds"};
        for (int type = 0; type < 9; type++) {
            Paint paint = activity.createPaint(type);
            assertEquals(effects[type], paint.getPathEffect() == null ? null : paint.getPathEffect().getClass());
            assertEquals(rounds.charAt(type) == '1' ? Paint.Cap.ROUND : Paint.Cap.BUTT, paint.getStrokeCap());
            // createPaint also switches the option rows, so the visible rows are checked right
            // after each call.
            assertEquals(rows[type], visibleRows(activity));
        }
    }

    @Test
    public void barsStartAtTheStoredValuesAndStoreProgressPlusOne() {
        // The stored values are set before the screen opens, so the bars must show them as their
        // starting progress.
        AppState.strokeWidth = 12;
        AppState.deviation = 3;
        LineActivity activity = openLine();
        assertEquals(12, activity.widthSeekBar.getProgress());
        assertEquals(3, activity.deviationSeekBar.getProgress());
        SeekBar[] bars = {activity.widthSeekBar, activity.dashSeekBar, activity.dashGapSeekBar,
            activity.segmentLengthSeekBar, activity.deviationSeekBar};
        for (int i = 0; i < bars.length; i++) {
            Bitmap before = preview(activity);
            // Each bar stores its progress plus one, so progress 4 to 8 across the five bars gives
            // the stored values 5 to 9 below, and every change redraws the preview.
            bars[i].setProgress(4 + i);
            assertNotSame(before, preview(activity));
        }
        assertEquals(5, AppState.strokeWidth);
        assertEquals(6, AppState.dashLength);
        assertEquals(7, AppState.dashGap);
        assertEquals(8, AppState.segmentLength);
        assertEquals(9, AppState.deviation);
    }

    @Test
    public void colourButtonOpensThePickerAndOnlyOkChangesTheColour() {
        LineActivity activity = openLine();
        activity.colorButton.performClick();
        // Opening the colour dialog shows the preview container; Cancel hides it again and keeps
        // the colour black even though a swatch was tapped.
        assertEquals(View.VISIBLE, activity.previewContainer.getVisibility());
        ViewGroup rows = (ViewGroup) activity.colorDialog.findViewById(R.id.ll_color);
        ((ViewGroup) rows.getChildAt(1)).getChildAt(4).performClick();
        activity.colorDialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(View.GONE, activity.previewContainer.getVisibility());
        assertEquals(Color.BLACK, AppState.currentColor);

        activity.colorButton.performClick();
        ((ViewGroup) rows.getChildAt(1)).getChildAt(4).performClick();
        activity.colorDialog.findViewById(R.id.btn_ok).performClick();
        int blue = Color.parseColor("#2196f3");
        assertEquals(blue, AppState.currentColor);
        assertEquals(blue, ((ColorDrawable) activity.colorView.getBackground()).getColor());
        assertEquals(blue, preview(activity).getPixel(200, 100));
    }

    @Test
    public void leavingSetsThePaintOfTheNextStroke() {
        FingerPaintActivity paint = openPaint();
        ActivityController<LineActivity> line = openController(paint, R.id.btn_line, LineActivity.class);
        line.get().styleButton.performClick();
        pick(2);
        // Progress 5 gives a 6 px width, and the pause that follows turns the dashed type into the
        // paint for the next stroke.
        line.get().widthSeekBar.setProgress(5);
        line.pause();
        assertTrue(AppState.currentPaint.getPathEffect() instanceof DashPathEffect);
        assertEquals(6f, AppState.currentPaint.getStrokeWidth(), 0f);
        assertEquals(Color.BLACK, AppState.currentPaint.getColor());
        stroke(paint.canvasView, 20, 50, 300, 50);
        // Dashes of 10 px with gaps of 10 px: the middle of a dash is drawn, the middle of a gap not.
        Bitmap canvas = render(paint.findViewById(R.id.rl_canvas));
        // The stroke starts at x = 20, so 20 to 30 is the first dash and 30 to 40 the first gap,
        // which puts 25 on ink and 35 on the white background.
        assertEquals(Color.BLACK, canvas.getPixel(25, 50));
        assertEquals(Color.WHITE, canvas.getPixel(35, 50));

        line = openController(paint, R.id.btn_line, LineActivity.class);
        line.get().styleButton.performClick();
        // pick(7) chooses Stars, so the second stroke is saved with a PathDashPathEffect.
        pick(7);
        line.pause();
        stroke(paint.canvasView, 20, 100, 300, 100);
        assertTrue(AppState.undoStack.get(1).getPaint().getPathEffect() instanceof PathDashPathEffect);
    }

    @Test
    public void inHouseAdShowsWithANetworkAndItsButtonOpensTheStorePage() {
        LineActivity activity = openLine();
        // With Robolectric's default active network, the solid row holds one ad view.
        assertEquals(1, activity.solidRow.getChildCount());
        String name = ((TextView) activity.findViewById(R.id.tv_name)).getText().toString();
        // The ad's position in ad_names is the index used to look up its description and store
        // URL.
        int ad = Arrays.asList(activity.getResources().getStringArray(R.array.ad_names)).indexOf(name);
        assertEquals(activity.getResources().getStringArray(R.array.ad_descriptions)[ad],
                ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_icon)).getDrawable());
        activity.findViewById(R.id.btn_install).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(activity.getResources().getStringArray(R.array.ad_store_urls)[ad]), store.getData());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a newly opened line screen adds no ad, so neither the row child
        // nor the install button exists.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity = openLine();
        assertEquals(0, activity.solidRow.getChildCount());
        assertNull(activity.findViewById(R.id.btn_install));
    }
}
