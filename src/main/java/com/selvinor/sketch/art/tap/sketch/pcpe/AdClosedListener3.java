/*
 * When a full-screen ad is closed, this ad listener calls loadInterstitial on the
 * PCPE_ACT_SKETCH_3 activity so that the next interstitial starts loading.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.AdListener;

class AdClosedListener3 extends AdListener {
    /**
     *
     * Load Ad when closed fullscreen ad
     *
     */

    final PCPE_ACT_SKETCH_3 activity;

    AdClosedListener3 ( final PCPE_ACT_SKETCH_3 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed ()
    {
        activity.loadInterstitial ();
    }

}
