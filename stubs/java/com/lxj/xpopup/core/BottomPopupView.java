/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: the popup that
   rises from the bottom of the screen, written from its callers. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A popup across the full width of the screen, at its bottom.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        windowGravity = Gravity.BOTTOM;
        windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
