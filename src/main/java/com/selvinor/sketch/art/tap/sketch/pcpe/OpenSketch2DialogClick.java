/*
 * Dialog button handler that opens the PCPE_ACT_SKETCH_2 screen and finishes the editor, whichever
 * button it is attached to.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

class OpenSketch2DialogClick implements DialogInterface.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    OpenSketch2DialogClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            Intent intent = new Intent(activity, PCPE_ACT_SKETCH_2.class);
            activity.startActivity(intent);
            // If startActivity throws, finish is skipped and the exception is swallowed, so the
            // editor stays open.
            activity.finish();
        } catch (Exception unused) {
        }
    }
}
