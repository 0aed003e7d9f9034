/*
 * Applies the effect chosen by an integer id to sourceBitmap on a background thread. On the UI
 * thread it then publishes the result as PhotoApplication.sharedBitmap and shows it in the
 * preview, while a non-cancelable "Loading..." dialog in sketchDialog covers the work.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

public class LoadImageTask extends AsyncTask<Integer, Void, Void> {
    Bitmap bitmap;
    final PCPE_ACT_SKETCH_1 activity;
    /**
     * Copied from bitmap while the field initializers run, when bitmap is still null, so a new
     * task starts with null here.
     */
    Bitmap previousBitmap = this.bitmap;

    public LoadImageTask(PCPE_ACT_SKETCH_1 activity) {
        this.activity = activity;
    }

    protected Void loadBitmap(Integer... ids) {
        // Starting from sourceBitmap every time keeps effects from stacking: choosing id 2 after
        // id 5 gives the id 2 result of the loaded image.
        this.bitmap = this.activity.applyEffect(PCPE_ACT_SKETCH_1.sourceBitmap, ids[0]);
        return null;
    }

    protected void finishLoad(Void result) {
        PhotoApplication.sharedBitmap = this.bitmap;
        this.activity.previewImage.setImageBitmap(PhotoApplication.sharedBitmap);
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
        return loadBitmap(ids);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishLoad(result);
    }

    @Override
    protected void onPreExecute() {
        try {
            if (this.activity.sketchDialog != null && this.activity.sketchDialog.isShowing()) {
                this.activity.sketchDialog.dismiss();
                this.activity.sketchDialog = null;
            }
            // Any earlier dialog was dismissed just above, so only one dialog shows. If showing
            // fails, the field stays null and finishLoad skips the dismissal.
            this.activity.sketchDialog = ProgressDialog.show(this.activity, "", "Loading...");
            this.activity.sketchDialog.setCancelable(false);
        } catch (Exception e) {
            this.activity.sketchDialog = null;
        }
        super.onPreExecute();
    }
}
