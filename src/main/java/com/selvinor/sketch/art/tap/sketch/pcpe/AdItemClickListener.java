/*
 * Opens the link of a tapped ad grid cell. AdsGridAdapter sets the cell's tag to its position, and
 * that tag becomes an index into AdsData.appLinks. The index and the link are stored in AdsData's
 * static clickedPosition and clickedLink before a VIEW intent is started.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pcpe.adsnetwork.AdsData;

class AdItemClickListener implements View.OnClickListener {
    /**
     *
     * Open app details Url
     *
     */

    final AdsGridAdapter adapter;

    AdItemClickListener ( final AdsGridAdapter adapter )
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick ( View view )
    {
        // Any other failure, such as a null tag or an index past the end of appLinks, is swallowed
        // and the tap does nothing.
        try
        {
            // For an Integer tag, hashCode returns the int itself, so position 4 gives index 4.
            AdsData.clickedPosition = view.getTag ().hashCode ();
            AdsData.clickedLink = AdsData.appLinks.get ( AdsData.clickedPosition ).toString ();
            Uri uri = Uri.parse ( AdsData.clickedLink );
            Intent intent = new Intent ( Intent.ACTION_VIEW, uri );
            try
            {
                adapter.activity.startActivity ( intent );
            }
            catch ( ActivityNotFoundException e )
            {
                // Reached when no installed app can handle the VIEW intent for the link.
                Toast.makeText ( adapter.activity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG ).show ();
            }
        }
        catch ( Exception e )
        {
        }
    }
}
