/*
 * Full-screen loader screen that starts loading an interstitial ad when it is created. On each
 * resume it posts an AdShowRunnable to run two seconds later. The Handler is recreated in
 * onResume, and its pending callbacks are cleared on pause and on destroy, so the runnable fires
 * only while the screen stays in the foreground.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PCPE_ACT_SKETCH_6 extends Activity {
    Handler handler;
    InterstitialAd interstitialAd;

    private void loadInterstitial() {
        if (!interstitialAd.isLoaded()) {
            // The request is flagged for child-directed treatment, and no request is made if an ad
            // is already loaded.
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loader_screen);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new AdClosedListener2(this));
        loadInterstitial();
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending post on this handler, including the delayed ad
        // runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        handler = new Handler();
        handler.postDelayed(new AdShowRunnable(this), 2000L);
        super.onResume();
    }
}
