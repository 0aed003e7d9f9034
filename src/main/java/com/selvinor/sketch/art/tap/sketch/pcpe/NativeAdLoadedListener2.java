/*
 * Places each newly loaded native ad into the fl_adplaceholder frame of PCPE_ACT_SKETCH_9,
 * inflating ad_unified_330 and filling it through populateNativeAdView.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final PCPE_ACT_SKETCH_9 activity;

    NativeAdLoadedListener2(PCPE_ACT_SKETCH_9 activity) {
        this.activity = activity;
    }

    @SuppressLint({"InflateParams"})
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before the new one takes its place in nativeAd, so only the
        // latest one is kept.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_330, null);
        PCPE_ACT_SKETCH_9.populateNativeAdView(this.activity, unifiedNativeAd, unifiedNativeAdView);
        // Clearing the frame first keeps a single ad view in it when ads load more than once.
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
    }
}
