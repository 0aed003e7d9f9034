/*
 * Opens PCPE_ACT_SKETCH_9 for the path at a fixed grid position, passing it as the "path" extra,
 * and then notifies the gallery activity.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Intent;
import android.view.View;

class GalleryItemClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;

    GalleryItemClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent().setClass(this.adapter.activity, PCPE_ACT_SKETCH_9.class);
        // The path is read at click time, so it is whatever sits at that position in items at that
        // moment.
        intent.putExtra("path", (String) this.adapter.items.get(this.position));
        this.adapter.activity.startActivity(intent);
        this.adapter.activity.onCreationOpened();
    }
}
