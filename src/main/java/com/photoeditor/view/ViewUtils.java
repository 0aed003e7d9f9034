package com.photoeditor.view;

import android.graphics.Bitmap;
import android.view.View;

public class ViewUtils {
    /**
     * The captured edit area that the save writes.
     */
    public static Bitmap resultBitmap;
    public static String defaultFont = "font_typefaces/font_suit_7.ttf";

    /**
     * The view's left edge in its window, the space of the activity's touch coordinates.
     */
    public static int getScreenX(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }

    public static int getScreenY(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
