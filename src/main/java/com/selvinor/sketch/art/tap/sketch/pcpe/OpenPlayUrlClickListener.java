/*
 * Click handler that opens PhotoApplication.searchUrl with a VIEW intent.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenPlayUrlClickListener implements View.OnClickListener {
    /**
     *
     * Open Play Url
     *
     */

    final PCPE_ACT_SKETCH_2 activity;

    OpenPlayUrlClickListener ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View view )
    {
        Uri uri = Uri.parse ( com.selvinor.sketch.art.tap.sketch.pcpe.PhotoApplication.searchUrl );
        Intent intent = new Intent( Intent.ACTION_VIEW, uri );
        try
        {
            activity.startActivity ( intent );
        }
        catch ( ActivityNotFoundException e )
        {
            // Shown only when no installed app can handle the URL; this handler does not catch any
            // other exception.
            Toast.makeText ( activity, "You don't have Google Play installed", Toast.LENGTH_LONG ).show ();
        }
    }
}
