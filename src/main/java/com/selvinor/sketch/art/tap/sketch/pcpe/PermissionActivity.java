/*
 * Base activity that asks for one runtime permission at a time. If the system says a rationale is
 * due, a dialog explains it and its OK button re-requests through PermissionRetryListener;
 * otherwise the request goes out directly with the caller's request code.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

public class PermissionActivity extends Activity {
    private AlertDialog dialog;

    protected void checkAndRequestPermission(String permission, String rationale, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showDialog(getString(R.string.pcpe_permission_need), rationale, new PermissionRetryListener(this, permission, requestCode), getString(R.string.pcpe_ok), null, getString(R.string.pcpe_cancle));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * The shown dialog is kept in the dialog field so that onStop can close it.
     */
    protected void showDialog(String title, String message, DialogInterface.OnClickListener okListener, String okText, DialogInterface.OnClickListener cancelListener, String cancelText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okText, okListener);
        // A null cancelListener means the negative button only dismisses the dialog.
        builder.setNegativeButton(cancelText, cancelListener);
        this.dialog = builder.show();
    }

    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps the dialog window from outliving the activity.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
