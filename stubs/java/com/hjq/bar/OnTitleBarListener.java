/* Stand-in for the TitleBar library (com.hjq.bar), which no registry here serves: the listener the
   screens give the bar, written from their callers. */
package com.hjq.bar;

import android.view.View;

/**
 * Told when the left (back), title or right part of a TitleBar is tapped.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
