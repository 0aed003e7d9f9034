package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class PCPE_ACT_SKETCH_2 extends Activity {
    static int screenWidth;
    DisplayImageOptions imageOptions;
    UnifiedNativeAd nativeAd;

    void populateUnifiedNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView view) { }
    boolean checkPermissions() { return false; }
    void onPhotosReturned(List files) { }
    void displayApplications() { }
}
