/*
 * Blocks finger input on a ViewPager: both touch hooks return false, so it never intercepts or
 * consumes an event, and pages change only when code selects one.
 */
package com.veldatro.bbaj.view.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores swipes; its pages change only through its tabs (setCurrentItem).
 */
public class ViewPagerNo extends ViewPager {

    public ViewPagerNo(Context context) {
        super(context);
    }

    public ViewPagerNo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
