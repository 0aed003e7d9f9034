/*
 * Takes the text editor from choosing a font back to typing: it hides the font list, shows and
 * focuses the input field and requests the soft keyboard.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    ShowKeyboardClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fontRecycler.setVisibility(View.GONE);
        activity.editText.setVisibility(View.VISIBLE);
        // Focus is requested first so the implicit keyboard request targets this field.
        activity.editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
