/*
 * Filter picker callback that applies a chosen filter effect to the background.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

import com.photoeditor.adapter.OnFilterClickListener;

class FilterSelectListener implements OnFilterClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    FilterSelectListener(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterClick(View view, String name) {
        // The pick is ignored while the text header is shown, and for names without the
        // pcpe_filter_effect_ text. The name is stored before the background is set.
        if (activity.headerLayout.getVisibility() == View.GONE && name.contains("pcpe_filter_effect_")) {
            activity.filterEffectName = name;
            activity.setFilterBackground(name);
        }
    }
}
