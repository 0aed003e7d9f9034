/*
 * Handles the "No" button of the delete confirmation by cancelling the dialog and leaves the image
 * file untouched.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.DialogInterface;

class DeleteCancelListener
        implements android.content.DialogInterface.OnClickListener
//callback for cancel delete
{
    final DeleteClickListener clickListener;

    DeleteCancelListener(DeleteClickListener clickListener)
    {
        this.clickListener = clickListener;
    }


    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();// cancel the delete dialog
    }
}
