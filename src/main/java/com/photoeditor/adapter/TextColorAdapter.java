/*
 * Fills the string-list strip with plain colour swatches. Each item is a bare view whose
 * background is parsed from its string. The two constructors differ only in the item side: 0
 * follows the list's height, otherwise the given pixels. A tap reports the colour string to the
 * listener.
 */
package com.photoeditor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A swatch of each colour, from "#rrggbb" strings.
 */
public class TextColorAdapter extends StringListAdapter {
    private OnColorClickListener listener;

    public TextColorAdapter(String[] items, Context context) {
        super(items, context, 0);
    }

    public TextColorAdapter(String[] items, Context context, int height) {
        super(items, context, height);
    }

    public void setOnItemClickListener(OnColorClickListener listener) {
        this.listener = listener;
    }

    @Override
    View createView() {
        return new View(context);
    }

    @Override
    void bind(View view, String item, int size) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so each
        // item must be a valid colour.
        view.setBackgroundColor(Color.parseColor(item));
    }

    @Override
    public void onClick(View view) {
        listener.onColorClick(view, (String) view.getTag());
    }
}
