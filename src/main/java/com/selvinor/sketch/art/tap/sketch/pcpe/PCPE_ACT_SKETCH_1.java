package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PCPE_ACT_SKETCH_1 extends Activity {
    static Bitmap drawingBitmap;
    static Bitmap sourceBitmap;
    Uri imageUri;
    String imagePath;
    String storageDir;
    ImageView previewImage;
    RelativeLayout sketchLayout;
    ProgressDialog sketchDialog;
    ProgressDialog loadingDialog;
    boolean sketchFinished;
    boolean restartSweep;
    boolean movingRight;
    boolean movingLeft;
    Canvas resultCanvas;
    int stepCount;

    void prepareLoading() { }
    Bitmap decodeBitmap(String path, float scale) { return null; }
    Bitmap applyEffect(Bitmap bitmap, int effect) { return null; }
    static String access$100(PCPE_ACT_SKETCH_1 activity, Uri uri) { return null; }
    static Float access$800(PCPE_ACT_SKETCH_1 activity, String path) { return 1f; }
    static void access$600(PCPE_ACT_SKETCH_1 activity, String path, String storageDir) { }
}
