package com.veldatro.bbaj.uitls.image;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of the photo pickers, laid out in full inside the page's scrolling: with the support
 * library's auto-measure a wrap_content grid is measured with all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
