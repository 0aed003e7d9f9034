package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

/**
 * Shadow button handler; the switching is done by toggleShadow.
 */
class ToggleShadowClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    ToggleShadowClick(PCPE_ACT_SKETCH_3 pcpe_ACT_SKETCH_3) {
        activity = pcpe_ACT_SKETCH_3;
    }

    @Override
    public void onClick(View view) {
        activity.toggleShadow();
    }
}
