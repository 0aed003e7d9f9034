/*
 * Commits the text typed in edit mode. The preview TextView is rendered into a bitmap, which
 * either updates the text sticker currently marked as editing in the edit layer or becomes a new
 * sticker. Whether or not any text was entered, the handler then restores the confirm button,
 * hides the header, leaves text mode and re-enables the bottom buttons.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.photoeditor.view.TextStickerView;

class ApplyTextClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    ApplyTextClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentText = activity.textView.getText().toString();
        // Empty text skips both updating and adding, but the screen still leaves edit mode below.
        if (!activity.currentText.equals("")) {
            activity.textView.setDrawingCacheEnabled(true);
            activity.textView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // The bitmap is taken while the drawing cache is on; the cache is turned off again on
            // the next line.
            Bitmap textBitmap = Bitmap.createBitmap(activity.textView.getDrawingCache());
            activity.textView.setDrawingCacheEnabled(false);
            int i = 0;
            boolean found = false;
            // Update the text sticker being edited; a new one is added if none is found
            while (i < activity.editLayer.getChildCount()) {
                try {
                    if ((activity.editLayer.getChildAt(i) instanceof TextStickerView) && ((TextStickerView) activity.editLayer.getChildAt(i)).isEditing()) {
                        found = true;
                        ((TextStickerView) activity.editLayer.getChildAt(i)).setEdit(false);
                        ((TextStickerView) activity.editLayer.getChildAt(i)).setText(activity.currentText);
                        ((TextStickerView) activity.editLayer.getChildAt(i)).setColor(activity.textColor);
                        ((TextStickerView) activity.editLayer.getChildAt(i)).setFont(activity.fontPath);
                        ((TextStickerView) activity.editLayer.getChildAt(i)).setAlign((Integer) activity.alignButton.getTag());
                        ((TextStickerView) activity.editLayer.getChildAt(i)).setCircle((Integer) activity.shadowButton.getTag());
                        ((TextStickerView) activity.editLayer.getChildAt(i)).setBitmap(textBitmap, false);
                        // Only the first sticker marked as editing is updated; it also stops being
                        // marked as editing.
                        break;
                    }
                } catch (Exception e) {
                    // A failure on one child is logged and the scan goes on with the next child.
                    Log.i("Photos to Collage", e.getMessage());
                }
                i++;
            }

            if (!found) {
                // Reached when no child was being edited, which includes an empty edit layer.
                activity.addTextSticker(textBitmap);
            }
        }
        activity.confirmTextButton.setVisibility(View.VISIBLE);
        activity.headerLayout.setVisibility(View.GONE);
        // Leaves text mode as the menu's confirm does, so the tabs answer again.
        activity.editMode = 0;
        activity.setBottomButtonsClickable(true);
    }
}
