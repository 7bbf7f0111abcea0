/* Stand-in for the DialogV3 library (com.kongzue.dialog), which no registry here serves: the dialog
   look the callers name, written from its callers. */
package com.kongzue.dialog.util;

/**
 * Dialog settings.
 */
public class DialogSettings {

    /**
     * The looks a dialog can be given.
     */
    public enum STYLE {
        STYLE_IOS
    }
}
