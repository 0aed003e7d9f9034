/*
 * Reacts to a tap on an effect tool by rerunning LoadImageTask with the tool's view id as the
 * effect id, but only once the pencil animation has finished. Ids 0 to 10 and the default all do
 * the same thing, so the id passes through unchanged.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;
import android.widget.ImageView;

class ToolClickListener implements View.OnClickListener {
    final PCPE_ACT_SKETCH_1 activity;
    /**
     * The tool view given at construction; its id, not the clicked view's, selects the effect.
     */
    private final ImageView imageView;

    ToolClickListener(PCPE_ACT_SKETCH_1 activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        switch (this.imageView.getId()) {
            case 0:
                // Before PencilView sets sketchFinished, taps are ignored. Afterwards a tool with
                // id 3, for example, starts LoadImageTask with 3, which applies effect 3 to
                // sourceBitmap.
                if (this.activity.sketchFinished) {
                    // Each tap starts a new task, and that task's onPreExecute closes any dialog
                    // still showing from an earlier one.
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 1:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 2:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 3:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 4:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 5:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 6:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 7:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 8:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 9:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            case 10:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
            // Ids outside 0 to 10, including View.NO_ID when the tool has no id, arrive here and
            // are handled the same way.
            default:
                if (this.activity.sketchFinished) {
                    new LoadImageTask(this.activity).execute(new Integer[]{Integer.valueOf(this.imageView.getId())});
                    return;
                }
                return;
        }
    }
}
