package com.veldatro.bbaj.view.views.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog of the app's builders (wait, message, toast, select, pay password). It keeps lists of
 * show and dismiss listeners; a show listener added while the dialog is already showing runs at
 * once.
 */
public class BaseDialog extends Dialog {

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                for (OnShowListener listener : new ArrayList<>(showListeners)) {
                    listener.onShow(BaseDialog.this);
                }
            }
        });
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                    listener.onDismiss(BaseDialog.this);
                }
            }
        });
    }

    /**
     * Calls the listener when the dialog shows, or at once when it is showing already.
     */
    public void addOnShowListener(OnShowListener listener) {
        if (isShowing()) {
            listener.onShow(this);
        } else {
            showListeners.add(listener);
        }
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * Builds the content of one kind of dialog and shows it.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder> {
        protected final Context context;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        /**
         * The view shown in the dialog; its buttons may close the given dialog.
         */
        protected abstract View createContentView(BaseDialog dialog);

        /**
         * A vertical column with a margin of 16dp, holding the dialog's views.
         */
        protected LinearLayout newColumn() {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            int padding = dp(16);
            layout.setPadding(padding, padding, padding, padding);
            return layout;
        }

        protected TextView newText(CharSequence text) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, dp(8), 0, dp(8));
            textView.setText(text);
            return textView;
        }

        /**
         * A button that closes the dialog, then runs the action.
         */
        protected Button newButton(CharSequence text, final BaseDialog dialog, final Runnable action) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    action.run();
                }
            });
            return button;
        }

        /**
         * A row sharing its width evenly between the views.
         */
        protected LinearLayout newRow(View... views) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (View view : views) {
                row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            return row;
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density);
        }

        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(context);
            dialog.setContentView(createContentView(dialog));
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
