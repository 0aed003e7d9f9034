/*
 * Asks the system media scanner to index a saved file. The constructor connects, the connected
 * callback requests a scan of the stored path, and the completion callback disconnects.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final PCPE_ACT_SKETCH_3 activity;
    private String filePath;
    private String mimeType;
    private MediaScannerConnection scanner;

    public MediaScanClient(PCPE_ACT_SKETCH_3 activity, Context context, File file, String mimeType) {
        this.activity = activity;
        filePath = file.getAbsolutePath();
        scanner = new MediaScannerConnection(context, this);
        // connect works asynchronously, so filePath must already be set here, because
        // onMediaScannerConnected reads it.
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(filePath, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }
}
