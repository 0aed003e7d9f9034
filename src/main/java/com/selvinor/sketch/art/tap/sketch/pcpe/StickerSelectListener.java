package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

import com.photoeditor.adapter.OnStickerClickListener;

/**
 * Routes a picked sticker by a prefix in its name. Names that match none of the prefixes are
 * ignored.
 */
class StickerSelectListener implements OnStickerClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    StickerSelectListener(PCPE_ACT_SKETCH_3 pcpe_ACT_SKETCH_3) {
        activity = pcpe_ACT_SKETCH_3;
    }

    @Override
    public void onStickerClick(View view, String str) {
        // Picks are accepted only while the text header is hidden (GONE).
        if (activity.headerLayout.getVisibility() == View.GONE) {
            String str2 = "pcpe_sticker_frame_";
            // Matching uses contains, so a prefix anywhere in the name counts, and frame is tested
            // first.
            if (str.contains(str2)) {
                activity.addFrameSticker(str);
            } else  {
                String str3 = "pcpe_sticker_comic_";
                if (str.contains(str3)) {
                    activity.addStickerFromPath(str);
                } else {
                    String str4 = "snap_";
                    if (str.contains(str4)) {
                        activity.addStickerFromPath(str);
                    } else {
                        String str5 = "pcpe_sticker_txt_";
                        if (str.contains(str5)) {
                            activity.addStickerFromAsset(str);
                        }
                    }
                }
            }
        }
    }
}
