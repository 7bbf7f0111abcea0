/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: the options the
   builder hands to a popup, written from the builder's callers. */
package com.lxj.xpopup.core;

/**
 * How a popup may be closed besides its own buttons.
 */
public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
}
