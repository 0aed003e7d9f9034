package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

/**
 * My creations: a grid of the JPEGs in the save directory; a tap opens the result screen.
 */
public class PCPE_ACT_SKETCH_5 extends Activity {
    UnifiedNativeAd nativeAd;
    InterstitialAd interstitialAd;
    PCPE_ACT_SKETCH_7 gridView;

    /**
     * Fills the native ad view with the ad's texts and hands the ad to it.
     */
    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        PhotoApplication.fillNativeAdView(ad, adView, new VideoLifecycleListener(this));
    }

    /**
     * Called when a creation is opened: shows the interstitial if one is loaded.
     */
    void onCreationOpened() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pcpe_act_sketch_5);
        gridView = (PCPE_ACT_SKETCH_7) findViewById(R.id.pcpe_grid_creations);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new AdClosedListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.ads_native))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new SketchAdFailListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Lists the saved JPEGs anew on each resume, so a creation deleted meanwhile is gone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GalleryAdapter adapter = new GalleryAdapter(this, this);
        File[] files = new File(Environment.getExternalStorageDirectory() + getString(R.string.pcpe_save_directory_img)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    adapter.addItem(file.getAbsolutePath());
                }
            }
        }
        gridView.setAdapter(adapter);
    }
}
