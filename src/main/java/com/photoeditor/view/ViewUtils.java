package com.photoeditor.view;

import android.graphics.Bitmap;
import android.view.View;

public class ViewUtils {
    public static Bitmap resultBitmap;
    public static String defaultFont = "font_typefaces/font_suit_7.ttf";
    public static int getScreenX(View view) { return 0; }
    public static int getScreenY(View view) { return 0; }
}
