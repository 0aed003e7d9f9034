/*
 * Click handler that opens the PCPE_ACT_SKETCH_5 screen, but only when checkPermissions returns
 * true.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Intent;
import android.view.View;

class OpenSketchClickListener implements View.OnClickListener {
    /**
     * Opens the PCPE_ACT_SKETCH_5 screen
     */

    final PCPE_ACT_SKETCH_2 activity;
    OpenSketchClickListener ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View view )
    {
        try
        {
            // If permissions are missing, nothing starts, and any exception is swallowed, so a
            // failed start gives no feedback.
            if ( activity.checkPermissions() )
            {
                Intent intent = new Intent( activity.getApplicationContext(), PCPE_ACT_SKETCH_5.class );
                if(intent!=null) activity.startActivity ( intent );
            }
        }
        catch ( Exception e )
        {
        }
    }
}
