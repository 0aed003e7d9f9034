package com.selvinor.sketch.art.tap.sketch.pcpe;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class PhotoPickerCallback extends DefaultCallback {
    /**
     * Photo Picker Callback
     */

    final PCPE_ACT_SKETCH_2 activity;
    PhotoPickerCallback ( final PCPE_ACT_SKETCH_2 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onImagePickerError ( Exception e, EasyImage.ImageSource source, int type )
    {
        // Errors are only printed and the user sees nothing.
        e.printStackTrace ();
    }

    @Override
    public void onImagesPicked ( List imageFiles, EasyImage.ImageSource source, int type )
    {
        // The returned files are passed to the activity unchanged.
        activity.onPhotosReturned ( imageFiles );
    }

    @Override
    public void onCanceled ( EasyImage.ImageSource source, int type )
    {
        // Only the CAMERA source deletes a file on cancel. A null result from lastlyTakenButCanceledPhoto means there is
        // nothing to remove.
        if ( source == EasyImage.ImageSource.CAMERA )
        {
            // Cancel request so remove the image that just captured from camera
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto ( activity );
            if ( photoFile != null )
            {
                photoFile.delete ();
            }
        }
        // Handle the situation that user's cancel image capturing
    }
}
