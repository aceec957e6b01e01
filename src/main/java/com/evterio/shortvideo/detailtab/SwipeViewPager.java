/*
 * A ViewPager whose swiping is switched by setIsScroll: while it is off, the pager neither
 * intercepts nor handles touches, so its pages cannot be dragged.
 */
package com.evterio.shortvideo.detailtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The short-video pager (video, author): swiping between the pages can be turned off.
 */
public class SwipeViewPager extends ViewPager {

    private boolean isScroll = true;

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips the pager's own gesture handling while isScroll is false, so touches pass
        // on to the page's child views.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
