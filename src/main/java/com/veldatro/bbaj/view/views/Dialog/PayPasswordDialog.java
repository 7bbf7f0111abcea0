/*
 * Builder for a pay-password prompt: show lays out the title, subtitle and amount as centred text,
 * then an InputPassView and a cancel button. There is no confirm button, because the field's
 * change listener ends the dialog on success. The password is read from the field only once it
 * holds InputPassView.LENGTH digits.
 */
package com.veldatro.bbaj.view.views.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.veldatro.bbaj.view.views.InputPassView;

/**
 * Dialog asking for the six-digit pay password, above the title, subtitle and amount. The
 * sixth digit closes it and hands the password to the listener; cancel closes it too.
 */
public final class PayPasswordDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private CharSequence title;
        private CharSequence subTitle;
        private CharSequence money;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setMoney(CharSequence money) {
            this.money = money;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected View createContentView(final BaseDialog dialog) {
            LinearLayout layout = newColumn();
            layout.addView(newText(title));
            layout.addView(newText(subTitle));
            layout.addView(newText(money));
            // Final so the listener below can read the password from this same field.
            final InputPassView passView = new InputPassView(context);
            passView.setOnPasswordChangedListener(new InputPassView.OnPasswordChangedListener() {
                @Override
                public void setPasswordChanged(int length) {
                    // The field's length filter stops input at six, so only the edit that adds the
                    // sixth digit passes. For example, typing 1,2,3,4,5,6 reports lengths 1 to 6,
                    // and only the last one passes; deleting digits never does.
                    if (length == InputPassView.LENGTH) {
                        dialog.dismiss();
                        // The dialog is dismissed before the listener runs; the text is then read
                        // from the field, which still holds it.
                        listener.onCompleted(dialog, passView.getPassword());
                    }
                }
            });
            layout.addView(passView);
            layout.addView(newButton("取消", dialog, () -> listener.onCancel(dialog)));
            return layout;
        }
    }

    public interface OnListener {
        void onCompleted(BaseDialog dialog, String password);

        void onCancel(BaseDialog dialog);
    }
}
