/*
 * Runs the app end to end under Robolectric against a local AppsServer on a free port.
 * PhotoApplication.websiteUrl is pointed at that server before any activity exists. The launcher's
 * start intent is then replayed into the home activity, which gets time to show a dialog. Its
 * visible texts, the AdsData.appLinks list and a screenshot are reported.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pcpe.adsnetwork.AdsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import appsserver.AppsServer;

/**
 * The start, not part of the test suite: `mvn -q -B test -Dtest=StartApp`. Robolectric is the
 * host: it starts the launcher named in the manifest, lets time pass, opens the activity that the
 * app started, and shows what the home screen holds (printed, and drawn to target/home.png).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppsServer server = AppsServer.start(0);
        // Set before the launcher is built, so every activity created below reads this URL rather
        // than the configured one.
        PhotoApplication.websiteUrl = server.url;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves ACTION_MAIN with CATEGORY_LAUNCHER inside this package and takes the first
        // match. get(0) throws when the manifest declares no launcher.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity loader = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
        // Two seconds of looper time lets the loader's delayed start fire, which LoaderTest pins
        // to at most 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(loader).getNextStartedActivity();
        // Robolectric only records started intents, so the home activity is built here from the
        // recorded intent.
        Activity home = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        // Waits up to 100 rounds of 100 ms, about 10 s, for any dialog. One more second then lets
        // late posted work reach the views.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + launcher + ", then " + home.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("Home screen shows:" + texts);
        Dialog apps = ShadowDialog.getLatestDialog();
        // A missing or hidden dialog is printed as the server not being reached.
        System.out.println(apps == null || !apps.isShowing() ? "No apps list (server not reached)"
                : "Apps list from " + server.url + "start.html: " + AdsData.appLinks);
        View root = home.getWindow().getDecorView();
        // The size comes from the layout done during setup. The white fill gives the PNG an opaque
        // ground under transparent areas.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (apps != null && apps.isShowing()) {
            View dialog = apps.getWindow().getDecorView();
            // Shifts the canvas by half the width and height difference, so the dialog is drawn
            // centred. For example, a 300 x 200 dialog on a 320 x 470 root lands at (10, 135).
            canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // target does not exist there.
        FileOutputStream out = new FileOutputStream("target/home.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Wrote target/home.png");
        server.stop();
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE together with its whole
     * subtree. Each non-empty TextView text, button labels included, is appended in brackets, for
     * example " [Start]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
