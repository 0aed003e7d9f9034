/*
 * Receives a loaded unified native ad, stores it on the activity, and shows it in the
 * fl_adplaceholder frame in place of any earlier ad view.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener3 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    /**
     *
     * Native Ad Loaded
     *
     */

    final PCPE_ACT_SKETCH_2 activity;

    NativeAdLoadedListener3 ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onUnifiedNativeAdLoaded ( UnifiedNativeAd unifiedNativeAd )
    {
        // The previous ad is destroyed before its reference is overwritten, so the activity holds
        // only one native ad at a time.
        if ( activity.nativeAd != null )
            activity.nativeAd.destroy();

        activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = ( FrameLayout ) activity.findViewById ( R.id.fl_adplaceholder );
        UnifiedNativeAdView adView = ( UnifiedNativeAdView ) activity.getLayoutInflater().inflate ( R.layout.ad_unified_330, null );

        // The ad view is filled before it is attached, so the frame does not show an unpopulated
        // layout.
        activity.populateUnifiedNativeAdView( unifiedNativeAd, adView );
        // Clearing the frame first keeps exactly one ad view in it after repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView ( adView );
    }
}
