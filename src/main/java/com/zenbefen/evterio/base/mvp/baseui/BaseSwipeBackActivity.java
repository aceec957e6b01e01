/*
 * Closes the screen on a rightward fling that begins near the left edge, watching every touch
 * without consuming it.
 */
package com.zenbefen.evterio.base.mvp.baseui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.base.mvp.persenter.BasePresenter;

/**
 * A presenter screen that a swipe to the right, started at its left edge, closes.
 */
public abstract class BaseSwipeBackActivity<P extends BasePresenter> extends BaseActivity<P> {

    private GestureDetector swipeBack;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBack == null) {
            // The edge band is 24 dp in pixels, for example 72 px at density 3.
            final float edge = 24 * getResources().getDisplayMetrics().density;
            swipeBack = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // The fling must also travel more than a third of the window width, for
                    // example over 360 px on a 1080 px window, and move faster sideways than up or
                    // down.
                    if (e1 != null && e1.getX() < edge && e2.getX() - e1.getX() > getWindow().getDecorView().getWidth() / 3f
                            && Math.abs(velocityX) > Math.abs(velocityY)) {
                        onBackPressed();
                        return true;
                    }
                    return false;
                }
            });
        }
        swipeBack.onTouchEvent(ev);
        // Every event still goes on to super, so the views below see it, even a fling that closed
        // the screen.
        return super.dispatchTouchEvent(ev);
    }
}
