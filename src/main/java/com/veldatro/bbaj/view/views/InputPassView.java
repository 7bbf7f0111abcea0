/*
 * EditText set up for numeric, masked entry capped at LENGTH characters. A TextWatcher passes the
 * new length after each edit to the one listener set; PayPasswordDialog uses this to know when the
 * password is full.
 */
package com.veldatro.bbaj.view.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Field for a six-digit pay password, shown as dots. The listener hears the length after each
 * change.
 */
public class InputPassView extends EditText {

    public static final int LENGTH = 6;
    private OnPasswordChangedListener listener;

    public InputPassView(Context context) {
        this(context, null);
    }

    public InputPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter trims typed or pasted input, so the text never exceeds six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are not reported. Only one listener is kept,
                // and a later set replaces it.
                if (listener != null) {
                    listener.setPasswordChanged(s.length());
                }
            }
        });
    }

    public String getPassword() {
        // Returns the digits as typed, without the mask.
        return getText().toString();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordChangedListener {
        void setPasswordChanged(int length);
    }
}
