/*
 * Font picker callback: it passes the chosen font path to applyTextStyle, with empty strings as
 * the first and third arguments.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

import com.photoeditor.adapter.OnFontClickListener;

class ItemSelectListener implements OnFontClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    ItemSelectListener(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onFontClick(View view, String fontPath) {
        activity.applyTextStyle("", fontPath, "");
    }
}
