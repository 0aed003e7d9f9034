/*
 * Loads the picked image and starts the sketch. The background step resolves imageUri to a path,
 * accepts only png, jpg, jpeg or bmp files, and decodes the file three times at a fit scale.
 * finishMediaLoad then checks the result, replaces the shared, source and drawing bitmaps with
 * mutable ARGB_8888 copies, and runs SketchTask with effect id 6. On any failure it shows a toast
 * and finishes the activity.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

public class MediaLoadTask extends AsyncTask<Void, Void, Void> {
    final PCPE_ACT_SKETCH_1 activity;
    /**
     * Fit scale from getFitScale for the chosen file, used as the same factor for all three
     * decodes.
     */
    Float scale;
    /**
     * Stays false unless the extension test passes and all three decodes return; a false value
     * becomes the "Unsupported media file." toast.
     */
    Boolean success = Boolean.valueOf(false);

    public MediaLoadTask(PCPE_ACT_SKETCH_1 activity) {
        this.activity = activity;
    }

    protected Void loadMedia(Void... params) {
        if (this.activity.imageUri == null) {
            try {
                this.success = Boolean.valueOf(false);
            } catch (OutOfMemoryError | NullPointerException e) {
                this.success = Boolean.valueOf(false);
            } catch (Exception e2) {
                this.success = Boolean.valueOf(false);
            }
            this.success = Boolean.valueOf(false);
        }
        this.activity.imagePath = PCPE_ACT_SKETCH_1.getPathFromUri(this.activity, this.activity.imageUri);
        // The extension is compared in lower case, so "photo.JPG" is loaded as well.
        if (this.activity.imagePath != null && (this.activity.imagePath.toLowerCase().endsWith(".png") || this.activity.imagePath.toLowerCase().endsWith(".jpg")
                || this.activity.imagePath.toLowerCase().endsWith(".jpeg") || this.activity.imagePath.toLowerCase().endsWith(".bmp"))) {
            // Reached only for the four accepted extensions; for example, a .gif or .webp path
            // skips this block and leaves success false.
            this.scale = PCPE_ACT_SKETCH_1.getFitScale(this.activity, this.activity.imagePath);
            PCPE_ACT_SKETCH_1.createStorageDir(this.activity, this.activity.imagePath, this.activity.storageDir);
            PhotoApplication.sharedBitmap = this.activity.decodeBitmap(this.activity.imagePath, this.scale.floatValue());
            PCPE_ACT_SKETCH_1.sourceBitmap = this.activity.decodeBitmap(this.activity.imagePath, this.scale.floatValue());
            PCPE_ACT_SKETCH_1.drawingBitmap = this.activity.decodeBitmap(this.activity.imagePath, this.scale.floatValue());
            this.success = Boolean.valueOf(true);
        }
        return null;
    }

    protected void finishMediaLoad(Void result) {
        try {
            if (!this.success.booleanValue()) {
                // The toast uses the application context, so it still shows after finish() closes
                // the activity.
                Toast.makeText(this.activity.getApplicationContext(), "Unsupported media file.", Toast.LENGTH_SHORT).show();
                this.activity.finish();
            } else if (PhotoApplication.sharedBitmap != null && PhotoApplication.sharedBitmap.getHeight() > 5 && PhotoApplication.sharedBitmap.getWidth() > 5) {
                this.activity.previewImage.setImageBitmap(PhotoApplication.sharedBitmap);
                // copy(..., true) gives mutable bitmaps. PencilView erases drawingBitmap and wraps
                // it in a Canvas, and both operations need a mutable bitmap.
                PhotoApplication.sharedBitmap = PhotoApplication.sharedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                PCPE_ACT_SKETCH_1.sourceBitmap = PhotoApplication.sharedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                PCPE_ACT_SKETCH_1.drawingBitmap = PhotoApplication.sharedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                this.activity.previewImage.setVisibility(View.VISIBLE);
                this.activity.previewImage.setImageBitmap(PhotoApplication.sharedBitmap);
                // SketchTask applies effect 6 to drawingBitmap, and the pencil animation then
                // reveals the result.
                new SketchTask(this.activity).execute(new Integer[]{Integer.valueOf(6)});
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Image Format not supported .", Toast.LENGTH_SHORT).show();
                this.activity.finish();
            }
            // If an exception is thrown above, the catch below closes the dialog too.
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
                this.activity.loadingDialog = null;
            }
        } catch (Exception e) {
            // Unlike the normal path, this branch dismisses the dialog without checking isShowing.
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
                this.activity.loadingDialog = null;
            }
            // Any exception from the branches above lands here and shows the "too large" message,
            // whatever its cause.
            this.activity.finish();
            Toast.makeText(this.activity.getApplicationContext(), "Image too large please select small size image...", Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMedia(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishMediaLoad(result);
    }

    @Override
    protected void onPreExecute() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
            this.activity.loadingDialog = null;
        }
        // Runs on the UI thread before the background work starts, so the blocking dialog is up
        // for the whole decode.
        this.activity.loadingDialog = ProgressDialog.show(this.activity, "", "Loading...");
        this.activity.loadingDialog.setCancelable(false);
        this.activity.prepareLoading();
        super.onPreExecute();
    }
}
