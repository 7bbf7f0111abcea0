package com.veldatro.bbaj.view.views;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that tells a single tap from a quick repeat: a tap within a second of the last
 * one goes to onFastClick(), any other to onSingleClick().
 */
public abstract class CustomListenter implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * Set so that the first tap always counts as a single one.
     */
    private long lastClickTime = -MIN_CLICK_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick();

    protected abstract void onFastClick();
}
