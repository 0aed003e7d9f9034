/*
 * Saves the edited picture in the background. Before the task runs, it shows a progress dialog,
 * sets the loading flag and captures the edit area into ViewUtils.resultBitmap on the UI thread.
 * The worker writes the file and stores its path in currentFolder. Afterwards the dialog is
 * closed, and then either an error toast is shown or the file is scanned, opened in
 * PCPE_ACT_SKETCH_9 and an interstitial is shown.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.photoeditor.view.ViewUtils;

import java.io.File;

class SavePhotoTask extends AsyncTask<Void, Void, String> {
    final PCPE_ACT_SKETCH_3 activity;

    SavePhotoTask(PCPE_ACT_SKETCH_3 activity) {
        this.activity = activity;
    }

    @SuppressLint({"ShowToast"})
    protected void onSaveFinished(String str) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.loading = false;
        // An empty currentFolder marks a failed save.
        if (activity.currentFolder.equals("")) {
            Toast.makeText(activity, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
        } else {
            new MediaScanClient(activity, activity.getApplicationContext(), new File(activity.currentFolder), "0");
            Intent intent = new Intent().setClass(activity, PCPE_ACT_SKETCH_9.class);
            intent.putExtra("path", activity.currentFolder);
            activity.startActivity(intent);
            activity.showInterstitial();
        }
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_LIGHT);
        activity.progressDialog.setMessage("Please wait ...");
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
        activity.loading = true;
        // The capture runs on the UI thread before the worker starts, so doInBackground only has
        // to write the file.
        ViewUtils.resultBitmap = activity.captureEditArea();
    }

    @Override
    protected String doInBackground(Void[] voids) {
        activity.currentFolder = activity.saveImageToFile();
        // The result travels through currentFolder; the returned empty string is what
        // onSaveFinished receives.
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        onSaveFinished(result);
    }
}
