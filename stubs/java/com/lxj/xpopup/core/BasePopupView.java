/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: the popup view
   shown in a dialog, written from its callers. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A popup. The first show() inflates getImplLayoutId() into the view, calls onCreate() (where
 * subclasses find their views) and puts the view in a dialog; later shows open the same dialog
 * again. The content is kept within getMaxWidth() and getMaxHeight().
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** Where the dialog sits on the screen and how wide it is; set by the kinds of popup. */
    int windowGravity;
    int windowWidth;
    int windowHeight;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout of the popup's content; 0 when the content is built in code.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, on the first show, after the layout is inflated.
     */
    protected void onCreate() {
    }

    protected int getMaxWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected int getMaxHeight() {
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.85f);
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(windowGravity);
            window.setLayout(windowWidth, windowHeight);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
    }

    private static int limit(int measureSpec, int max) {
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(measureSpec)), mode);
    }
}
