/*
 * Turns the image loader's byte counts into a 0 to 100 percentage on the ad cell's progress bar.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;
import android.widget.ProgressBar;

class AdImageProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
    /**
     *
     *  Progress Listener on Ad Image Loading
     *
     */

    final AdsGridAdapter adapter;
    private final ProgressBar progressBar;

    AdImageProgressListener ( final AdsGridAdapter adapter, final ProgressBar progressBar )
    {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressUpdate ( String imageUri, View view, int current, int total )
    {
        // Multiplying by 100.0f first forces float division, so current 512 and total 2048 give
        // 25.0, which rounds to 25.
        progressBar.setProgress ( Math.round ( 100.0f * current / total ) );
    }
}
