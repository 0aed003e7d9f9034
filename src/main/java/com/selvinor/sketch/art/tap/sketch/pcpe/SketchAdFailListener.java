/*
 * Ignores ad load failures for PCPE_ACT_SKETCH_5 and leaves its screen as it is.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.AdListener;

class SketchAdFailListener extends AdListener {
    final PCPE_ACT_SKETCH_5 activity;

    SketchAdFailListener(PCPE_ACT_SKETCH_5 activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
