/*
 * Robolectric tests that drive the background picker screen, which is opened from the start
 * screen's new-drawing button. They tap the colour overlay's swatches and its OK and cancel
 * buttons, hand picked images back as activity results, and then check the preview and the static
 * AppState fields. Helpers build the overlay rows, fake a seekbar drag, write PNG files to the
 * cache directory, and serve them through content or document URIs from a test provider that reads
 * a shared static path. Native graphics mode lets those PNGs really be encoded and decoded.
 */
package com.evvelix.fingerpaint;

import static com.evvelix.fingerpaint.AppTestSupport.idle;
import static com.evvelix.fingerpaint.AppTestSupport.open;
import static com.evvelix.fingerpaint.AppTestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.evvelix.fingerpaint.canvas.ColorPalette;
import com.evvelix.fingerpaint.state.AppState;
import com.evvelix.fingerpaint.state.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectBackgroundActivityTest {

    /**
     * AppState fields are static and outlive each test, so they are reset first; otherwise a
     * background chosen in one test would show up in the next.
     */
    @Before
    public void setUp() {
        AppTestSupport.resetAppState();
    }

    /**
     * Starts the app and clicks btn_new_drawing, then returns the SelectBackgroundActivity that
     * the click started.
     */
    static SelectBackgroundActivity openPicker() {
        return open(startApp(), R.id.btn_new_drawing, SelectBackgroundActivity.class);
    }

    /**
     * Works only for swatches and previews whose background is a ColorDrawable; any other
     * background throws ClassCastException.
     */
    private static int colorOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Opens the colour overlay by clicking iv_color and calls idle() before the lookup. It returns
     * the ll_color container, whose children are the saved rows, a divider and the preset rows.
     */
    private static ViewGroup colorRows(SelectBackgroundActivity activity) {
        activity.findViewById(R.id.iv_color).performClick();
        idle();
        return (ViewGroup) activity.colorDialog.findViewById(R.id.ll_color);
    }

    /**
     * Sends down, move and up at one x, at y 5 inside the bar, so the thumb jumps to that fraction
     * of the width. For example, fraction 1f puts x at the right end, which gives the bar its
     * maximum (255 in the own-colour test).
     */
    private static void drag(SeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() * fraction;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * Reads an EditText's text as a String; a view of any other type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void colourOverlayShowsSavedRowsALineThenPresetRowsOfFive() {
        ViewGroup rows = colorRows(openPicker());
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(5, ((ColorPalette) rows.getChildAt(i)).getChildCount());
        }

        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Each saved colour differs only in red (1 to 7), so its place in the rows shows the order
        // in which the colours were saved.
        for (int i = 1; i <= 7; i++) {
            store.addUserColor(i, 0, 0);
        }
        rows = colorRows(openPicker());
        // Seven saved colours in rows of five make two rows (5 + 2), then one divider, then the
        // four preset rows: 2 + 1 + 4 = 7.
        assertEquals(2 + 1 + 4, rows.getChildCount());
        assertEquals(5, ((ColorPalette) rows.getChildAt(0)).getChildCount());
        assertEquals(2, ((ColorPalette) rows.getChildAt(1)).getChildCount());
        // The colour saved last (red 7) comes first and the first one saved (red 1) comes last, so
        // saved colours are listed newest first.
        assertEquals(Color.rgb(7, 0, 0), colorOf(((ViewGroup) rows.getChildAt(0)).getChildAt(0)));
        assertEquals(Color.rgb(1, 0, 0), colorOf(((ViewGroup) rows.getChildAt(1)).getChildAt(1)));
        assertFalse(rows.getChildAt(2) instanceof ColorPalette);
        // The divider is a plain view one pixel tall, so it is not a ColorPalette.
        assertEquals(1, rows.getChildAt(2).getHeight());
    }

    @Test
    public void swatchPreviewsAndOkMakesItTheBackground() {
        SelectBackgroundActivity activity = openPicker();
        // Tapping a swatch only recolours the overlay's preview view v. OK then copies the colour
        // to previewImage, sets backgroundType 0 (colour) and hides dialogContainer.
        View swatch = ((ViewGroup) colorRows(activity).getChildAt(0)).getChildAt(4);
        swatch.performClick();
        assertEquals(Color.parseColor("#f44336"), colorOf(activity.colorDialog.findViewById(R.id.v)));
        activity.colorDialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(Color.parseColor("#f44336"), colorOf(activity.previewImage));
        assertEquals(0, AppState.backgroundType);
        assertEquals(Color.parseColor("#f44336"), AppState.backgroundColor);
        assertEquals(View.GONE, activity.dialogContainer.getVisibility());
    }

    @Test
    public void cancelAndBackCloseTheOverlayUnchangedAndASecondBackLeaves() {
        SelectBackgroundActivity activity = openPicker();
        ((ViewGroup) colorRows(activity).getChildAt(1)).getChildAt(0).performClick();
        activity.colorDialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(View.GONE, activity.dialogContainer.getVisibility());
        colorRows(activity);
        // While the overlay is open, back only hides it; the screen finishes only on the second
        // back.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.dialogContainer.getVisibility());
        assertEquals(Color.WHITE, AppState.backgroundColor);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Answers every query with one row whose _data column is the given file. */
    public static class PictureProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; each test sets it
         * before the screen queries or opens a URI.
         */
        static String path;
        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // One row in the _data column, the MediaStore file-path column, so a query on any URI
            // resolves to the picture's path.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // Read-only descriptor for code that reads the URI as a stream; it throws
            // FileNotFoundException if the file is gone.
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a blank ARGB_8888 bitmap as PNG, so the quality value of 100 has no effect. Callers
     * use different widths so a test can tell which file was decoded.
     */
    private static File picture(Context context, String name, int width, int height) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void pick(SelectBackgroundActivity activity, Uri uri, int width) {
        // Takes the next recorded request, so each pick needs its own iv_image click before it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        // Returns RESULT_OK with the URI as data. Afterwards backgroundType must be 1 (picture),
        // and the preview must hold the very bitmap stored in AppState.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(1, AppState.backgroundType);
        // All test pictures are 20 pixels high, so the width alone identifies the file that was
        // loaded.
        assertEquals(width, AppState.backgroundBitmap.getWidth());
        assertEquals(AppState.backgroundBitmap, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
    }

    @Test
    public void pickedPictureFromAFileOrContentUriBecomesTheBackground() throws Exception {
        SelectBackgroundActivity activity = openPicker();
        activity.findViewById(R.id.iv_image).performClick();
        pick(activity, Uri.fromFile(picture(activity, "a.png", 30, 20)), 30);

        // The path must be set before the content URI below is resolved, because the provider
        // reads it on every call.
        PictureProvider.path = picture(activity, "b.png", 40, 20).getPath();
        Robolectric.setupContentProvider(PictureProvider.class, "pictures");
        activity.findViewById(R.id.iv_image).performClick();
        pick(activity, Uri.parse("content://pictures/images/7"), 40);
    }

    /** Serves the picture under a documents provider's authority, as the system's pickers do. */
    private static Uri document(String authority, String id) {
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = authority;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        Robolectric.setupContentProvider(PictureProvider.class, authority);
        return DocumentsContract.buildDocumentUri(authority, id);
    }

    @Test
    public void documentsWithNoNumericDownloadIdOrFromAnUnlistedProviderAreReadFromTheirStream() throws Exception {
        SelectBackgroundActivity activity = openPicker();
        PictureProvider.path = picture(activity, "c.png", 50, 20).getPath();
        activity.findViewById(R.id.iv_image).performClick();
        // msf:12 is not a plain number, so it cannot be a downloads row id; the test expects the
        // picture to come through the provider's stream.
        pick(activity, document("com.android.providers.downloads.documents", "msf:12"), 50);

        PictureProvider.path = picture(activity, "d.png", 60, 20).getPath();
        activity.findViewById(R.id.iv_image).performClick();
        // This authority is a documents provider the screen has no special case for.
        pick(activity, document("com.example.photos", "image:3"), 60);
    }

    @Test
    public void ownColourFollowsBoxesBarsAndSwatchesAndIsSavedFirst() {
        SelectBackgroundActivity activity = openPicker();
        colorRows(activity);
        activity.colorDialog.findViewById(R.id.btn_add_own_color).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.edt_r)).setText("200");
        assertEquals(200, ((SeekBar) activity.findViewById(R.id.seekbar_red)).getProgress());
        drag((SeekBar) activity.findViewById(R.id.seekbar_green), 1f);
        assertEquals("255", text(activity, R.id.edt_g));
        // The first shade swatch is the colour at 0.88; a tap writes it into the boxes.
        ViewGroup shades = (ViewGroup) activity.findViewById(R.id.ll_container_color_3);
        // With red 200, green 255 and blue 0, scaling by 0.88 gives 176, 224.4 (cut to 224) and 0.
        assertEquals(Color.rgb(176, 224, 0), colorOf(shades.getChildAt(0)));
        shades.getChildAt(0).performClick();
        assertEquals("176", text(activity, R.id.edt_r));
        assertEquals(224, ((SeekBar) activity.findViewById(R.id.seekbar_green)).getProgress());

        // The own-colour panel has its own btn_ok with the same id, so the search starts from
        // rl_dialog_container2 to avoid the overlay's button.
        activity.findViewById(R.id.rl_dialog_container2).findViewById(R.id.btn_ok).performClick();
        ViewGroup rows = (ViewGroup) activity.colorDialog.findViewById(R.id.ll_color);
        assertEquals(Color.rgb(176, 224, 0), colorOf(((ViewGroup) rows.getChildAt(0)).getChildAt(0)));
        activity.colorDialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(Color.rgb(176, 224, 0), AppState.backgroundColor);

        // A new screen reads the saved colour back through PreferenceStore. The own-colour panel
        // opens filled with the last saved values 176 and 224.
        SelectBackgroundActivity again = openPicker();
        rows = colorRows(again);
        assertEquals(Color.rgb(176, 224, 0), colorOf(((ViewGroup) rows.getChildAt(0)).getChildAt(0)));
        again.colorDialog.findViewById(R.id.btn_add_own_color).performClick();
        assertEquals("176", text(again, R.id.edt_r));
        assertEquals("224", text(again, R.id.edt_g));
    }

    @Test
    public void boxesMoveTheirBarOnlyForNumbersFrom0To255() {
        SelectBackgroundActivity activity = openPicker();
        colorRows(activity);
        activity.colorDialog.findViewById(R.id.btn_add_own_color).performClick();
        EditText box = (EditText) activity.findViewById(R.id.edt_b);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.seekbar_blue);
        box.setText("255");
        assertEquals(255, bar.getProgress());
        box.setText("100");
        assertEquals(100, bar.getProgress());
        // Out-of-range, empty and non-numeric input leaves the bar on the last valid value, 100.
        for (String typed : new String[] {"256", "-1", "", "abc"}) {
            box.setText(typed);
            assertEquals(100, bar.getProgress());
        }
    }

    @Test
    public void drawingButtonOpensThePaintingScreen() {
        // open() clicks btn_drawing on the picker and expects a FingerPaintActivity to start.
        open(openPicker(), R.id.btn_drawing, FingerPaintActivity.class);
    }

    @Test
    public void adViewIsHiddenWithoutANetwork() {
        assertEquals(View.VISIBLE, openPicker().findViewById(R.id.adView).getVisibility());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first picker shows its ad with the shadow's default network. Clearing the active
        // network before opening a second picker makes its ad view GONE.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(View.GONE, openPicker().findViewById(R.id.adView).getVisibility());
    }
}
