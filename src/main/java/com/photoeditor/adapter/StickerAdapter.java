/*
 * Fills the string-list strip with a thumbnail of each sticker. The asset is decoded subsampled to
 * fit the item's side, and the view's default scale type keeps the whole image inside the padded
 * square. A tap hands the asset path to the sticker listener, which must be set first.
 */
package com.photoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.photoeditor.bitmap.utils.BitmapLoader;

/**
 * Sticker thumbnails from asset paths.
 */
public class StickerAdapter extends StringListAdapter {
    private OnStickerClickListener listener;

    public StickerAdapter(String[] items, Context context) {
        super(items, context, 0);
    }

    public void setOnItemClickListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    View createView() {
        ImageView view = new ImageView(context);
        view.setPadding(6, 6, 6, 6);
        return view;
    }

    @Override
    void bind(View view, String item, int size) {
        ((ImageView) view).setImageBitmap(BitmapLoader.loadAsset(context, new int[]{size, size}, item));
    }

    @Override
    public void onClick(View view) {
        // Reports the path stored as the tag when the item was bound.
        listener.onStickerClick(view, (String) view.getTag());
    }
}
