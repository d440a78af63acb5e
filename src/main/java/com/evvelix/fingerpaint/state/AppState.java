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
    public static int mode = 0;
    public static int strokeWidth = 10;
    /** Dash length, and the stamp spacing of the star and heart types. */
    public static int eraserSize = 10;
    /** Gap between dashes. */
    public static int brushSize = 10;
    /** Segment length of the discrete type. */
    public static int strokeAlpha = 1;
    /** Deviation of the discrete type. */
    public static int lineType = 1;
    public static int currentColor = 0xFF000000;
    /** Eraser type, an index into EraserActivity.eraserTypes. */
    public static int backgroundColor = 0;
    /** True while the line paint is in use, false while the eraser paint is. */
    public static boolean soundEnabled = true;
    public static Paint currentPaint = new Paint();
    public static MediaPlayer songPlayer;
    public static ArrayList<StrokeState> undoStack = new ArrayList<>();
    public static ArrayList<StrokeState> redoStack = new ArrayList<>();
    public static Path currentPath = new Path();
    /** 0: the background is the colour in canvasHeight; 1: it is canvasBitmap. */
    public static int canvasWidth = 0;
    public static int canvasHeight = 0xFFFFFFFF;
    public static Bitmap canvasBitmap;
}
