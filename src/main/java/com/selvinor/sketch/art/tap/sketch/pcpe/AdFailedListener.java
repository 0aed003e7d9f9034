/*
 * This ad listener keeps a PCPE_ACT_SKETCH_2 reference, but its failed-load callback is empty, so
 * a failed ad request changes nothing on screen.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import com.google.android.gms.ads.AdListener;

class AdFailedListener extends AdListener
{
    /**
     *
     * Ignores failures to load ads
     *
     */

    final PCPE_ACT_SKETCH_2 activity;

    AdFailedListener ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad ( int errorCode )
    {
    }

}
