/*
 * Click handler that opens the EasyImage gallery picker once checkPermissions passes, and falls
 * back to the camera when the device cannot handle a gallery pick.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

import pl.aprilapps.easyphotopicker.EasyImage;

class PhotoPickClickListener implements View.OnClickListener {
    /**
     * Open image picker
     */
    final PCPE_ACT_SKETCH_2 activity;
    PhotoPickClickListener ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View view )
    {
        try
        {
            if ( activity.checkPermissions() )
            {
                // Type 0 is passed to either source and comes back in the picker callbacks.
                if ( EasyImage.canDeviceHandleGallery ( activity ) )
                    EasyImage.openGallery ( activity, 0 );
                else
                    EasyImage.openCamera ( activity, 0 );
            }
        }
        catch ( Exception e )
        {
        }
    }
}
