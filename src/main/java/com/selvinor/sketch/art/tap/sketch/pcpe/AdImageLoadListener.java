package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

class AdImageLoadListener extends com.c.a.b.f.c {
    /**
     *
     *  Progress Listener on Ad Image Loading
     *
     */

    final AdsGridAdapter adapter;
    private final ProgressBar progressBar;

    AdImageLoadListener ( final AdsGridAdapter adapter, final ProgressBar progressBar )
    {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void a ( String imageUri, View view )
    {
        // The two-argument a resets the bar to 0 and shows it. The overloads taking a fail reason
        // or a bitmap both hide it.
        progressBar.setProgress ( 0 );
        progressBar.setVisibility ( View.VISIBLE );
    }

    @Override
    public void a ( String imageUri, View view, com.c.a.b.a.b_2 failReason )
    {
        progressBar.setVisibility ( View.GONE );
    }

    @Override
    public void a ( String imageUri, View view, Bitmap loadedImage )
    {
        progressBar.setVisibility ( View.GONE );
    }
}
