/*
 * GridView that, while expanded (the default), measures itself tall enough to hold all its rows.
 * It writes that height into its layout params, so the grid takes its full height instead of
 * scrolling inside a smaller box. When it is not expanded, it measures normally.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PCPE_ACT_SKETCH_7 extends GridView {
    boolean expanded = true;

    public PCPE_ACT_SKETCH_7(Context context) {
        super(context);
    }

    public PCPE_ACT_SKETCH_7(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PCPE_ACT_SKETCH_7(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Measure with the largest AT_MOST height so every row is laid out
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
            // The measured height is written back to the layout params so the parent lays the grid
            // out at its full height.
            getLayoutParams().height = getMeasuredHeight();
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A change here takes effect on the next measure pass; this setter does not request a new
     * layout.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
