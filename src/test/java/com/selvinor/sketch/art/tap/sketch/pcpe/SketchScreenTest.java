/*
 * Robolectric tests for the sketch activity PCPE_ACT_SKETCH_1. A photo opened by ACTION_VIEW on a
 * file URI is decoded, fitted, sketched with an effect and drawn by a pencil view added to
 * sketchLayout. Effect buttons re-render it, and next hands the result on through the static
 * PhotoApplication.sharedBitmap. picture builds a two-tone image with one vertical edge for the
 * effects to find, and photo saves it as PNG in a TemporaryFolder whatever the file name says.
 * await polls the main looper, because results arrive only after posted work has run.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SketchScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 140, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(150, 20, 20));
        // The dark red block covers the left half. For 40 x 30 it spans columns 0 to 19. For 60 x
        // 40 it spans 0 to 29, so the edge lies between columns 29 and 30.
        new Canvas(bitmap).drawRect(0, 0, width / 2, height, paint);
        return bitmap;
    }

    File photo(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        picture(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static PCPE_ACT_SKETCH_1 start(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        return Robolectric.buildActivity(PCPE_ACT_SKETCH_1.class, intent).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of idle plus a 10 ms sleep, about 5 s in all. The final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void photoIsSketchedByThePencilThenToolsAndNextWork() throws Exception {
        PCPE_ACT_SKETCH_1 activity = start(photo("photo.jpg", 40, 30));
        // One child means the pencil view was added. By then sharedBitmap holds the sketch.
        await(() -> activity.sketchLayout.getChildCount() == 1);
        Bitmap first = PhotoApplication.sharedBitmap;
        // Fitted to the 320 x 470 screen, then sketched with effect 6.
        assertEquals(320, first.getWidth());
        // A 40 x 30 photo scaled by 320 / 40 = 8 gives 320 x 240, so the 470 height bound does not
        // limit it.
        assertEquals(240, first.getHeight());
        // Effect 6 is recomputed on the static sourceBitmap and must match pixel for pixel, so
        // applyEffect has to give the same output for the same input.
        assertTrue(first.sameAs(activity.applyEffect(PCPE_ACT_SKETCH_1.sourceBitmap, 6)));
        assertEquals(View.INVISIBLE, activity.previewImage.getVisibility());

        // The view with id 3 is clicked while the pencil is still drawing. It must not replace the
        // sketch, so sharedBitmap stays the same object.
        activity.findViewById(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep and the second idle give work started by the click time to post back before
        // the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, PhotoApplication.sharedBitmap);

        View pencil = activity.sketchLayout.getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        // Each draw is expected to advance the pencil. Up to 2000 frames go to a throwaway 320 x
        // 240 canvas until sketchFinished turns true.
        for (int frame = 0; frame < 2000 && !activity.sketchFinished; frame++) {
            pencil.draw(canvas);
        }
        assertTrue(activity.sketchFinished);
        assertEquals(View.VISIBLE, activity.previewImage.getVisibility());
        assertTrue(PCPE_ACT_SKETCH_1.drawingBitmap.sameAs(first));

        activity.findViewById(3).performClick();
        // After the pencil has finished, the same button does re-render. sharedBitmap is replaced,
        // and the preview shows effect 3 of the same source.
        await(() -> PhotoApplication.sharedBitmap != first);
        Bitmap shown = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(activity.applyEffect(PCPE_ACT_SKETCH_1.sourceBitmap, 3)));

        activity.findViewById(R.id.pcpe_sketch_next).performClick();
        // Next must start PCPE_ACT_SKETCH_3, pass on the shown bitmap itself through sharedBitmap
        // and finish this activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PCPE_ACT_SKETCH_3.class.getName(), next.getComponent().getClassName());
        assertSame(shown, PhotoApplication.sharedBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unsupportedFileShowsToastAndCloses() throws Exception {
        // The file holds PNG data yet is refused, so the check goes by the .gif name rather than
        // the content. The upper-case test below shows that this name check ignores case.
        PCPE_ACT_SKETCH_1 activity = start(photo("photo.gif", 40, 30));
        await(activity::isFinishing);
        assertEquals("Unsupported media file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoWithAnUpperCaseExtensionIsSketchedToo() throws Exception {
        PCPE_ACT_SKETCH_1 activity = start(photo("PHOTO.JPG", 40, 30));
        await(() -> activity.sketchLayout.getChildCount() == 1);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loadingFindsPathsMakesTheFolderAndDecodesLargePhotosToScale() throws Exception {
        final File file = photo("large.png", 2000, 1000);
        // Built without setup, so onCreate never runs and only the static helpers and decodeBitmap
        // are exercised.
        PCPE_ACT_SKETCH_1 activity = Robolectric.buildActivity(PCPE_ACT_SKETCH_1.class).get();
        Uri content = Uri.parse("content://gallery.example/photos/7");
        // The fake cursor returns the file path for every column and reports a first row, so the
        // content URI resolves through the content resolver. The file URI must resolve to the same
        // path.
        shadowOf(activity.getContentResolver()).setCursor(content, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public String getString(int column) { return file.getPath(); }
            public void close() { }
        });
        assertEquals(file.getPath(), PCPE_ACT_SKETCH_1.getPathFromUri(activity, content));
        assertEquals(file.getPath(), PCPE_ACT_SKETCH_1.getPathFromUri(activity, Uri.fromFile(file)));

        File folderToMake = new File(folder.getRoot(), "a/PencilSketch/");
        // Must create the nested folder even though its parent a does not exist yet.
        PCPE_ACT_SKETCH_1.createStorageDir(activity, file.getPath(), folderToMake.getPath() + "/");
        assertTrue(folderToMake.isDirectory());

        // A 2000 x 1000 photo fitted to width 320 gives 320 / 2000 = 0.16. The resulting height of
        // 160 stays under 470, and decoding at that scale yields 320 x 160.
        float scale = PCPE_ACT_SKETCH_1.getFitScale(activity, file.getPath());
        assertEquals(0.16f, scale, 0.0001f);
        Bitmap decoded = activity.decodeBitmap(file.getPath(), scale);
        assertEquals(320, decoded.getWidth());
        assertEquals(160, decoded.getHeight());
    }

    @Test
    public void effectsAreElevenNewPencilRenderingsOfTheSamePhoto() {
        PCPE_ACT_SKETCH_1 activity = Robolectric.buildActivity(PCPE_ACT_SKETCH_1.class).get();
        Bitmap photo = picture(60, 40);
        Bitmap original = photo.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap[] results = new Bitmap[11];
        // Each of the 11 effects must keep the 60 px width and differ from every earlier result.
        // The input photo must come back unchanged.
        for (int effect = 0; effect < 11; effect++) {
            results[effect] = activity.applyEffect(photo, effect);
            assertEquals(60, results[effect].getWidth());
            for (int other = 0; other < effect; other++) {
                assertFalse(results[other].sameAs(results[effect]));
            }
        }
        assertTrue(photo.sameAs(original));
        // The first pass leaves flat areas as white paper and draws the edge as a dark line.
        assertEquals(Color.WHITE, results[6].getPixel(50, 20));
        // Columns 10 and 50 lie inside the flat red and blue halves. Column 29 is the last red
        // column beside the edge.
        assertEquals(Color.WHITE, results[6].getPixel(10, 20));
        assertTrue(Color.red(results[6].getPixel(29, 20)) < 200);
    }
}
