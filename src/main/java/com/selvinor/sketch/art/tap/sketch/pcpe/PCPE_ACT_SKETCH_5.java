package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class PCPE_ACT_SKETCH_5 extends Activity {
    UnifiedNativeAd nativeAd;

    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView view) { }
    void onCreationOpened() { }
}
