/*
 * Receives the media scanner's completion callback for saved drawings and ignores it. It keeps the
 * DrawingView passed in but never reads it.
 */
package com.evvelix.fingerpaint.canvas;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
	
	final DrawingView view;			
	
	MediaScanCompletionListener(DrawingView view1)
    {

        view = view1;
    }
	
	@Override
	public void onScanCompleted(String path, Uri uri) { }
}
