/*
 * Ad listener for a PCPE_ACT_SKETCH_5 screen; closing an ad triggers no action here.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final PCPE_ACT_SKETCH_5 activity;

    AdClosedListener(PCPE_ACT_SKETCH_5 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }
}
