/*
 * Sticker tab handler: it shows the confirm button, sets the header title to the top-sticker
 * string and loads the emoji stickers.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

class StickerTabClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    StickerTabClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmTextButton.setVisibility(View.VISIBLE);
        activity.titleView.setText(activity.getResources().getString(R.string.pcpe_sticker_top));
        activity.loadEmojiStickers();
    }
}
