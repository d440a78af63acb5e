package com.evvelix.fingerpaint.state;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaPlayer;

import com.evvelix.fingerpaint.model.StrokeState;

import java.util.ArrayList;

/**
 * The drawing settings and history that every screen shares. The defaults are the ones that
 * ResetClickListener restores.
 */
public class AppState {
    /** Line type, an index into AppUtils.getLineTypes. */
    public static int lineType = 0;
    public static int strokeWidth = 10;
    /** Dash length, and the stamp spacing of the star and heart types. */
    public static int dashLength = 10;
    public static int dashGap = 10;
    /** Segment length of the discrete type. */
    public static int segmentLength = 1;
    /** Deviation of the discrete type. */
    public static int deviation = 1;
    public static int currentColor = 0xFF000000;
    /** Eraser type, an index into EraserActivity.eraserTypes. */
    public static int eraserType = 0;
    /** True while the line paint is in use, false while the eraser paint is. */
    public static boolean lineSelected = true;
    public static Paint currentPaint = new Paint();
    public static MediaPlayer songPlayer;
    public static ArrayList<StrokeState> undoStack = new ArrayList<>();
    public static ArrayList<StrokeState> redoStack = new ArrayList<>();
    public static Path currentPath = new Path();
    /** 0: the background is backgroundColor; 1: it is backgroundBitmap. */
    public static int backgroundType = 0;
    public static int backgroundColor = 0xFFFFFFFF;
    public static Bitmap backgroundBitmap;
}
