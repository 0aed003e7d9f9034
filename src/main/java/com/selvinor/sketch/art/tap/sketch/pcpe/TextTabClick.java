/*
 * Text-sticker tab handler: it shows the confirm button, sets the title to the text-stickers
 * string and loads the love stickers.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

class TextTabClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    TextTabClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmTextButton.setVisibility(View.VISIBLE);
        activity.titleView.setText(activity.getResources().getString(R.string.pcpe_txt_sticekrs));
        activity.loadLoveStickers();
    }
}
