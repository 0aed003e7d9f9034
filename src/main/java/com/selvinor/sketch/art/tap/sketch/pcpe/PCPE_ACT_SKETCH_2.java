/*
 * Home screen wiring. onCreate stores the screen width, initializes the process-wide image loader
 * once, attaches a listener to each button, and starts both the cross-promotion list load and a
 * native ad request. A picked photo comes back through onActivityResult to EasyImage with a
 * PhotoPickerCallback, and onPhotosReturned opens the sketch screen with the first file's uri. The
 * apps dialog reads the static lists in AdsData.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pcpe.adsnetwork.AdsData;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Home screen: pick a photo, my creations, rate, more apps, the cross-promotion apps dialog, a
 * native ad and the exit confirmation.
 */
public class PCPE_ACT_SKETCH_2 extends Activity {
    /**
     * The width in pixels, rewritten on every onCreate. It is static so other classes can read it
     * without this activity.
     */
    static int screenWidth;
    DisplayImageOptions imageOptions;
    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pcpe_act_sketch_2);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The loader is a singleton, so this check keeps a second creation of this screen from
        // initializing it again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // Images shown with these options are cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        findViewById(R.id.btn_pick_photo).setOnClickListener(new PhotoPickClickListener(this));
        findViewById(R.id.btn_my_creations).setOnClickListener(new OpenSketchClickListener(this));
        findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.btn_more_apps).setOnClickListener(new OpenPlayUrlClickListener(this));
        new ApplicationsLoadTask(this).execute(new String[0]);
        // The ad unit id comes from a string resource. A loaded ad goes to NativeAdLoadedListener3
        // and a failure goes to AdFailedListener.
        new AdLoader.Builder(this, getString(R.string.ads_native)).forUnifiedNativeAd(new NativeAdLoadedListener3(this))
                .withAdListener(new AdFailedListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    void populateUnifiedNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView view) {
        PhotoApplication.fillNativeAdView(ad, view, new VideoLifecycleListener3(this));
    }

    /**
     * True when storage access is granted; otherwise asks for it and answers false.
     */
    boolean checkPermissions() {
        // Both read and write access must already be granted for the method to answer true.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The user's answer arrives later through the activity's permission callback, under
        // request code 1. The caller therefore gets false now and has to act again after granting.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    void onPhotosReturned(List files) {
        // Only the first file is used, so the list must be non-empty and hold File objects, or the
        // get or the cast fails.
        startActivity(new Intent(this, PCPE_ACT_SKETCH_1.class).setData(Uri.fromFile((File) files.get(0))));
    }

    /**
     * Shows the loaded cross-promotion apps in a dialog; nothing when the list is empty.
     */
    void displayApplications() {
        if (AdsData.appLinks.size() > 0) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.pcpe_home_apps_dialog);
            // The cast requires the layout to declare this view as PCPE_ACT_SKETCH_7.
            PCPE_ACT_SKETCH_7 grid = (PCPE_ACT_SKETCH_7) dialog.findViewById(R.id.grid_apps);
            grid.setAdapter(new AdsGridAdapter(this, AdsData.appLinks));
            dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to EasyImage, whatever its request code.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new PhotoPickerCallback(this));
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to exit ?");
        // Cancelable, so the back key closes the question without exiting.
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new FinishActivityClickListener(this));
        builder.setNegativeButton("No", new CancelDialogClickListener(this));
        builder.create().show();
    }
}
