/*
 * Checks under Robolectric that the launcher activity PCPE_ACT_SKETCH_6 waits on the main looper
 * before it starts PCPE_ACT_SKETCH_2 and finishes itself.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    @Test
    public void loaderOpensHomeAfterTwoSeconds() {
        ActivityController<PCPE_ACT_SKETCH_6> controller = Robolectric.buildActivity(PCPE_ACT_SKETCH_6.class).setup();
        PCPE_ACT_SKETCH_6 loader = controller.get();
        // Idling 1900 ms and then 100 ms more pins the delay to between 1900 and 2000 ms. A start
        // before 1900 ms fails the null check. A start after 2000 ms leaves next null and fails on
        // it.
        shadowOf(loader.getMainLooper()).idleFor(java.time.Duration.ofMillis(1900));
        assertEquals(null, shadowOf(loader).getNextStartedActivity());
        shadowOf(loader.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(PCPE_ACT_SKETCH_2.class.getName(), next.getComponent().getClassName());
        assertTrue(loader.isFinishing());
    }
}
