/*
 * Click handler that opens the PCPE_ACT_SKETCH_3 editor screen. It then finishes the current
 * PCPE_ACT_SKETCH_1 screen, which removes that screen from the back stack.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Intent;
import android.view.View;

class LaunchSketch3Click implements View.OnClickListener {
    final PCPE_ACT_SKETCH_1 activity;

    LaunchSketch3Click(PCPE_ACT_SKETCH_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PCPE_ACT_SKETCH_3.class);
        // Activities above an existing instance are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
