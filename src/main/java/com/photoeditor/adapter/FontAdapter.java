/*
 * Fills the string-list strip with a white "Abc" sample for each font. createView builds a centred
 * 20 sp text view for every item, and bind sets its typeface, loaded from the asset path that is
 * the item's string. A tap reports that path to the listener, which must be set before any tap.
 */
package com.photoeditor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A sample word in each font, from asset paths.
 */
public class FontAdapter extends StringListAdapter {
    private OnFontClickListener listener;

    public FontAdapter(String[] items, Context context) {
        super(items, context, 0);
    }

    public void setOnItemClickListener(OnFontClickListener listener) {
        this.listener = listener;
    }

    @Override
    View createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setText("Abc");
        return view;
    }

    @Override
    void bind(View view, String item, int size) {
        ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), item));
    }

    @Override
    public void onClick(View view) {
        // The tag is the font path that onBindViewHolder stored on this view.
        listener.onFontClick(view, (String) view.getTag());
    }
}
