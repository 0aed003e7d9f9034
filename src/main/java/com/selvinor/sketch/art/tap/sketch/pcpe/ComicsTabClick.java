/*
 * Comics tab handler: it sets the header title to the comics sticker string and asks the activity
 * to load the comic stickers.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

class ComicsTabClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    ComicsTabClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.titleView.setText(activity.getResources().getString(R.string.pcpe_sticker_comics));
        activity.loadComicStickers();
    }
}
