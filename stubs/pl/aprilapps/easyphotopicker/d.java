/*
 * Stand-in for the photo picker library (not served by a registry): where a picked photo came
 * from.
 */
package pl.aprilapps.easyphotopicker;

public enum d {
    GALLERY,
    CAMERA
}
