/* Stand-in for the DialogV3 library (com.kongzue.dialog), which no registry here serves: the limits
   of the input dialog's field, written from its callers. */
package com.kongzue.dialog.util;

/**
 * How much may be typed into the input dialog.
 */
public class InputInfo {
    private int MAX_LENGTH;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }
}
