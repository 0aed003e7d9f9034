/*
 * Ignores native ad load failures for PCPE_ACT_SKETCH_9, so the ad placeholder keeps whatever it
 * already shows.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.AdListener;

class NativeAdFailListener extends AdListener {
    final PCPE_ACT_SKETCH_9 activity;

    NativeAdFailListener(PCPE_ACT_SKETCH_9 activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
