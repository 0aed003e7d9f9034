/*
 * Robolectric tests of the creations grid. Each test puts files in the save directory and builds
 * the activity with setup, so onResume lists them. It then counts grid cells or taps one to read
 * the path sent to the result screen. Pausing and resuming the same controller makes onResume read
 * the directory again after files change.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreationsScreenTest {
    /**
     * Idles the main looper first so the grid lays out its cells; getChildCount then counts
     * laid-out cells, not adapter items.
     */
    static GridView grid(PCPE_ACT_SKETCH_5 activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) activity.findViewById(R.id.pcpe_grid_creations);
    }

    /** Taps the image of a grid cell and returns the "path" that the result screen was opened on. */
    static String openCell(PCPE_ACT_SKETCH_5 activity, int cell) {
        // The click is sent to the image view inside the cell, and a started activity is expected
        // from it.
        grid(activity).getChildAt(cell).findViewById(R.id.pcpe_img_sub_creation).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PCPE_ACT_SKETCH_9.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("path");
    }

    @Test
    public void creationsListSavedFilesOpenOneAndForgetADeletedOne() throws Exception {
        File first = ResultScreenTest.saveJpeg("1700000000001.jpg", Color.RED);
        File second = ResultScreenTest.saveJpeg("1700000000002.jpg", Color.GREEN);
        ActivityController<PCPE_ACT_SKETCH_5> controller = Robolectric.buildActivity(PCPE_ACT_SKETCH_5.class).setup();
        assertEquals(2, grid(controller.get()).getChildCount());

        // listFiles gives no fixed order, so cell 1 may hold either file; the check below accepts
        // both.
        String opened = openCell(controller.get(), 1);
        assertTrue(opened.equals(first.getAbsolutePath()) || opened.equals(second.getAbsolutePath()));

        // Deleting the opened file and then pausing and resuming reruns onResume, which builds a
        // new adapter from the directory. One cell remains, and it must open the other file.
        new File(opened).delete();
        controller.pause().resume();
        assertEquals(1, grid(controller.get()).getChildCount());
        String left = openCell(controller.get(), 0);
        assertFalse(left.equals(opened));
        assertTrue(new File(left).isFile());
    }

    @Test
    public void creationsShowOnlyJpegsAndNothingBeforeTheSaveDirectoryExists() throws Exception {
        ActivityController<PCPE_ACT_SKETCH_5> controller = Robolectric.buildActivity(PCPE_ACT_SKETCH_5.class).setup();
        // Nothing is saved yet, so there are no cells; onResume adds nothing when listFiles
        // returns null.
        assertEquals(0, grid(controller.get()).getChildCount());

        File jpeg = ResultScreenTest.saveJpeg("1700000000003.jpg", Color.RED);
        // The png and txt files fail the ".jpg" suffix check in onResume, so only one cell appears
        // after the resume.
        new File(jpeg.getParent(), "1700000000004.png").createNewFile();
        new File(jpeg.getParent(), "notes.txt").createNewFile();
        controller.pause().resume();
        assertEquals(1, grid(controller.get()).getChildCount());
    }
}
