/*
 * Builder for a yes/no prompt. The setters only store the message, labels and listener; these are
 * read when show builds the view, so they must be set before show.
 */
package com.veldatro.bbaj.view.views.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog with a message and a cancel and a confirm button. Either button closes the dialog and
 * then tells the listener.
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private CharSequence message;
        private CharSequence confirm = "确定";
        private CharSequence cancel = "取消";
        private OnListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setConfirm(CharSequence confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setCancel(CharSequence cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected View createContentView(final BaseDialog dialog) {
            LinearLayout layout = newColumn();
            // The message is read here at show time, so calling setMessage after show changes
            // nothing.
            layout.addView(newText(message));
            // Cancel sits left of confirm, and the two share the row's width equally. Each lambda
            // gets the same dialog the buttons dismiss, so the listener can tell which dialog
            // answered.
            layout.addView(newRow(
                    newButton(cancel, dialog, () -> listener.onCancel(dialog)),
                    newButton(confirm, dialog, () -> listener.onConfirm(dialog))));
            return layout;
        }
    }

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
