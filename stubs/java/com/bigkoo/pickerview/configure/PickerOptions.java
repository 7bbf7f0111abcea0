/* Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
   serves: what the builder collects for the time picker, written from the builder's callers. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings of a time picker.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The unit shown after each of the six wheels. */
    public String[] labels = {"", "", "", "", "", ""};
    public String titleText = "";
    public Calendar startDate;
    public Calendar endDate;
}
