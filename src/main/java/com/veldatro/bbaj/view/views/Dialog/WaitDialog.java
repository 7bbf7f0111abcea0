package com.veldatro.bbaj.view.views.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Dialog showing a spinner and a message while a request runs. It stays until the screen
 * dismisses it (or, when allowed, a touch outside closes it).
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private CharSequence message;

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        protected View createContentView(BaseDialog dialog) {
            LinearLayout layout = newColumn();
            layout.addView(new ProgressBar(context));
            layout.addView(newText(message));
            return layout;
        }
    }
}
