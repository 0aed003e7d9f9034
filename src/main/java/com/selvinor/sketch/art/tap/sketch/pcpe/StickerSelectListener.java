/*
 * Sticker picker callback that routes a chosen path by the marker in it. Frame paths go to
 * addFrameSticker, comic and snap_ paths go to addStickerFromPath, and text-sticker paths go to
 * addStickerFromAsset.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

import com.photoeditor.adapter.OnStickerClickListener;

class StickerSelectListener implements OnStickerClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    StickerSelectListener(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClick(View view, String path) {
        // The pick is ignored while the text header is open, and paths matching no marker are
        // dropped. The frame check comes first, so a path containing two markers is treated as a
        // frame.
        if (activity.headerLayout.getVisibility() == View.GONE) {
            if (path.contains("pcpe_sticker_frame_")) {
                activity.addFrameSticker(path);
            } else  {
                if (path.contains("pcpe_sticker_comic_")) {
                    activity.addStickerFromPath(path);
                } else {
                    if (path.contains("snap_")) {
                        activity.addStickerFromPath(path);
                    } else {
                        if (path.contains("pcpe_sticker_txt_")) {
                            activity.addStickerFromAsset(path);
                        }
                    }
                }
            }
        }
    }
}
