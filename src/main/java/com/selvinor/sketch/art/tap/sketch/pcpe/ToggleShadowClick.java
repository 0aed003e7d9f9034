/*
 * Forwards shadow button clicks to the activity's toggleShadow; no state is kept here.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

class ToggleShadowClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    ToggleShadowClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleShadow();
    }
}
