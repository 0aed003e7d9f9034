/*
 * Switches the text editor from typing to choosing a font: it shows the font list, hides the input
 * field and the keyboard, and loads the fonts.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class ListLayoutClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    ListLayoutClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fontRecycler.setVisibility(View.VISIBLE);
        activity.editText.setVisibility(View.GONE);
        // ShowKeyboardClick reverses this, bringing back the input field and the keyboard.
        activity.hideKeyboard();
        // Sets a new horizontal, non-reversed layout manager on every click before the fonts load.
        activity.fontRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.loadFontTypefaces();
    }
}
