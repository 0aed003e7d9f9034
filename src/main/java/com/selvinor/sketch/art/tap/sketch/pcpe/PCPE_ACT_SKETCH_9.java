package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

public class PCPE_ACT_SKETCH_9 extends Activity {
    String imagePath;
    AlertDialog.Builder deleteDialogBuilder;
    UnifiedNativeAd nativeAd;

    static Uri getFileUri(Context context, File file) { return null; }
    static void access$300(PCPE_ACT_SKETCH_9 activity, UnifiedNativeAd ad, UnifiedNativeAdView view) { }
}
