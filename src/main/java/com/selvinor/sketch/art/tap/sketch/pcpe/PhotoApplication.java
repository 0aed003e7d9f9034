/*
 * Application class holding process-wide static state that the screens share: screen and page
 * sizes, a scale factor, a shared bitmap, ad and session counters, and store and share strings. It
 * also provides helpers for an in-place JSONArray shuffle, a network check and filling native ad
 * views.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class PhotoApplication extends Application {
    public static float scaleFactor;
    public static Bitmap sharedBitmap;
    public static int screenWidth = 1080;
    public static int screenHeight = 1920;
    public static int pageWidth, pageHeight, adCounter = 0, sessionCounter = 0;
    public static String searchUrl = "market://search?q=pub:Sample+Studio+Apps";
    public static String websiteUrl = "http://apps.example/";
    public static String shareText = "";
    public static String marketDetailsUrl = "market://details?id=";
    public static String appStoreUrl = "market://details?id=";

    /**
     * Fisher–Yates shuffle done in place, working from the last index down. At each step the slot
     * swaps with a random index from 0 up to itself. For a length of 3, last=2 picks from 0..2,
     * last=1 picks from 0..1, and last=0 swaps index 0 with itself. The same array object is
     * returned, and an empty array comes back unchanged.
     */
    public static JSONArray shuffleArray(JSONArray array) throws JSONException {
        Random random = new Random();
        for (int last = array.length() - 1; last >= 0; last--) {
            int index = random.nextInt(last + 1);
            Object item = array.get(index);
            array.put(index, array.get(last));
            array.put(last, item);
        }
        return array;
    }

    public static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Returns false when there is no active network; a network that is still connecting counts
        // as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows a loaded native ad's texts in its view (ad_unified_*) and hands the ad and the
     * screen's video callbacks on.
     */
    static void fillNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView, VideoController.VideoLifecycleCallbacks callbacks) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        // The callbacks go onto the ad's video controller before the ad is bound to the view.
        ad.getVideoController().setVideoLifecycleCallbacks(callbacks);
        adView.setNativeAd(ad);
    }
}
