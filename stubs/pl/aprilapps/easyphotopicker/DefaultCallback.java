/*
 * Stand-in for the photo picker library (not served by a registry): the callback that receives
 * the picker's outcome from EasyImage.handleActivityResult.
 */
package pl.aprilapps.easyphotopicker;

import java.util.List;

public abstract class DefaultCallback {
    /** Picking failed. */
    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    /** The picked photos, as files on this device. */
    public abstract void onImagesPicked(List imageFiles, EasyImage.ImageSource source, int type);

    /** The user went back without a photo. */
    public abstract void onCanceled(EasyImage.ImageSource source, int type);
}
