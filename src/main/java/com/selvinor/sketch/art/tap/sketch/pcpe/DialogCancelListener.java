/*
 * Dialog button handler that cancels its dialog, whichever button was pressed.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    DialogCancelListener(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Cancel rather than dismiss, so a cancel listener on the dialog also runs.
        dialogInterface.cancel();
    }
}
