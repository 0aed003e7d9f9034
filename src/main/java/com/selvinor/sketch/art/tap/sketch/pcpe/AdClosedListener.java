package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final PCPE_ACT_SKETCH_5 activity;

    AdClosedListener(PCPE_ACT_SKETCH_5 pcpe_ACT_SKETCH_5) {
        activity = pcpe_ACT_SKETCH_5;
    }

    @Override
    public void onAdClosed() {
    }
}
