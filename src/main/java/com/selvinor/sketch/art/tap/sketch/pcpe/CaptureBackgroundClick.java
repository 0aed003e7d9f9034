/*
 * Flattens the sticker container into a bitmap. The transformed result is stored as the activity's
 * source bitmap and shown as the background layout's background.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.photoeditor.bitmap.utils.ImageUtils;

class CaptureBackgroundClick implements View.OnClickListener {
    final PCPE_ACT_SKETCH_3 activity;

    CaptureBackgroundClick(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmTextButton.setVisibility(View.VISIBLE);
        View stickersView = activity.findViewById(R.id.pcpe_rel_stickers);
        stickersView.setDrawingCacheEnabled(true);
        // The cache is built explicitly so getDrawingCache returns the current drawing. It is
        // turned off again only after the transformed bitmap has been set.
        stickersView.buildDrawingCache();
        Bitmap drawingCache = stickersView.getDrawingCache();
        activity.sourceBitmap = ImageUtils.transformBitmap(drawingCache, true, false);
        activity.backgroundLayout.setBackground(new BitmapDrawable(activity.sourceBitmap));
        stickersView.setDrawingCacheEnabled(false);
    }
}
