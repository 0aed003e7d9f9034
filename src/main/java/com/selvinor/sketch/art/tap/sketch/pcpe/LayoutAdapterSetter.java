/*
 * One-shot layout listener that builds the sticker list's OptionPanel adapter once the recycler
 * has a measured height. It then attaches the adapter and sets up the filter listener.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.photoeditor.adapter.OptionPanel;

class LayoutAdapterSetter implements ViewTreeObserver.OnGlobalLayoutListener {
    final PCPE_ACT_SKETCH_3 activity;

    LayoutAdapterSetter(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not rebuild the adapter.
        // From API 16 the removal method has a different name.
        if (Build.VERSION.SDK_INT >= 16) {
            activity.stickerRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.stickerRecycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // getHeight is only meaningful after layout has run, which is why the adapter is built in
        // this callback.
        activity.filterPanel = new OptionPanel(activity.stickerNames, activity, activity.stickerRecycler.getHeight());
        activity.stickerRecycler.setAdapter(activity.filterPanel);
        activity.setupFilterListener();
    }
}
