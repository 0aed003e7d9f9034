/*
 * Stand-in for the photo picker library (not served by a registry): the callback that receives
 * the picker's outcome from b_2.a(requestCode, resultCode, data, activity, callbacks).
 */
package pl.aprilapps.easyphotopicker;

import java.util.List;

public abstract class a_2 {
    /** Picking failed. */
    public abstract void a(Exception e, d source, int type);

    /** The picked photos, as files on this device. */
    public abstract void a(List imageFiles, d source, int type);

    /** The user went back without a photo. */
    public abstract void a(d source, int type);
}
