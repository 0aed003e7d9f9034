/*
 * Drives the progress bar of one ad grid cell while the image loader fetches that cell's icon. The
 * bar is shown at zero when loading begins and hidden on success or failure.
 * AdImageProgressListener shares the same bar and fills it in between.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

class AdImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    /**
     *
     *  Progress Listener on Ad Image Loading
     *
     */

    final AdsGridAdapter adapter;
    /**
     * The bar belongs to a single grid cell, and AdsGridAdapter builds a new listener for each
     * cell's bar on every getView call.
     */
    private final ProgressBar progressBar;

    AdImageLoadListener ( final AdsGridAdapter adapter, final ProgressBar progressBar )
    {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted ( String imageUri, View view )
    {
        // onLoadingStarted resets the bar to 0 and shows it. onLoadingFailed and onLoadingComplete
        // both hide it.
        progressBar.setProgress ( 0 );
        progressBar.setVisibility ( View.VISIBLE );
    }

    @Override
    public void onLoadingFailed ( String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason )
    {
        // Hiding the bar on failure means a cell whose icon will not arrive is not left with a
        // stalled bar.
        progressBar.setVisibility ( View.GONE );
    }

    @Override
    public void onLoadingComplete ( String imageUri, View view, Bitmap loadedImage )
    {
        progressBar.setVisibility ( View.GONE );
    }
}
