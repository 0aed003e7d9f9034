/*
 * View click handler that dismisses the Dialog it was built with, so a button inside a custom
 * dialog layout can close that dialog.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    /**
     *
     * Dismiss the Custom Dialog
     *
     */

    final PCPE_ACT_SKETCH_2 activity;
    private final Dialog dialog;

    DismissDialogClickListener ( final PCPE_ACT_SKETCH_2 activity, final Dialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick ( View view )
    {
        dialog.dismiss ();
    }
}
