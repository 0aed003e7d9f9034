/*
 * Robolectric tests for the result activity PCPE_ACT_SKETCH_9 and the two native-ad listeners.
 * saveJpeg writes a 40 x 30 solid-colour JPEG under the external storage PencilSketch folder, and
 * startResult opens the activity with that file's absolute path in the "path" extra. The first
 * test follows the image through display, sharing and a delete that is first cancelled and then
 * confirmed. The second test hands UnifiedNativeAd objects built by nativeAd straight to the
 * listeners, because the shown AdLoader never calls a loaded listener, and reads each ad back with
 * shownHeadline.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    /** Writes a solid-colour JPEG into the save directory, as the editor does. */
    static File saveJpeg(String name, int color) throws Exception {
        // The file lies under the external storage root, so the share check can expect the
        // provider URI path to end in /PencilSketch/ plus the name.
        File file = new File(Environment.getExternalStorageDirectory() + "/PencilSketch/" + name);
        // mkdirs returns false when the folder already exists, which does not matter here. The
        // stream below fails only if the folder is still missing.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 keeps the pixels close to the pure colour. The first test relies on that
        // when it reads the centre pixel (20, 15) with thresholds: red above 240 and green below
        // 15, which leaves room for JPEG rounding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    static PCPE_ACT_SKETCH_9 startResult(File file) {
        Intent intent = new Intent().putExtra("path", file.getAbsolutePath());
        return Robolectric.buildActivity(PCPE_ACT_SKETCH_9.class, intent).setup().get();
    }

    @Test
    public void resultShowsSharesAndDeletesTheSavedImage() throws Exception {
        // FileProvider caches its roots statically; each Robolectric test has new app folders.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap());
        File file = saveJpeg("1700000000000.jpg", Color.RED);
        PCPE_ACT_SKETCH_9 activity = startResult(file);

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.pcpe_img_result)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertTrue(Color.red(shown.getPixel(20, 15)) > 240 && Color.green(shown.getPixel(20, 15)) < 15);

        activity.findViewById(R.id.pcpe_btn_share).performClick();
        // The click must start a chooser that wraps the send intent. The file travels in
        // EXTRA_STREAM as a content URI of the app's provider, not as a file URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.selvinor.sketch.art.tap.sketch.pcpe.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/PencilSketch/1700000000000.jpg"));

        activity.findViewById(R.id.pcpe_btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must only dismiss the dialog: the file stays on disk and the
        // activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the click and dismiss work posted to the main looper before the dialog and file
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.pcpe_btn_delete).performClick();
        // A fresh dialog is fetched because the first one was dismissed. Its positive button must
        // remove the file and finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds an anonymous ad with a fixed body and call to action. destroy sets the one-element
     * array, so the caller can check afterwards whether the listener released the ad.
     */
    static UnifiedNativeAd nativeAd(final String headline, final boolean[] destroyed) {
        return new UnifiedNativeAd() {
            public String getHeadline() { return headline; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public VideoController getVideoController() { return new VideoController(); }
            public void destroy() { destroyed[0] = true; }
        };
    }

    /**
     * Requires exactly one child in the placeholder, so a replaced ad must have been removed
     * rather than stacked. The headline is then read from the UnifiedNativeAdView's headline view.
     */
    static String shownHeadline(FrameLayout placeholder) {
        assertEquals(1, placeholder.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) placeholder.getChildAt(0);
        return ((TextView) adView.getHeadlineView()).getText().toString();
    }

    @Test
    public void loadedNativeAdFillsThePlaceholderAndReplacesTheOldOne() throws Exception {
        PCPE_ACT_SKETCH_9 result = startResult(saveJpeg("1.jpg", Color.BLUE));
        // Lets work that the activity posted during setup run before the listener is called by
        // hand.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout placeholder = (FrameLayout) result.findViewById(R.id.fl_adplaceholder);
        boolean[] firstDestroyed = new boolean[1];
        new NativeAdLoadedListener2(result).onUnifiedNativeAdLoaded(nativeAd("First", firstDestroyed));
        assertEquals("First", shownHeadline(placeholder));
        // A second listener instance replaces the first ad and destroys it. The current ad is
        // therefore kept outside the listener instance.
        new NativeAdLoadedListener2(result).onUnifiedNativeAdLoaded(nativeAd("Second", new boolean[1]));
        assertEquals("Second", shownHeadline(placeholder));
        assertTrue(firstDestroyed[0]);

        // The same fill is checked on PCPE_ACT_SKETCH_5 through the other listener class.
        PCPE_ACT_SKETCH_5 creations = Robolectric.buildActivity(PCPE_ACT_SKETCH_5.class).setup().get();
        new NativeAdLoadedListener(creations).onUnifiedNativeAdLoaded(nativeAd("Gallery ad", new boolean[1]));
        assertEquals("Gallery ad", shownHeadline((FrameLayout) creations.findViewById(R.id.fl_adplaceholder)));
    }
}
