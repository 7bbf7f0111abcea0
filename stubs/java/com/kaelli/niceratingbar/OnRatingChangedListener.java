/* Stand-in for the NiceRatingBar library (com.kaelli.niceratingbar), which no registry here serves:
   the listener of the star bar, written from its callers. */
package com.kaelli.niceratingbar;

/**
 * Told the new rating whenever the user changes it.
 */
public interface OnRatingChangedListener {

    void onRatingChanged(float rating);
}
