/*
 * Builder for a list of choices: the setters record the title, items, preset ticks and mode, and
 * show turns each item into a CheckBox whose index is its position. On confirm the boxes are
 * scanned in order, and the ticked ones are collected into a map, so the listener gets positions
 * as well as texts.
 */
package com.veldatro.bbaj.view.views.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dialog with a title and a list of choices to tick. Confirm hands the listener the ticked
 * choices keyed by their position; in single-select mode ticking one clears the others.
 */
public final class SelectDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private CharSequence title;
        private List<String> data = new ArrayList<>();
        private boolean singleSelect;
        private final Set<Integer> select = new HashSet<>();
        private OnListener<String> listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setList(String... data) {
            // Arrays.asList wraps the given array, so the list is fixed in size; the items are
            // read only when show builds the boxes.
            this.data = Arrays.asList(data);
            return this;
        }

        public Builder setSingleSelect() {
            singleSelect = true;
            return this;
        }

        /**
         * Positions ticked when the dialog opens.
         */
        public Builder setSelect(int... positions) {
            // Positions go into a set, so repeats collapse. A position at or past the item count
            // is never matched by the loop below, so it is ignored. Calling this again adds to the
            // earlier positions.
            for (int position : positions) {
                select.add(position);
            }
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected View createContentView(final BaseDialog dialog) {
            LinearLayout layout = newColumn();
            layout.addView(newText(title));
            final List<CheckBox> boxes = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                CheckBox box = new CheckBox(context);
                box.setText(data.get(i));
                box.setChecked(select.contains(i));
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box toggles before this runs, and in single mode the tapped box is
                        // then set checked and all others cleared. So a tap on a ticked box leaves
                        // it ticked, and several preset positions stay ticked until the first tap.
                        if (singleSelect) {
                            for (CheckBox other : boxes) {
                                other.setChecked(other == v);
                            }
                        }
                    }
                });
                boxes.add(box);
                layout.addView(box);
            }
            layout.addView(newRow(
                    newButton("取消", dialog, () -> listener.onCancel(dialog)),
                    newButton("确定", dialog, () -> {
                        // Keys are item positions. For example, items A, B, C with A and C ticked
                        // give {0=A, 2=C}, and nothing ticked gives an empty map.
                        HashMap<Integer, String> selected = new HashMap<>();
                        for (int i = 0; i < boxes.size(); i++) {
                            if (boxes.get(i).isChecked()) {
                                selected.put(i, data.get(i));
                            }
                        }
                        listener.onSelected(dialog, selected);
                    })));
            return layout;
        }
    }

    public interface OnListener<T> {
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        void onCancel(BaseDialog dialog);
    }
}
