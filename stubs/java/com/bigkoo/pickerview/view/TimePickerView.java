/* Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
   serves: a date and time picker in a dialog, written from its callers. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A dialog at the bottom of the screen with a cancel button, the title and a confirm button above
 * one wheel per shown field (year, month, day, hour, minute, second), each followed by its label.
 * The wheels start at the current time and always show a time within the range: a turn that
 * leaves it moves them to the nearest end. Confirm hands the shown time to the listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Dialog dialog;

    public TimePickerView(PickerOptions pickerOptions) {
        options = pickerOptions;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(options.context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = addText(top, "取消", 0);
        TextView title = addText(top, options.titleText, 1);
        title.setGravity(Gravity.CENTER);
        TextView confirm = addText(top, "确定", 0);
        root.addView(top);

        LinearLayout wheelRow = new LinearLayout(options.context);
        wheelRow.setGravity(Gravity.CENTER);
        NumberPicker.OnValueChangeListener onTurn = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showOnWheels(selected());
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = new NumberPicker(options.context);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setOnValueChangedListener(onTurn);
            TextView label = new TextView(options.context);
            label.setText(options.labels[i]);
            if (!options.type[i]) {
                wheels[i].setVisibility(View.GONE);
                label.setVisibility(View.GONE);
            }
            wheelRow.addView(wheels[i]);
            wheelRow.addView(label);
        }
        wheels[0].setMinValue(options.startDate.get(Calendar.YEAR));
        wheels[0].setMaxValue(options.endDate.get(Calendar.YEAR));
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        wheels[2].setMinValue(1);
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        wheels[5].setMaxValue(59);
        root.addView(wheelRow);
        showOnWheels(inRange(Calendar.getInstance()));

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                options.timeSelectListener.onTimeSelect(selected().getTime(), v);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    /**
     * The time the wheels show, moved into the range. A day past the end of the month becomes its
     * last day.
     */
    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        calendar.set(Calendar.DAY_OF_MONTH,
                Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return inRange(calendar);
    }

    private Calendar inRange(Calendar calendar) {
        if (calendar.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (calendar.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return calendar;
    }

    private void showOnWheels(Calendar calendar) {
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private TextView addText(LinearLayout row, String text, int weight) {
        TextView view = new TextView(options.context);
        view.setText(text);
        int padding = (int) (15 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        row.addView(view, new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }
}
