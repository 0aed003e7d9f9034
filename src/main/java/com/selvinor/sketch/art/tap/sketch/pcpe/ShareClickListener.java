package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener
        implements android.view.View.OnClickListener
//callback for share button
{




    final PCPE_ACT_SKETCH_9 activity;

    ShareClickListener(PCPE_ACT_SKETCH_9 activity) {
        this.activity = activity;
    }
    public void onClick(View view)
    {


        // Any exception is caught and dropped, such as new File throwing on a null imagePath, so
        // the tap then does nothing.
        try {

            // The URI comes from getFileUri on the application context instead of being built
            // here.
            Uri uri = PCPE_ACT_SKETCH_9.getFileUri(this.activity.getApplicationContext(), new File(activity.imagePath));

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            Intent chooser = Intent.createChooser(intent, "Share");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(chooser);

        }catch (Exception e) {
        }

    }


}
