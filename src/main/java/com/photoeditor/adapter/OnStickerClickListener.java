package com.photoeditor.adapter;

import android.view.View;

/**
 * Told which item of the list was tapped, by the string that the item shows.
 */
public interface OnStickerClickListener {
    void onStickerClick(View view, String item);
}
