package com.selvinor.sketch.art.tap.sketch.pcpe;

import java.io.File;
import java.util.List;

class PhotoPickerCallback extends pl.aprilapps.easyphotopicker.a_2 {
    /**
     * Photo Picker Callback
     */

    final PCPE_ACT_SKETCH_2 activity;
    PhotoPickerCallback ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void a ( Exception e, pl.aprilapps.easyphotopicker.d source, int type )
    {
        // Errors are only printed and the user sees nothing.
        e.printStackTrace ();
    }

    @Override
    public void a ( List imageFiles, pl.aprilapps.easyphotopicker.d source, int type )
    {
        // The returned files are passed to the activity unchanged.
        activity.onPhotosReturned ( imageFiles );
    }

    @Override
    public void a ( pl.aprilapps.easyphotopicker.d source, int type )
    {
        // Only the CAMERA source deletes a file on cancel. A null result from b_2.b means there is
        // nothing to remove.
        if ( source == pl.aprilapps.easyphotopicker.d.CAMERA )
        {
            // Cancel request so remove the image that just captured from camera
            File photoFile = pl.aprilapps.easyphotopicker.b_2.b ( activity );
            if ( photoFile != null )
            {
                photoFile.delete ();
            }
        }
        // Handle the situation that user's cancel image capturing
    }
}
