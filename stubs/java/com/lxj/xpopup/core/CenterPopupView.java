/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: the popup in the
   middle of the screen, written from its callers. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A popup as wide as its content, in the middle of the screen.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        windowGravity = Gravity.CENTER;
        windowWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
