package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.photoeditor.bitmap.utils.ImageUtils;

/**
 * Snapshots the sticker area into sourceBitmap and sets that bitmap as the new background.
 */
class CaptureBackgroundClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    CaptureBackgroundClick(PCPE_ACT_SKETCH_3 pcpe_ACT_SKETCH_3) {
        activity = pcpe_ACT_SKETCH_3;
    }

    @Override
    public void onClick(View view) {
        activity.confirmTextButton.setVisibility(0);
        View findViewById = activity.findViewById(R.id.pcpe_rel_stickers);
        findViewById.setDrawingCacheEnabled(true);
        findViewById.buildDrawingCache();
        Bitmap drawingCache = findViewById.getDrawingCache();
        // The transform must run before the cache is disabled below, because disabling destroys
        // the cached bitmap.
        activity.sourceBitmap = ImageUtils.transformBitmap(drawingCache, true, false);
        activity.backgroundLayout.setBackground(new BitmapDrawable(activity.sourceBitmap));
        findViewById.setDrawingCacheEnabled(false);
    }
}
