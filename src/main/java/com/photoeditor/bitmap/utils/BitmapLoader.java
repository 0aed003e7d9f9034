package com.photoeditor.bitmap.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images subsampled so that they fit within size[0] x size[1].
 */
public class BitmapLoader {
    /**
     * Returns null when the asset cannot be read.
     */
    public static Bitmap loadAsset(Context context, int[] size, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getAssets().open(path);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            setSampleSize(options, size);
            in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadResource(Context context, int[] size, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        setSampleSize(options, size);
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * Doubles the sample size until both sides fit, then turns the bounds pass into a real decode.
     */
    private static void setSampleSize(BitmapFactory.Options options, int[] size) {
        int sample = 1;
        while (options.outWidth / sample > size[0] || options.outHeight / sample > size[1]) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
    }
}
