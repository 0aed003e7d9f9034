/*
 * When the interstitial ad held by PCPE_ACT_SKETCH_6 is closed, this listener opens
 * PCPE_ACT_SKETCH_2 and finishes the current activity, so dismissing the ad leads on to the next
 * screen.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdClosedListener2 extends AdListener {
    final PCPE_ACT_SKETCH_6 activity;

    AdClosedListener2(PCPE_ACT_SKETCH_6 activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        Intent intent = new Intent(this.activity, PCPE_ACT_SKETCH_2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        // Finishing removes PCPE_ACT_SKETCH_6, so Back from the next screen does not return to it.
        this.activity.finish();
    }
}
