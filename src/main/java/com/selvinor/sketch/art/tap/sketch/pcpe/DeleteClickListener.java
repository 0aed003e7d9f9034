/*
 * Opens a Yes/No confirmation when the delete button is tapped. Yes hands off to
 * DeleteConfirmListener, which removes the file, and No hands off to DeleteCancelListener.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener
        implements android.view.View.OnClickListener
//callback for delete button
{

    final PCPE_ACT_SKETCH_9 activity;

    DeleteClickListener(PCPE_ACT_SKETCH_9 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A fresh builder is made on each tap and kept on the activity's deleteDialogBuilder
        // field.
        activity.deleteDialogBuilder = new AlertDialog.Builder(activity);

        activity.deleteDialogBuilder.setMessage("Are you sure want to Delete ?");
        // The dialog is cancelable, so Back or a tap outside closes it without deleting anything.
        activity.deleteDialogBuilder.setCancelable(true);

        activity.deleteDialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this));

        //callback on not confirming delete
        activity.deleteDialogBuilder.setNegativeButton("No",
                new DeleteCancelListener(this));

        //alert dialog for delete dialog
        AlertDialog alertDialog = activity.deleteDialogBuilder.create();

        alertDialog.show();
    }



}
