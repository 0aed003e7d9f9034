/*
 * Mirrors an edit field into the activity's textView. After every change the whole current text is
 * copied, so the view always matches the field. The two earlier callbacks are left empty.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the typed text in the preview.
 */
class EditTextWatcher implements TextWatcher {
    final PCPE_ACT_SKETCH_3 activity;

    EditTextWatcher(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        activity.textView.setText(s.toString());
    }
}
