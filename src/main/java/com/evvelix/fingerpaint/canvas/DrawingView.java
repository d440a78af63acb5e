/*
 * Turns single-finger touches into smoothed stroke paths, shows them live, and can render the
 * background plus every stroke into a PNG on external storage. The stroke in progress, its paint,
 * the stroke history and the background settings all live in static fields of AppState, shared
 * with the rest of the app. For each gesture, onTouchEvent calls startStroke, then continueStroke,
 * then endStroke, and onDraw and saveImage both read that shared state. onSizeChanged must run
 * before saveImage, because it sets the output size from the view size and, for image backgrounds,
 * from the image's aspect ratio.
 */
package com.evvelix.fingerpaint.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvelix.fingerpaint.model.StrokeState;
import com.evvelix.fingerpaint.state.AppState;
import com.evvelix.fingerpaint.state.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class DrawingView extends View {

	private Bitmap bitmap;
	private Canvas drawCanvas;
	private Paint bitmapPaint;
	private float lastX, lastY;	
	Context context;	

	PreferenceStore preferences;
	
	/**
	 * Size of the saved image. Both stay zero until onSizeChanged runs, and Bitmap.createBitmap in
	 * saveImage rejects a zero width or height.
	 */
	int bitmapHeight, bitmapWidth;

	public DrawingView(Context c) {

		super(c);
		preferences = new PreferenceStore(c);		
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		context = c;		
		drawCanvas = new Canvas();
		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		Paint initPaint = new Paint();
		initPaint.setAntiAlias(true);
		initPaint.setDither(true);
		initPaint.setColor(AppState.currentColor);
		initPaint.setStyle(Paint.Style.STROKE);
		initPaint.setStrokeWidth(AppState.strokeWidth);

		// This Paint becomes the shared one that onDraw, endStroke and saveImage use for the
		// stroke in progress, built from the colour and width held in AppState when the view is
		// created.
		AppState.currentPaint = initPaint;
	}

	private void startStroke(float touchX, float touchY) {

		AppState.currentPath.moveTo(touchX, touchY);
		lastX = touchX;
		lastY = touchY;
	}

	private void endStroke() {

		// The curve built by continueStroke stops at a midpoint, so this straight segment carries
		// it on to the last accepted touch point. A tap with no accepted move yields a zero-length
		// segment at the down point.
		AppState.currentPath.lineTo(lastX, lastY);
		drawCanvas.drawPath(AppState.currentPath, AppState.currentPaint);

		StrokeState currentStrokeState = new StrokeState();
		currentStrokeState.setPath(AppState.currentPath);
		currentStrokeState.setPaint(AppState.currentPaint);
		// saveImage reads this flag back through isLine to choose between painting the path and
		// clearing it.
		currentStrokeState.setLine(AppState.lineSelected);

		AppState.undoStack.add(currentStrokeState);

		// A fresh Path replaces the shared one so the next startStroke begins on an empty path.
		AppState.currentPath = new Path();

	}
	
	private void continueStroke(float touchX, float touchY) {

		float dx = Math.abs(touchX - lastX);
		float dy = Math.abs(touchY - lastY);

		// A move under 4 pixels on both axes is dropped and lastX and lastY stay put, so small
		// jitter adds up until it crosses the threshold. From (10,10), a touch at (12,13) is
		// ignored, while a touch at (20,14) passes.
		if (dx >= 4 || dy >= 4) {
			// The previous point becomes the control point and the midpoint becomes the end, which
			// gives a smooth curve. For last (10,10) and touch (20,14), the segment ends at
			// (15,12).
			AppState.currentPath.quadTo(lastX, lastY, (touchX + lastX) / 2,
					(touchY + lastY) / 2);
			lastX = touchX;
			lastY = touchY;
		}
	}

	
	/**
	 * Writes background and all strokes, including the unfinished one, to a PNG in a FingerPaint
	 * folder on external storage, and returns that path, or "" when the file could not be written.
	 */
	public String saveImage() {
		
		FileOutputStream out = null;
		String filePath = "";

		try {
						
			Bitmap b = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);

			
			// 1) DRAW BACKGROUND
			
			if (AppState.backgroundType == 0) { 
				Paint p = new Paint();
				p.setColor(AppState.backgroundColor);
				c.drawRect(0, 0, bitmapWidth, bitmapHeight, p);
			} else {
				c.drawBitmap(AppState.backgroundBitmap, null, new Rect(0, 0, bitmapWidth, bitmapHeight), new Paint());
			}
			
			
			
			// 2) DRAW ALL THE STROKES
			
			Canvas cAllStrokes = new Canvas(b);
			
			// Strokes replay oldest first, so a later clearing stroke removes whatever background
			// and earlier strokes lie under it.
			for (int i=0; i<AppState.undoStack.size(); i=i+1) {			
				// Line strokes are drawn and eraser strokes are cleared.
				boolean isLine = AppState.undoStack.get(i).isLine();
				Paint p = AppState.undoStack.get(i).getPaint();
				
				if (isLine) {
					cAllStrokes.drawPath(AppState.undoStack.get(i).getPath(), p);							
				} else {
					// clear the stroke's path out of the image
					Paint pEraser = new Paint();
					pEraser.setAntiAlias(true);
					pEraser.setDither(true);
					pEraser.setStyle(Paint.Style.STROKE);
					pEraser.setStrokeWidth(p.getStrokeWidth());
					pEraser.setColor(Color.CYAN);
					// CLEAR sets the covered pixels to transparent whatever the colour is, so the
					// background goes with them. The second pass below puts it back.
					pEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
					cAllStrokes.drawPath(AppState.undoStack.get(i).getPath(), pEraser);
				}
			}
			
			// draw current stroke in
			cAllStrokes.drawPath(AppState.currentPath, AppState.currentPaint);				
						
			// sd path
			File sdDir = new File(Environment.getExternalStorageDirectory() + File.separator + "FingerPaint");

			if (!sdDir.exists())
				sdDir.mkdirs();

			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH counts from 0 and HOUR is the 12-hour field, so 3:05:09 PM in March
			// gives the parts 2, day, 3, 5, 9.
			File file = new File(sdDir, "drawing" + "-" + cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH)
					+ "-" + cal.get(Calendar.HOUR) + "-" + cal.get(Calendar.MINUTE) + "-" + cal.get(Calendar.SECOND) + ".png");

			filePath = file.getPath();

			out = new FileOutputStream(file.getPath());

			Bitmap b2 = Bitmap.createBitmap(b);
			Canvas c2 = new Canvas(b2);

			// draw the background again, then the image over it
			if (AppState.backgroundType == 0) { 
				Paint p = new Paint();
				p.setColor(AppState.backgroundColor);
				c2.drawRect(0, 0, bitmapWidth, bitmapHeight, p);
			} else {
				c2.drawBitmap(AppState.backgroundBitmap, null, new Rect(0, 0, bitmapWidth, bitmapHeight), new Paint());
			}
			
			// image
			c2.drawBitmap(b, 0, 0, null);


			b2.compress(Bitmap.CompressFormat.PNG, 100, out);			
			out.flush();
			out.close();

			// add to folder and image gallery
			preferences.incrementDrawingCount();
			// The media scanner indexes the new file so it shows up in the gallery. Its completion
			// callback does nothing.
			MediaScannerConnection.scanFile(context, new String[] { file.toString() }, null,
					new MediaScanCompletionListener(this));

		
		} catch (IOException e) {
			e.printStackTrace();
			filePath = "";
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return filePath;
		
		
	}	

	@Override 	
	protected void onDraw(Canvas canvas) {
		
		// Every frame replays the whole history with each stroke's own paint rather than drawing a
		// cached bitmap, so the drawing cost grows with the number of strokes.
		for (int i = 0; i < AppState.undoStack.size(); i++) {
			canvas.drawPath(AppState.undoStack.get(i).getPath(), AppState.undoStack.get(i).getPaint());
		}
		
		// draw current path
		canvas.drawPath(AppState.currentPath, AppState.currentPaint);
	}

	@Override 
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (AppState.backgroundType == 0) {
			
			bitmapWidth = w;
			bitmapHeight = h;
			
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			
		} else {
			
			// fit image to canvas:
			
			int iw = AppState.backgroundBitmap.getWidth();
			int ih = AppState.backgroundBitmap.getHeight();
			
			int aw = 0;
			int ah = 0;
			
			// Scales the background to fill the view's width when the image is landscape, and its
			// height otherwise, keeping the aspect ratio with integer division. A 1600x1200 image
			// in a 1080x1920 view gives 1080x810, and a 600x800 image in a 1920x1080 view gives
			// 810x1080. A square image takes the height branch.
			if (iw > ih) {

				// landscape
				aw = w;
				ah = (ih * w) / iw;
				
			} else {
				
				// portrait (or square)
				ah = h;
				aw = (iw * h) / ih;				
			}
			
			bitmapWidth = aw;
			bitmapHeight = ah;
			
			// center
			RelativeLayout.LayoutParams dParams = new RelativeLayout.LayoutParams(aw, ah);
 
			dParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			// CENTER_IN_PARENT only applies inside a RelativeLayout. The params are set once this
			// layout pass is over, since a layout request made during layout is dropped; they
			// trigger another layout pass, which calls this method again.
			post(() -> setLayoutParams(dParams));
			
		    // size final bitmap the same:
			bitmap = Bitmap.createBitmap(aw, ah, Bitmap.Config.ARGB_8888);
			
		}
	}

	@Override 
	public boolean onTouchEvent(MotionEvent event) {

		float touchX = event.getX();
		float touchY = event.getY();

		// getAction is not masked, so secondary-pointer events carry index bits and match no case.
		// Those events, and ACTION_CANCEL, are ignored.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			
			startStroke(touchX, touchY);
			invalidate();

			// The song plays only while a finger is down: down starts it and up pauses it. Both
			// steps are skipped when there is no player or sound is muted.
			if (AppState.songPlayer != null) {
				if (!preferences.isMuted()) {
					AppState.songPlayer.start();
				}
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			
			continueStroke(touchX, touchY);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			endStroke();
			invalidate();

			if (AppState.songPlayer != null) {
				if (!preferences.isMuted()) {
					AppState.songPlayer.pause();
				}
			}
			break;
		}
		
		// Returning true for every event, the down event included, keeps the gesture's later move
		// and up events coming to this view.
		return true;
	}
}
