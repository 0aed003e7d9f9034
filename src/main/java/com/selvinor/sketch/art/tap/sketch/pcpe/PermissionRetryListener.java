/*
 * OK handler for the permission rationale dialog. It asks again for the same permission with the
 * same request code, so the result reaches the activity just as a first request would.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRetryListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;
    private final String permission;
    private final int requestCode;

    PermissionRetryListener(PermissionActivity permissionActivity, String permission, int requestCode) {
        this.activity = permissionActivity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.activity, new String[]{this.permission}, this.requestCode);
    }
}
