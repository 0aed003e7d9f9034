/*
 * Swaps the text input for a horizontal color list. The recycler is shown, the edit field and
 * keyboard are hidden, and a new TextColorAdapter over activity.textColors is attached with a
 * TextColorSelectListener.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class ShowColorsClick implements View.OnClickListener {
    /**
     *
     * Show the color list in place of the text input
     *
     */

    final PCPE_ACT_SKETCH_3 activity;

    ShowColorsClick ( final PCPE_ACT_SKETCH_3 activity )
    {
        this.activity = activity;
    }


    @Override
    public void onClick ( View view )
    {
        activity.fontRecycler.setVisibility ( View.VISIBLE );
        activity.editText.setVisibility ( View.GONE );
        activity.hideKeyboard ();
        // A new layout manager and adapter are set on every click, replacing whatever this
        // recycler showed before.
        activity.fontRecycler.setLayoutManager ( new LinearLayoutManager ( activity, LinearLayoutManager.HORIZONTAL, false ) );
        com.photoeditor.adapter.TextColorAdapter colorAdapter = new com.photoeditor.adapter.TextColorAdapter ( activity.textColors, activity );
        activity.fontRecycler.setAdapter ( colorAdapter );

        colorAdapter.setOnItemClickListener ( new TextColorSelectListener ( this ) );
    }
}
