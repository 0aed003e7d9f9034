/*
 * Save button handler; the checks and the save itself all go through the activity's
 * saveWithPermissionCheck.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

class SaveClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    SaveClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveWithPermissionCheck();
    }
}
