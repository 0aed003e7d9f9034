package com.photoeditor.bitmap.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapLoader {
    public static Bitmap loadAsset(Context context, int[] size, String path) { return null; }
    public static Bitmap loadResource(Context context, int[] size, int resId) { return null; }
}
