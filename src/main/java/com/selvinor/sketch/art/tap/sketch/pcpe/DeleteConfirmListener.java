/*
 * After the user confirms, deletes the image at the activity's imagePath, tells the media store
 * about the change, shows a toast and closes the viewing activity.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener
        implements DialogInterface.OnClickListener
{
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener clickListener)
    {
        //callback on confirming delete
        this.clickListener = clickListener;
    }

    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int which)
    {


        // An exception anywhere in this block skips finish(), so the viewer stays open.
        try {
            // If imagePath does not name a regular file, the deletion and the toast are skipped,
            // but the activity still finishes.
            if (new File(clickListener.activity.imagePath).isFile()) {
                new File(clickListener.activity.imagePath).delete();
                // The two version tests split all levels between them. Level 19 takes only this
                // single-file scan, and level 18 takes only the broadcast for the whole external
                // storage below.
                if (android.os.Build.VERSION.SDK_INT > 18) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri =Uri.fromFile(new File(clickListener.activity.imagePath));
                    clickListener.activity.sendBroadcast(intent.setData(contentUri));
                }
                if (android.os.Build.VERSION.SDK_INT<19) {
                    clickListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            (Uri.parse("file://" +Environment.getExternalStorageDirectory()))));
                }
                Toast.makeText(clickListener.activity, "Creation deleted.",Toast.LENGTH_SHORT).show();

            }
            clickListener.activity.finish();
            dialog.cancel();
        }catch (Exception e) {

        }


    }
}
