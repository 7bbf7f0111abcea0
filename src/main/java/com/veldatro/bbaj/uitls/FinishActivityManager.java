package com.veldatro.bbaj.uitls;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Closes screens left open behind the current one, e.g. the order form once the order is paid.
 * The open activities are the ones utilcode tracks since App called Utils.init.
 */
public class FinishActivityManager {

    private static final FinishActivityManager MANAGER = new FinishActivityManager();

    public static FinishActivityManager getManager() {
        return MANAGER;
    }

    /**
     * Finishes every open activity of the class.
     */
    public void finishActivity(Class<? extends Activity> cls) {
        ActivityUtils.finishActivity(cls);
    }
}
