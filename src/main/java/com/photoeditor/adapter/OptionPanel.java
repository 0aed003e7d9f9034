/*
 * Fills the string-list strip with a thumbnail of each filter image. bind decodes the asset
 * subsampled to fit the item's side and shows it cropped to the square, inside a 6 px padding. A
 * tap hands the asset path to the filter listener, which must be set before then.
 */
package com.photoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.photoeditor.bitmap.utils.BitmapLoader;

/**
 * Filter thumbnails from asset paths.
 */
public class OptionPanel extends StringListAdapter {
    private OnFilterClickListener listener;

    public OptionPanel(String[] items, Context context, int height) {
        super(items, context, height);
    }

    public void setOnItemClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    View createView() {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(6, 6, 6, 6);
        return view;
    }

    @Override
    void bind(View view, String item, int size) {
        ((ImageView) view).setImageBitmap(BitmapLoader.loadAsset(context, new int[]{size, size}, item));
    }

    @Override
    public void onClick(View view) {
        // The tag holds the asset path of the item that was bound last to this view.
        listener.onFilterClick(view, (String) view.getTag());
    }
}
