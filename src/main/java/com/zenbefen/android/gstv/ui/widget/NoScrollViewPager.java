/*
 * Extends NoPreloadViewPager so that only code changes the page: both touch hooks leave every
 * event unhandled, and the one-argument setCurrentItem always goes to the two-argument form.
 */
package com.zenbefen.android.gstv.ui.widget;

import android.content.Context;
import android.support.v4.view.NoPreloadViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The home screen's pager: the bottom tabs switch its pages, a swipe does not.
 */
public class NoScrollViewPager extends NoPreloadViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes no touch, so a drag never reaches the pager's own scrolling.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The false is ViewPager's smooth-scroll flag, so a tab switch jumps straight to the page.
        super.setCurrentItem(item, false);
    }
}
