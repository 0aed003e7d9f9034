package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements View.OnClickListener {
    /**
     * Opens this app's Play Store page
     */

    final PCPE_ACT_SKETCH_2 activity;
    RateAppClickListener ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View view )
    {
        try
        {
            // When offline, a short toast is the only result and no intent is sent.
            if ( PhotoApplication.isNetworkAvailable ( activity.getApplicationContext() ) )
            {
                Uri uri = Uri.parse("market://details?id="+activity.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try
                {
                    activity.startActivity(myAppLinkToMarket);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText ( activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show ();
                }
            }
            else
                Toast.makeText ( activity.getApplicationContext(), "Please Check Your Internet Connection....", Toast.LENGTH_SHORT ).show ();
        }
        catch ( Exception e )
        {
        }
    }
}
