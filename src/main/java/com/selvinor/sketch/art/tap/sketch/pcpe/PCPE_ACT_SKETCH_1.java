/*
 * Turns a photo into pencil renderings on the CPU. Each effect first weights the pixels to gray,
 * box-blurs the gray with two running-sum passes, and divides the gray by its blur, so flat areas
 * go white while edges stay dark. Integer arithmetic per effect then shades, tints or textures
 * that value, and some effects use a Sobel edge strength. onCreate gives each tool button the
 * effect number as its view id and starts the photo load, while prepareLoading resets the sweep
 * fields before a run.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Sketch screen: loads the picked photo, shows the first pencil pass, lets the user try the eleven
 * effects and goes on to the editor.
 */
public class PCPE_ACT_SKETCH_1 extends Activity {
    /**
     * Static, so one copy is shared by every instance of this screen and by the other classes of
     * the package.
     */
    static Bitmap drawingBitmap;
    static Bitmap sourceBitmap;
    Uri imageUri;
    String imagePath;
    String storageDir;
    ImageView previewImage;
    RelativeLayout sketchLayout;
    ProgressDialog sketchDialog;
    ProgressDialog loadingDialog;
    boolean sketchFinished;
    boolean restartSweep;
    boolean movingRight;
    boolean movingLeft;
    /**
     * Cleared by prepareLoading at the start of every run.
     */
    Canvas resultCanvas;
    int stepCount;

    /**
     * The index of each icon is the effect number passed on, so the order matters. The length, 11,
     * sets the number of buttons and matches effects 0 to 10 of applyEffect.
     */
    static final int[] TOOL_ICONS = {R.drawable.pcpe_sketch_tool_0, R.drawable.pcpe_sketch_tool_1,
            R.drawable.pcpe_sketch_tool_2, R.drawable.pcpe_sketch_tool_3, R.drawable.pcpe_sketch_tool_4,
            R.drawable.pcpe_sketch_tool_5, R.drawable.pcpe_sketch_tool_6, R.drawable.pcpe_sketch_tool_7,
            R.drawable.pcpe_sketch_tool_8, R.drawable.pcpe_sketch_tool_9, R.drawable.pcpe_sketch_tool_10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_act_sketch_1);
        imageUri = getIntent().getData();
        // The directory string is appended with no separator in between, so it has to begin with
        // one.
        storageDir = Environment.getExternalStorageDirectory().getPath() + getString(R.string.pcpe_save_directory_img);
        previewImage = (ImageView) findViewById(R.id.pcpe_sketch_preview);
        sketchLayout = (RelativeLayout) findViewById(R.id.pcpe_sketch_layout);
        findViewById(R.id.pcpe_sketch_next).setOnClickListener(new LaunchSketch3Click(this));
        LinearLayout tools = (LinearLayout) findViewById(R.id.pcpe_sketch_tools);
        // 56 dp converted to pixels: at density 2 this gives 112 px buttons with 14 px padding on
        // each side.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        // The view id is the effect number that ToolClickListener passes on.
        for (int id = 0; id < TOOL_ICONS.length; id++) {
            ImageView tool = new ImageView(this);
            tool.setId(id);
            tool.setImageResource(TOOL_ICONS[id]);
            tool.setPadding(size / 8, size / 8, size / 8, size / 8);
            tool.setOnClickListener(new ToolClickListener(this, tool));
            tools.addView(tool, new LinearLayout.LayoutParams(size, size));
        }
        new MediaLoadTask(this).execute();
    }

    /**
     * Puts the run state back to its starting values: not finished, no result canvas, and a step
     * count of 0.
     */
    void prepareLoading() {
        sketchFinished = false;
        // The sweep starts again from the top, moving right: with no direction set, a pencil that
        // the wandering left inside a row would never move on.
        restartSweep = true;
        movingRight = true;
        movingLeft = false;
        resultCanvas = null;
        stepCount = 0;
    }

    /**
     * A file: uri gives its path directly. Any other uri is looked up in the DATA column and the
     * first row is read. The method returns null for a null cursor, an empty result or any
     * exception, and the finally block closes the cursor in every case.
     */
    static String getPathFromUri(PCPE_ACT_SKETCH_1 activity, Uri uri) {
        Cursor cursor = null;
        try {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only the header is read, so outWidth and outHeight are filled without allocating any pixels.
     */
    static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * The smaller of the two side ratios, so the whole photo fits the screen. A 4000x3000 photo on
     * a 1080x1920 screen gives min(0.27, 0.64) = 0.27.
     */
    static Float getFitScale(PCPE_ACT_SKETCH_1 activity, String path) {
        BitmapFactory.Options options = readBounds(path);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.min((float) metrics.widthPixels / options.outWidth, (float) metrics.heightPixels / options.outHeight);
    }

    static void createStorageDir(PCPE_ACT_SKETCH_1 activity, String path, String storageDir) {
        new File(storageDir).mkdirs();
    }

    /**
     * At scale 0.27 a 4000x3000 photo targets 1080x810 px. inSampleSize is (int) 3.7 = 3, which
     * the decoder rounds down to a power of two, 2, so it decodes 2000x1500 px and then scales
     * that to the target. Any scale of 1 or more keeps the sample at 1. The method returns null
     * when decoding fails.
     */
    Bitmap decodeBitmap(String path, float scale) {
        BitmapFactory.Options options = readBounds(path);
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        options.inJustDecodeBounds = false;
        // Sampling first keeps a large photo from being decoded at full size.
        options.inSampleSize = Math.max(1, (int) (1 / scale));
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        return decoded == null ? null : Bitmap.createScaledBitmap(decoded, width, height, true);
    }

    /**
     * Pencil renderings from the gray values: the colour dodge of the gray over its blur (the
     * same as over the inverted blur of the inverted gray) draws the edges as pencil lines, and
     * each effect shades, tints or textures them in its own way. 6 is the first pass.
     */
    Bitmap applyEffect(Bitmap bitmap, int effect) {
        int width = bitmap.getWidth(), height = bitmap.getHeight(), size = width * height;
        // The blur radius grows with the width: a 1080 px wide image gives 1 + 7 = 8, a window of
        // 17 values.
        int radius = 1 + width / 150;
        int[] pixels = new int[size], gray = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < size; i++) {
            // The weights add up to 256, so >> 8 divides by 256 and pure white stays at 255.
            gray[i] = (Color.red(pixels[i]) * 77 + Color.green(pixels[i]) * 150 + Color.blue(pixels[i]) * 29) >> 8;
        }
        // Effect 2 triples the radius, for broader, softer strokes. Every other effect uses the
        // base radius.
        int[] blurred = blur(gray, width, height, effect == 2 ? 3 * radius : radius);
        for (int i = 0; i < size; i++) {
            int x = i % width, y = i / width, g = gray[i], c = pixels[i];
            // A pixel as bright as its blur gives 255, and a darker one less: gray 100 over a blur
            // of 200 gives 127. The max(1, ...) keeps a black blur from dividing by zero.
            int s = Math.min(255, g * 255 / Math.max(1, blurred[i]));
            // Squaring darkens the mid tones: s 127 gives a dark value of 63.
            int red = s, green = s, blue = s, dark = s * s / 255;
            switch (effect) {
                case 0: // light strokes
                    // This halves the distance from white: s 127 becomes 255 - 64 = 191.
                    red = green = blue = 255 - (255 - s) / 2;
                    break;
                case 1: // dark strokes
                    // s cubed over 255 squared: s 127 becomes 63 * 127 / 255 = 31.
                    red = green = blue = dark * s / 255;
                    break;
                case 3: // coloured pencil: the strokes take the photo's colour
                    // Where dark is 255 (no stroke) the result is white, and where dark is 0 it is
                    // the photo's own channel value. Values in between mix the two linearly.
                    red = 255 - (255 - Color.red(c)) * (255 - dark) / 255;
                    green = 255 - (255 - Color.green(c)) * (255 - dark) / 255;
                    blue = 255 - (255 - Color.blue(c)) * (255 - dark) / 255;
                    break;
                case 4: // outline
                    // The Sobel strength is subtracted from white, so strong edges come out dark.
                    red = green = blue = 255 - edge(gray, width, height, x, y);
                    break;
                case 5: // cross-hatching, more layers where the photo is darker
                    // The first family is diagonals every 8 px below gray 200, then crossing
                    // diagonals below 130, then rows every 4 px below 70. Adding height keeps x -
                    // y + height positive, because y is always less than height.
                    boolean line = (g < 200 && (x + y) % 8 == 0) || (g < 130 && (x - y + height) % 8 == 0) || (g < 70 && y % 4 == 0);
                    // Line pixels take g / 2 + 64, but never come out lighter than the plain
                    // pencil value s.
                    red = green = blue = Math.min(s, line ? g / 2 + 64 : 255);
                    break;
                case 7: // shaded pencil
                    // s is kept at full strength where gray is 255 and cut to 160/415, about 0.39,
                    // where gray is 0.
                    red = green = blue = s * (g + 160) / 415;
                    break;
                case 8: // charcoal: thick edges of the blur over dark tones
                    // The edge of the blur is multiplied by 1 + radius and taken from white,
                    // clamped at 0. The result is then scaled by (g + 96) / 351, which is 1 for
                    // white and about 0.27 for black.
                    red = green = blue = Math.max(0, 255 - (1 + radius) * edge(blurred, width, height, x, y)) * (g + 96) / 351;
                    break;
                case 9: // sepia pencil
                    // s from 0 to 255 maps red to 60..255, green to 40..220 and blue to 20..170.
                    red = 60 + s * 195 / 255;
                    green = 40 + s * 180 / 255;
                    blue = 20 + s * 150 / 255;
                    break;
                case 10: // grainy paper in the dark tones
                    // The products wrap in int arithmetic, and >>> 24 keeps the top 8 bits. This
                    // gives a value from 0 to 255 that depends only on x and y, so the grain is
                    // the same on every run.
                    int noise = ((x * 73856093) ^ (y * 19349663)) * 0x27d4eb2d >>> 24;
                    // Gray 255 gets no grain at all. In black, a noise of 255 takes about 127 off
                    // s.
                    red = green = blue = Math.max(0, s - (255 - g) * noise / 512);
                    break;
                default: // 2 broad, 6 plain pencil
            }
            // Color.rgb makes the pixel opaque, and every case above keeps each channel within 0
            // to 255.
            pixels[i] = Color.rgb(red, green, blue);
        }
        // The result goes into a new bitmap, so the input bitmap is left untouched.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Box blur, rows then columns, each a running sum over 2 * radius + 1 values. */
    static int[] blur(int[] values, int width, int height, int radius) {
        int[] rows = new int[values.length], result = new int[values.length];
        // The row pass: height lines of width values, neighbours 1 apart and each line starting
        // width further on.
        blurLines(values, rows, height, width, 1, width, radius);
        // The column pass over the row result: width lines of height values, neighbours width
        // apart and each line starting 1 further on.
        blurLines(rows, result, width, height, width, 1, radius);
        return result;
    }

    static void blurLines(int[] in, int[] out, int lines, int length, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep, sum = 0;
            for (int k = -radius; k <= radius; k++) {
                sum += in[start + Math.min(Math.max(k, 0), length - 1) * step];
            }
            for (int k = 0; k < length; k++) {
                out[start + k * step] = sum / (2 * radius + 1);
                sum += in[start + Math.min(k + radius + 1, length - 1) * step] - in[start + Math.max(k - radius, 0) * step];
            }
        }
    }

    /** Sobel gradient strength at x, y, 0 to 255. */
    static int edge(int[] values, int width, int height, int x, int y) {
        // Neighbours are clamped at the borders, so a border pixel stands in for the missing one.
        int left = Math.max(x - 1, 0), right = Math.min(x + 1, width - 1);
        int up = Math.max(y - 1, 0) * width, middle = y * width, down = Math.min(y + 1, height - 1) * width;
        // gx is the right column minus the left, weighted 1, 2, 1. gy is the bottom row minus the
        // top, weighted the same way.
        int gx = values[up + right] + 2 * values[middle + right] + values[down + right]
                - values[up + left] - 2 * values[middle + left] - values[down + left];
        int gy = values[down + left] + 2 * values[down + x] + values[down + right]
                - values[up + left] - 2 * values[up + x] - values[up + right];
        // A full black-to-white step gives |gx| = 1020, and halving that still exceeds 255, so it
        // is capped.
        return Math.min(255, (Math.abs(gx) + Math.abs(gy)) / 2);
    }
}
