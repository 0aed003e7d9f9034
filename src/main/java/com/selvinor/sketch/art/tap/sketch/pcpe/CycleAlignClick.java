/*
 * Forwards clicks on the align button to the activity's cycleTextAlign; no state is kept here.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

class CycleAlignClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    CycleAlignClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cycleTextAlign();
    }
}
