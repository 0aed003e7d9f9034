package com.photoeditor.bitmap.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageUtils {
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) { return bitmap; }
    public static Bitmap blendBitmaps(Context context, Bitmap photo, Bitmap filter) { return photo; }
    public static Bitmap transformBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) { return bitmap; }
}
