/* Stand-in for the DialogV3 library (com.kongzue.dialog), which no registry here serves: the button
   listener of the input dialog, written from its callers. */
package com.kongzue.dialog.interfaces;

import android.view.View;

/**
 * Told the typed text when the button is pressed; returning true keeps the dialog open.
 */
public interface OnInputDialogButtonClickListener {

    boolean onClick(View v, String inputStr);
}
