/*
 * Click handler that switches the editor screen into text entry. It clears the previous text,
 * resets alignment to centre and shadow to none, and opens the header with the input field. It
 * then blocks the bottom buttons, applies the default white style and asks for the soft keyboard.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.photoeditor.view.ViewUtils;

class AddTextClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    AddTextClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmTextButton.setVisibility(View.GONE);
        // A value of 1 marks text mode; ApplyTextClick sets it back to 0 when the text is
        // committed.
        activity.editMode = 1;
        activity.titleView.setText(activity.getResources().getString(R.string.pcpe_add_txt));
        activity.headerLayout.setVisibility(View.VISIBLE);
        activity.fontRecycler.setVisibility(View.GONE);
        activity.editText.setVisibility(View.VISIBLE);
        activity.editText.requestFocus();
        activity.textView.setText("");
        activity.editText.setText("");
        // ApplyTextClick reads these tags back as Integer and passes them to the sticker, so each
        // must hold an Integer.
        activity.alignButton.setTag(1);
        activity.alignButton.setImageResource(R.drawable.pcpe_img_text_align_center);
        activity.shadowButton.setTag(0);
        activity.shadowButton.setImageResource(R.drawable.pcpe_img_text_shadow_nill);
        activity.textView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        // The bottom buttons stay unclickable until ApplyTextClick enables them again.
        activity.setBottomButtonsClickable(false);
        activity.applyTextStyle("#ffffff", ViewUtils.defaultFont, "");
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
