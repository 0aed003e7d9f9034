package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

/**
 * Result screen: shows the saved image (extra "path") with share and delete buttons and a native ad.
 */
public class PCPE_ACT_SKETCH_9 extends Activity {
    String imagePath;
    AlertDialog.Builder deleteDialogBuilder;
    UnifiedNativeAd nativeAd;

    /**
     * A content uri of the file that other apps may read, through the FileProvider of the manifest.
     */
    static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Fills the native ad view with the ad's texts and hands the ad to it.
     */
    static void populateNativeAdView(PCPE_ACT_SKETCH_9 activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        PhotoApplication.fillNativeAdView(ad, adView, new VideoLifecycleListener2(activity));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pcpe_act_sketch_9);
        imagePath = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.pcpe_img_result)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.pcpe_btn_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.pcpe_btn_delete).setOnClickListener(new DeleteClickListener(this));
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.ads_native))
                .forUnifiedNativeAd(new NativeAdLoadedListener2(this))
                .withAdListener(new NativeAdFailListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
