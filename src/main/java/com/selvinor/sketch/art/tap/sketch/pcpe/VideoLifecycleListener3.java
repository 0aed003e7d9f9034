/*
 * Native ad video lifecycle callback whose only override, onVideoEnd, just calls the superclass,
 * so the end of a video changes no activity state.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener3 extends VideoController.VideoLifecycleCallbacks
{
    /**
     *
     * Video lifecycle callbacks of the native ad
     *
     */

    final PCPE_ACT_SKETCH_2 activity;

    VideoLifecycleListener3 ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd ()
    {
        super.onVideoEnd ();
    }

}
