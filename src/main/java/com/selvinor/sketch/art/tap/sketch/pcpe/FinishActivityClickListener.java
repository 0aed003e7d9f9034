/*
 * Dialog button handler that finishes the whole PCPE_ACT_SKETCH_2 screen rather than only
 * dismissing the dialog. Any exception thrown by finish is swallowed.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener
{
    /**
     *
     * Finish current activity
     *
     */
    final PCPE_ACT_SKETCH_2 activity;

    FinishActivityClickListener ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick ( DialogInterface dialog, int which )
    {
        try
        {
            activity.finish ();
        }
        catch ( Exception e )
        {
        }
    }
}
