/*
 * Applies a colour picked in the palette to the first text sticker in the edit layer that is both
 * focusable and active.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.graphics.Color;
import android.view.View;

import com.photoeditor.adapter.OnColorClickListener;
import com.photoeditor.view.TextStickerView;

class ColorSelectListener implements OnColorClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    ColorSelectListener(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onColorClick(View view, String colorCode) {
        for (int i = 0; i < activity.editLayer.getChildCount(); i++) {

            try {
                if (!((activity.editLayer.getChildAt(i) instanceof TextStickerView) && activity.editLayer.getChildAt(i).isFocusable() && ((TextStickerView) activity.editLayer.getChildAt(i)).isActive())) {
                    continue;
                }
                ((TextStickerView) activity.editLayer.getChildAt(i)).changeColor(Color.parseColor(colorCode));
                // Returning here means at most one sticker changes colour per pick.
                return;
            } catch (Exception unused) {
            }

        }
    }
}
