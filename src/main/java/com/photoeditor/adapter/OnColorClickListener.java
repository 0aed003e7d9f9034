package com.photoeditor.adapter;

import android.view.View;

/**
 * Told which item of the list was tapped, by the string that the item shows.
 */
public interface OnColorClickListener {
    void onColorClick(View view, String item);
}
