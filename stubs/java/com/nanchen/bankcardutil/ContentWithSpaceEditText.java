/* Stand-in for the bank card utility library (com.nanchen.bankcardutil), which no registry here
   serves: the card number field, written from its callers. */
package com.nanchen.bankcardutil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A digits-only field that shows the number in groups of four ("6222 0212 3456 7890"); callers
 * strip the spaces when they read it.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The phone keyboard's key listener lets the grouping spaces through; a number one would drop them.
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Replacing the text calls this watcher again, which then finds nothing to change.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                    setSelection(s.length());
                }
            }
        });
    }
}
