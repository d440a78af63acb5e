/*
 * Robolectric tests for the main painting screen, driven as a user would drive it. Touch strokes
 * fill AppState.undoStack, and the undo, redo and reset buttons move entries between the undo and
 * redo stacks. The line and eraser screens set the paint of the next stroke when they pause. The
 * overflow menu chooses a looping song that plays only while a finger is down, toggles sound, and
 * saves a PNG once storage permission is granted. The static menu and save helpers are also called
 * from other test classes, and each test resets AppState first.
 */
package com.evvelix.fingerpaint;

import static com.evvelix.fingerpaint.AppTestSupport.idle;
import static com.evvelix.fingerpaint.AppTestSupport.open;
import static com.evvelix.fingerpaint.AppTestSupport.openController;
import static com.evvelix.fingerpaint.AppTestSupport.openPaint;
import static com.evvelix.fingerpaint.AppTestSupport.render;
import static com.evvelix.fingerpaint.AppTestSupport.stroke;
import static com.evvelix.fingerpaint.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.evvelix.fingerpaint.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerPaintActivityTest {

    /**
     * This is the preset colour that openPaintOnRed taps, the fifth swatch in the picker's first
     * row.
     */
    private static final int RED = Color.parseColor("#f44336");

    @Before
    public void setUp() {
        AppTestSupport.resetAppState();
    }

    /** The painting screen over the red preset background, picked on the way as a user would. */
    private static FingerPaintActivity openPaintOnRed() {
        // The picker is opened through the same helper that the background picker's own tests use,
        // so the colour reaches the canvas by the real dialog flow.
        SelectBackgroundActivity picker = SelectBackgroundActivityTest.openPicker();
        picker.findViewById(R.id.iv_color).performClick();
        ViewGroup rows = (ViewGroup) picker.colorDialog.findViewById(R.id.ll_color);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(4).performClick();
        picker.colorDialog.findViewById(R.id.btn_ok).performClick();
        return open(picker, R.id.btn_drawing, FingerPaintActivity.class);
    }

    /**
     * Rendering the rl_canvas container composes the background and the strokes together, so one
     * pixel shows what the user would see at that point.
     */
    private static int pixel(FingerPaintActivity activity, int x, int y) {
        return render(activity.findViewById(R.id.rl_canvas)).getPixel(x, y);
    }

    /**
     * Depth-first search that returns the first ListView found in child order, or null when the
     * tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Opens the menu and taps the item whose title starts with the prefix; returns that item. */
    static MenuItem menu(FingerPaintActivity activity, String prefix) {
        // idle() lets the popup attach, and the popup is then the newest window, which is why the
        // last entry of the window list is searched.
        activity.menuAnchor.performClick();
        idle();
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView list = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            // The first title in adapter order that starts with the prefix wins, so a shorter
            // prefix can match an earlier item than the one intended.
            if (item.getTitle().toString().startsWith(prefix)) {
                list.performItemClick(null, i, 0);
                idle();
                return item;
            }
        }
        throw new AssertionError("no menu item " + prefix);
    }

    /** Saves through the menu with storage granted; returns the intent that opens the share screen. */
    static Intent save(FingerPaintActivity activity) {
        // Granting the permission first makes Save write the file straight away instead of asking
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        menu(activity, "Save");
        // A successful save starts ShareActivity with the file's location in the "path" extra,
        // which callers read back.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        return share;
    }

    @Test
    public void fingerStrokeIsKeptAndShownOverTheChosenBackground() {
        FingerPaintActivity activity = openPaintOnRed();
        // One stroke makes exactly one undo entry, and redrawing lays it over the red background.
        stroke(activity.canvasView, 20, 50, 200, 50);
        assertEquals(1, AppState.undoStack.size());
        assertEquals(Color.BLACK, pixel(activity, 100, 50));
        // (100,150) is 100 px below the line, so it shows the background alone.
        assertEquals(RED, pixel(activity, 100, 150));
    }

    @Test
    public void undoAndRedoMoveTheNewestStrokeAndRedraw() {
        FingerPaintActivity activity = openPaint();
        stroke(activity.canvasView, 20, 50, 200, 50);
        stroke(activity.canvasView, 20, 100, 200, 100);
        // Undo moves the newest stroke, the one at y = 100, onto the redo stack, so that row shows
        // the white default background again.
        activity.findViewById(R.id.btn_undo).performClick();
        assertEquals(1, AppState.undoStack.size());
        assertEquals(1, AppState.redoStack.size());
        assertEquals(Color.WHITE, pixel(activity, 100, 100));
        activity.findViewById(R.id.btn_redo).performClick();
        assertEquals(2, AppState.undoStack.size());
        assertEquals(Color.BLACK, pixel(activity, 100, 100));

        // With the redo stack empty, redo changes nothing, and the third of the three undos that
        // follow finds the undo stack already empty; both stacks stay whole and no entry is lost.
        activity.findViewById(R.id.btn_redo).performClick();
        assertEquals(2, AppState.undoStack.size());
        activity.findViewById(R.id.btn_undo).performClick();
        activity.findViewById(R.id.btn_undo).performClick();
        activity.findViewById(R.id.btn_undo).performClick();
        assertEquals(0, AppState.undoStack.size());
        assertEquals(2, AppState.redoStack.size());
    }

    @Test
    public void resetRestoresDefaultsAndABlankCanvas() {
        FingerPaintActivity activity = openPaint();
        // Every setting that reset restores is first set to something other than its default, and
        // one stroke is left on each stack, so each assertion below proves that reset cleared or
        // restored it.
        AppState.strokeWidth = 30;
        AppState.lineType = 3;
        AppState.currentColor = RED;
        AppState.lineSelected = false;
        stroke(activity.canvasView, 20, 50, 200, 50);
        stroke(activity.canvasView, 20, 100, 200, 100);
        activity.findViewById(R.id.btn_undo).performClick();
        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals(0, AppState.undoStack.size());
        assertEquals(0, AppState.redoStack.size());
        assertEquals(0, AppState.lineType);
        assertEquals(10, AppState.strokeWidth);
        assertTrue(AppState.lineSelected);
        assertEquals(Color.BLACK, AppState.currentPaint.getColor());
        assertEquals(10f, AppState.currentPaint.getStrokeWidth(), 0f);
        assertEquals(Color.WHITE, pixel(activity, 100, 50));
    }

    @Test
    public void lineAndEraserScreensSlideInCloseBackAndSetTheNextStroke() {
        FingerPaintActivity activity = openPaint();
        stroke(activity.canvasView, 20, 50, 200, 50);

        ActivityController<LineActivity> line = openController(activity, R.id.btn_line, LineActivity.class);
        // Opening the line screen queues the slide-in-up and slide-out-up transition on the
        // painting activity.
        assertEquals(R.anim.slide_in_up, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_up, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // The type is written to AppState before the screen pauses, because pausing builds the
        // next stroke's paint from AppState; type 2 yields a DashPathEffect.
        AppState.lineType = 2;
        // The Up (home) menu item finishes the line screen like a back press.
        line.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(line.get().isFinishing());
        line.pause().stop().destroy();
        stroke(activity.canvasView, 20, 100, 200, 100);
        assertEquals(2, AppState.undoStack.size());
        assertTrue(AppState.undoStack.get(1).getPaint().getPathEffect() instanceof DashPathEffect);

        ActivityController<EraserActivity> eraser = openController(activity, R.id.btn_eraser, EraserActivity.class);
        assertEquals(R.anim.slide_in_up, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        eraser.get().onBackPressed();
        assertTrue(eraser.get().isFinishing());
        eraser.pause().stop().destroy();
        // This vertical eraser stroke at x = 100 crosses the first line, so (100,50) turns white
        // while (40,50) on the same line stays black.
        stroke(activity.canvasView, 100, 20, 100, 120);
        assertFalse(AppState.undoStack.get(2).isLine());
        assertEquals(Color.WHITE, pixel(activity, 100, 50));
        assertEquals(Color.BLACK, pixel(activity, 40, 50));
    }

    @Test
    public void musicPlaysWhileAFingerIsDownUnlessSoundIsOff() {
        FingerPaintActivity activity = openPaint();
        // With no song chosen, the music item's title is only its prefix.
        assertEquals("Music: ", menu(activity, "Music").getTitle().toString());
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("audio/*", pick.getType());
        Uri song = Uri.parse("file:///sdcard/Music/Sound.mp3");
        // The shadow media player can prepare only data sources registered here; this gives the
        // song a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, song), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The picked URI is stored in the music settings and a looping player is created for it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(song));
        assertEquals(song.toString(), activity.musicSettings.getMusicPath());
        assertTrue(AppState.songPlayer.isLooping());

        // The player starts on a finger-down event and stops on the matching finger-up event.
        touch(activity.canvasView, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(AppState.songPlayer.isPlaying());
        touch(activity.canvasView, MotionEvent.ACTION_UP, 10, 10);
        assertFalse(AppState.songPlayer.isPlaying());

        // The song's name holds the sound item's text, yet the music item is matched first.
        menu(activity, "Music: Sound.mp3");
        // A new pick request proves that the tap opened the music picker rather than toggling the
        // sound.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        // Toggling the sound flips the item's title to "Sound: off" and mutes the music settings,
        // so the next finger-down plays nothing.
        MenuItem sound = menu(activity, "Sound: on");
        assertEquals("Sound: off", sound.getTitle().toString());
        assertTrue(activity.musicSettings.isMuted());
        touch(activity.canvasView, MotionEvent.ACTION_DOWN, 10, 10);
        assertFalse(AppState.songPlayer.isPlaying());
        touch(activity.canvasView, MotionEvent.ACTION_UP, 10, 10);
        menu(activity, "Sound: off");
        assertFalse(activity.musicSettings.isMuted());
    }

    @Test
    public void aNewSongOrResetReleasesTheOldPlayerAndASongThatCannotOpenPlaysNothing() {
        FingerPaintActivity activity = openPaint();
        Uri song = Uri.parse("file:///sdcard/Music/Sound.mp3");
        // Only Sound.mp3 is registered, so the later Gone.mp3 cannot be prepared by the shadow
        // player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, song), new ShadowMediaPlayer.MediaInfo(1000, 0));
        menu(activity, "Music");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(song));
        MediaPlayer picked = AppState.songPlayer;
        activity.findViewById(R.id.btn_reset).performClick();
        // Reset releases the old player, leaving it in the END state, and builds a fresh looping
        // player for the same song.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(picked).getState());
        MediaPlayer reset = AppState.songPlayer;
        assertTrue(reset.isLooping());

        menu(activity, "Music");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/Music/Gone.mp3")));
        // A song that fails to open still releases the previous player and leaves no player at
        // all; a later reset keeps it null, and strokes still work without one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(reset).getState());
        assertNull(AppState.songPlayer);
        activity.findViewById(R.id.btn_reset).performClick();
        assertNull(AppState.songPlayer);
        stroke(activity.canvasView, 20, 50, 200, 50);
        assertEquals(1, AppState.undoStack.size());
    }

    @Test
    public void saveAsksForStorageThenWritesThePngAndOpensTheShareScreen() {
        FingerPaintActivity activity = openPaintOnRed();
        stroke(activity.canvasView, 20, 50, 200, 50);
        menu(activity, "Save");
        // The first Save without storage asks for the permission with request code 200.
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(200, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // After the refusal, Save shows an explanation dialog instead; its positive button opens
        // the settings screen with request code 105, and no picture has been counted yet.
        menu(activity, "Save");
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(105, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(0, activity.musicSettings.getPictureCount());

        String path = save(activity).getStringExtra("path");
        // The file is written inside a folder named FingerPaint, and a successful save raises the
        // picture count to 1.
        assertEquals("FingerPaint", new File(path).getParentFile().getName());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(Color.BLACK, saved.getPixel(100, 50));
        assertEquals(RED, saved.getPixel(100, 150));
        assertEquals(1, activity.musicSettings.getPictureCount());
    }

    @Test
    public void shareSendsTheSavedPng() {
        FingerPaintActivity activity = openPaint();
        stroke(activity.canvasView, 20, 50, 200, 50);
        Intent open = save(activity);
        // The share screen is built from the very intent that the save produced, so it loads the
        // same file.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertEquals(Color.BLACK, ((BitmapDrawable) share.imageView.getDrawable()).getBitmap().getPixel(100, 50));
        share.findViewById(R.id.btn).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File(open.getStringExtra("path"))), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
