/*
 * Backs a grid of saved creations with a list of file paths. Each cell shows one image loaded by
 * Glide and, through GalleryItemClickListener, opens that image in PCPE_ACT_SKETCH_9 when tapped.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    final PCPE_ACT_SKETCH_5 activity;
    /**
     * Holds path strings in insertion order, so a path's index here is its grid position.
     */
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public GalleryAdapter(PCPE_ACT_SKETCH_5 activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    void addItem(String path) {
        this.items.add(path);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Returns null rather than the path, so code that needs the path reads items directly, as
        // GalleryItemClickListener does.
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder"})
    public View getView(int position, View view, ViewGroup parent) {
        // A new cell is inflated on every call, and the recycled view argument is not reused.
        View cell = this.inflater.inflate(R.layout.support_grid, parent, false);
        ImageView imageView = (ImageView) cell.findViewById(R.id.pcpe_img_sub_creation);
        imageView.setOnClickListener(new GalleryItemClickListener(this, position));
        // Glide loads the file asynchronously, so the cell is returned before its image appears.
        Glide.with(this.activity).load((String) this.items.get(position)).into(imageView);
        return cell;
    }
}
