/*
 * Receives the end-of-video callback for the native ad of PCPE_ACT_SKETCH_9 and only passes it on
 * to the base implementation.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener2 extends VideoController.VideoLifecycleCallbacks {
    final PCPE_ACT_SKETCH_9 activity;

    VideoLifecycleListener2(PCPE_ACT_SKETCH_9 activity) {
        this.activity = activity;
    }

    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
