/*
 * Filters tab handler: it titles the header with the filters string and has the activity load its
 * editor images.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

class FiltersTabClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    FiltersTabClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.titleView.setText(activity.getResources().getString(R.string.pcpe_filters));
        activity.loadEditorImages();
    }
}
