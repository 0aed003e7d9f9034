/*
 * Video callbacks for PCPE_ACT_SKETCH_5; when a video ends, only the base class behaviour runs.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    final PCPE_ACT_SKETCH_5 activity;

    VideoLifecycleListener(PCPE_ACT_SKETCH_5 activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
