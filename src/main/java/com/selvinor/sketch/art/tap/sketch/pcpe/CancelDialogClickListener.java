/*
 * Dialog button handler that cancels the dialog it was clicked in; the stored activity is never
 * used by the click.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     *
     * Dismiss the dialog
     *
     */

    final PCPE_ACT_SKETCH_2 activity;

    CancelDialogClickListener ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( DialogInterface dialog, int which )
    {
        dialog.cancel ();
    }
}
