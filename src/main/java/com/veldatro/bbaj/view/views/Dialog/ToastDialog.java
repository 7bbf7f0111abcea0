/*
 * Builder for a short notice: show builds a column with the type's mark over the message, shows it
 * through BaseDialog.Builder.show, then schedules its own dismissal on the main thread.
 */
package com.veldatro.bbaj.view.views.Dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog showing a mark for its type and a short message; it closes itself after the duration
 * (two seconds unless set).
 */
public final class ToastDialog {

    public enum Type {
        /**
         * The only type; its mark is the text drawn above the message.
         */
        FINISH("✓");

        private final String mark;

        Type(String mark) {
            this.mark = mark;
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private Type type = Type.FINISH;
        private CharSequence message;
        private int duration = 2000;

        public Builder(Context context) {
            super(context);
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * How long the dialog stays, in milliseconds.
         */
        public Builder setDuration(int duration) {
            // No bound is applied; a duration of zero dismisses the dialog as soon as the main
            // thread runs the posted task.
            this.duration = duration;
            return this;
        }

        @Override
        protected View createContentView(BaseDialog dialog) {
            LinearLayout layout = newColumn();
            layout.addView(newText(type.mark));
            layout.addView(newText(message));
            return layout;
        }

        @Override
        public BaseDialog show() {
            final BaseDialog dialog = super.show();
            // The delay counts from show, not from when the view is drawn. The dialog is returned
            // at once, so the caller can dismiss it sooner.
            new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, duration);
            return dialog;
        }
    }
}
