/* Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
   serves: the listener of the time picker, written from its callers. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked date and time when the picker is confirmed.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
