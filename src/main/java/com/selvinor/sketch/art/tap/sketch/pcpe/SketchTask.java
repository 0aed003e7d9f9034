/*
 * Computes the sketch from drawingBitmap with the given effect id off the UI thread and stores it
 * as PhotoApplication.sharedBitmap. It then adds a PencilView to sketchLayout to animate the
 * reveal and hides the plain preview. A non-cancelable "Sketching..." dialog in sketchDialog
 * covers the work.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

public class SketchTask extends AsyncTask<Integer, Void, Void> {
    Bitmap bitmap;
    final PCPE_ACT_SKETCH_1 activity;
    Bitmap previousBitmap = this.bitmap;

    public SketchTask(PCPE_ACT_SKETCH_1 activity) {
        this.activity = activity;
    }

    protected Void sketchBitmap(Integer... ids) {
        this.bitmap = this.activity.applyEffect(PCPE_ACT_SKETCH_1.drawingBitmap, ids[0]);
        return null;
    }

    protected void finishSketch(Void result) {
        PhotoApplication.sharedBitmap = this.bitmap;
        this.activity.sketchLayout.setVisibility(View.VISIBLE);
        // PencilView's constructor erases drawingBitmap to white, so the effect must be computed
        // before this point, which doInBackground ensures.
        this.activity.sketchLayout.addView(new PencilView(this.activity, this.activity));
        PhotoApplication.sharedBitmap = this.bitmap;
        this.activity.previewImage.setVisibility(View.INVISIBLE);
        if (this.activity.sketchDialog != null && this.activity.sketchDialog.isShowing()) {
            this.activity.sketchDialog.dismiss();
            this.activity.sketchDialog = null;
        }
        if (this.previousBitmap != null && !this.previousBitmap.isRecycled()) {
            this.previousBitmap.recycle();
            System.gc();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Integer... ids) {
        return sketchBitmap(ids);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishSketch(result);
    }

    @Override
    protected void onPreExecute() {
        // Any dialog left open by an earlier task is closed first, so only one is on screen.
        if (this.activity.sketchDialog != null && this.activity.sketchDialog.isShowing()) {
            this.activity.sketchDialog.dismiss();
            this.activity.sketchDialog = null;
        }
        this.activity.sketchDialog = ProgressDialog.show(this.activity, "", "Sketching...");
        this.activity.sketchDialog.setCancelable(false);
        super.onPreExecute();
    }
}
