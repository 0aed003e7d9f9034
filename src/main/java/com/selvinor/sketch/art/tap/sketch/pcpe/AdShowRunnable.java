/*
 * Shows the activity's interstitial if it is loaded. Otherwise it goes straight to
 * PCPE_ACT_SKETCH_2 the same way AdClosedListener2 does after an ad closes, so the user moves on
 * either way.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Intent;

class AdShowRunnable implements Runnable {
    final PCPE_ACT_SKETCH_6 activity;

    AdShowRunnable(PCPE_ACT_SKETCH_6 activity) {
        this.activity = activity;
    }

    public void run() {
        // An ad that is missing or still loading must not block navigation, so both cases take the
        // direct route.
        if (this.activity.interstitialAd == null || !this.activity.interstitialAd.isLoaded()) {
            Intent intent = new Intent(this.activity, PCPE_ACT_SKETCH_2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        this.activity.interstitialAd.show();
    }
}
