/*
 * Passes a tapped color code to applyTextStyle on the activity, reached through ShowColorsClick,
 * with empty strings for the other two arguments.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.view.View;

class TextColorSelectListener implements com.photoeditor.adapter.OnColorClickListener {
    /**
     *
     * Apply the selected color
     *
     */

    final ShowColorsClick parent;

    TextColorSelectListener ( final ShowColorsClick parent )
    {
        this.parent = parent;
    }

    @Override
    public void onColorClick ( View v, String colorCode )
    {
        parent.activity.applyTextStyle ( colorCode, "", "" );
    }
}
