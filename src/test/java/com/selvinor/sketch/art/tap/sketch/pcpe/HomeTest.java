/*
 * Robolectric tests of the home activity cover the apps dialog filled from a local server, the
 * rate and more-apps buttons, the back confirmation, and photo picking from a gallery or camera.
 * Before each test, the website url points to a port with nothing listening, so the apps fetch
 * fails unless a test starts its own AppsServer. AsyncTasks run on the calling thread. The
 * ImageLoader singleton is torn down after each test so the next activity can set it up again.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pcpe.adsnetwork.AdsData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import appsserver.AppsServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void serverDown() throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so a request to websiteUrl fails at once.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        PhotoApplication.websiteUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        // With AsyncTasks run inline, their work is done before the call that starts them returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopImageLoader() {
        // ImageLoader is a process-wide singleton; destroying it lets the next test's activity
        // initialise it again.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    private static PCPE_ACT_SKETCH_2 home(boolean storageGranted) {
        // The storage grant decides what the pick button does: without it the button asks for
        // permission, and with it a picker or camera starts.
        if (storageGranted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PCPE_ACT_SKETCH_2 home = Robolectric.setupActivity(PCPE_ACT_SKETCH_2.class);
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static String served(String url) {
        // Keeps the text after the last slash; for example, "x/y/z.png" gives "z.png".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void appsDialogShowsServedAppsWithIconsOpensLinksAndCloses() throws Exception {
        // Port 0 lets the server choose a free port, and its url replaces the unreachable one.
        AppsServer server = AppsServer.start(0);
        try {
            PhotoApplication.websiteUrl = server.url;
            PCPE_ACT_SKETCH_2 home = home(false);
            Dialog dialog = ShadowDialog.getLatestDialog();
            GridView grid = dialog.findViewById(R.id.grid_apps);
            String[] icons = new File("stubs/appsserver/icons").list();
            // The adapter must hold one entry for each file in the icons folder.
            assertEquals(icons.length, grid.getAdapter().getCount());
            // Icons load in the background. The loop idles the looper in 20 ms steps until every
            // cell is laid out and its progress bar is gone, and gives up after 10 seconds.
            for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                boolean shown = grid.getChildCount() == icons.length;
                for (int i = 0; shown && i < icons.length; i++)
                    shown = grid.getChildAt(i).findViewById(R.id.progressbar_ad).getVisibility() == View.GONE;
                if (shown || System.currentTimeMillis() > end) break;
            }
            for (int i = 0; i < icons.length; i++) {
                Bitmap shownIcon = ((BitmapDrawable) ((ImageView) grid.getChildAt(i).findViewById(R.id.img_appicon)).getDrawable()).getBitmap();
                Bitmap servedIcon = BitmapFactory.decodeStream(new FileInputStream("stubs/appsserver/icons/" + served((String) AdsData.appIcons.get(i))));
                // Shown icons may be scaled, so the centre pixel of the shown icon is compared
                // with the served file's pixel at (24, 24).
                assertEquals(servedIcon.getPixel(24, 24), shownIcon.getPixel(shownIcon.getWidth() / 2, shownIcon.getHeight() / 2));
            }
            grid.getChildAt(1).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // The store link uses the icon's file name without ".png", and AdsData.appIcons is in
            // the same order as the cells.
            assertEquals("market://details?id=" + served((String) AdsData.appIcons.get(1)).replace(".png", ""), open.getDataString());
            dialog.findViewById(R.id.btn_close).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void noAppsDialogWhenTheServerIsDownEvenWithAnEarlierList() {
        // AdsData.appLinks is static, so a link from earlier can linger. With the server down, no
        // dialog shows despite it.
        AdsData.appLinks.add("market://details?id=earlier");
        home(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensTheStoreOrToastsOfflineAndMoreAppsSearches() {
        PCPE_ACT_SKETCH_2 home = home(false);
        home.findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());
        home.findViewById(R.id.btn_more_apps).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(PhotoApplication.searchUrl, more.getDataString());
        // Without an active network, the rate button starts nothing and shows a toast instead.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.findViewById(R.id.btn_rate).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please Check Your Internet Connection....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksNoStaysYesFinishes() {
        PCPE_ACT_SKETCH_2 home = home(false);
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The negative button only dismisses the dialog; the positive one below finishes the
        // activity.
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickWithoutStorageAccessAsksForIt() {
        PCPE_ACT_SKETCH_2 home = home(false);
        home.findViewById(R.id.btn_pick_photo).performClick();
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Robolectric records the permission request as a started activity. Nothing else follows
        // it, so no picker opens before access is granted.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void galleryPhotoOpensTheSketchScreen() throws Exception {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        PCPE_ACT_SKETCH_2 home = home(true);
        home.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(home.getCacheDir(), "photo.jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        // The picker's reply carries a file Uri of an 8 x 8 JPEG in the cache, and the home screen
        // passes that Uri on as the data of the PCPE_ACT_SKETCH_1 intent.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent sketch = shadowOf(home).getNextStartedActivity();
        assertEquals(PCPE_ACT_SKETCH_1.class.getName(), sketch.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), sketch.getData());
    }

    @Test
    public void cancelledCameraCaptureDeletesItsFile() {
        // FileProvider caches its roots statically; each Robolectric test has new app folders.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap());
        PCPE_ACT_SKETCH_2 home = home(true);
        home.findViewById(R.id.btn_pick_photo).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        // With no gallery registered in this test, the first started intent is a camera capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EasyImage keeps the file made for the capture. It exists before any result, and the
        // cancelled result removes it.
        File kept = pl.aprilapps.easyphotopicker.EasyImage.lastlyTakenButCanceledPhoto(home);
        assertTrue(kept.exists());
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertFalse(kept.exists());
    }

    @Test
    public void iconProgressIsTheRoundedPercentage() {
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        // 2 of 3 is 66.7 percent; the listener must round it to 67, where truncation would give
        // 66.
        new AdImageProgressListener(null, bar).onProgressUpdate("icon", null, 2, 3);
        assertEquals(67, bar.getProgress());
    }
}
