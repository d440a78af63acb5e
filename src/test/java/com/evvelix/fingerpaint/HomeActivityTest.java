/*
 * Robolectric tests for the home screen that the launcher opens. They check its two buttons, that
 * New drawing leads to the background picker, and the Open picture flow. That flow warns when the
 * saved-drawing count is zero, asks for storage permission when it is not granted, and offers the
 * app's settings page once a request has been refused. When storage is granted and a drawing is
 * counted, the saved file is scanned through the media store and opened with ACTION_VIEW. These
 * tests do not reset AppState, and one of them registers a stub media-store provider to answer the
 * scan.
 */
package com.evvelix.fingerpaint;

import static com.evvelix.fingerpaint.AppTestSupport.idle;
import static com.evvelix.fingerpaint.AppTestSupport.open;
import static com.evvelix.fingerpaint.AppTestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.evvelix.fingerpaint.state.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The device's media store, as far as a scan needs it: it answers each scan with a URI. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/scanned" + arg));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void launcherStartsHomeWithItsTwoButtons() {
        // The package's launch intent has to resolve to HomeActivity, which makes it the app's
        // entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evvelix.fingerpaint");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        assertEquals("New drawing", ((Button) home.findViewById(R.id.btn_new_drawing)).getText().toString());
        assertEquals("Open picture", ((Button) home.findViewById(R.id.btn_open_picture)).getText().toString());
    }

    @Test
    public void newDrawingOpensTheBackgroundPicker() {
        open(startApp(), R.id.btn_new_drawing, SelectBackgroundActivity.class);
    }

    @Test
    public void openPictureWithNoSavedDrawingOnlyWarns() {
        HomeActivity home = startApp();
        // With storage granted but no drawing counted, the tap shows a toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.btn_open_picture).performClick();
        assertEquals("You have no saved pictures yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void openPictureScansTheSavedFileAndViewsIt() throws Exception {
        // Registering the stub under the MediaStore authority routes the scan's provider call to
        // it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File folder = new File(Environment.getExternalStorageDirectory(), "FingerPaint");
        folder.mkdirs();
        File picture = new File(folder, "drawing-1.png");
        picture.createNewFile();
        HomeActivity home = startApp();
        // Raising the stored drawing count to 1 makes the home screen treat the saved file as
        // present.
        new PreferenceStore(home).incrementDrawingCount();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        home.findViewById(R.id.btn_open_picture).performClick();
        Intent view = null;
        // The scan completes asynchronously, so the loop polls up to 100 times at 20 ms intervals,
        // idling the main looper each time so the result can post the ACTION_VIEW intent.
        for (int i = 0; i < 100 && view == null; i++) {
            Thread.sleep(20);
            idle();
            view = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("content://media/scanned" + picture.getCanonicalPath()), view.getData());
    }

    @Test
    public void openPictureAsksForStorageThenOffersTheSettingsOnceRefused() {
        HomeActivity home = startApp();
        // A counted drawing with no permission granted sends the first tap to the system
        // permission request (code 200) without any explanation dialog.
        home.pictureStore.incrementDrawingCount();
        home.findViewById(R.id.btn_open_picture).performClick();
        assertEquals(200, shadowOf(home).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());

        // The user refuses; the system will not ask again, so the next tap offers the settings.
        home.onRequestPermissionsResult(200, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // The refusal is counted, and a count above zero makes the next tap show the dialog that
        // leads to the settings.
        assertEquals(1, home.pictureStore.getPermissionRequestCount());
        home.findViewById(R.id.btn_open_picture).performClick();
        idle();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        Button takeMeThere = note.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Take me there", takeMeThere.getText().toString());
        assertEquals("No", note.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        takeMeThere.performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        // The settings screen is started for a result with request code 105, the same code the
        // painting screen uses.
        assertEquals(105, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
    }
}
