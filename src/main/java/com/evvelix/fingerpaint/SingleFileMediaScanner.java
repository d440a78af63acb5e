/*
 * Adds one file to the media store and then opens it. The constructor connects, the connect
 * callback scans the file, and the completion callback views the returned Uri and disconnects.
 */
package com.evvelix.fingerpaint;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class SingleFileMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    final HomeActivity activity;
    private MediaScannerConnection scanner;
    private File file;

    public SingleFileMediaScanner(HomeActivity activity, Context context, File f) {
        this.activity = activity;
        this.file = f;
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        this.scanner.scanFile(this.file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        activity.startActivity(intent);
        this.scanner.disconnect();
    }

}
