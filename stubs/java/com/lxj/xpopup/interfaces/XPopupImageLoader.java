/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: how the image
   viewer gets its picture drawn, written from its callers. */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/**
 * Fills the image viewer's ImageView with the picture at the given address.
 */
public interface XPopupImageLoader {

    void loadImage(int position, Object uri, ImageView imageView);
}
