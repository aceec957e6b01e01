/*
 * Watches each tap's release in onInterceptTouchEvent and calls clickDouble when two releases fall
 * less than 300 ms apart, while still passing every touch on to the children.
 */
package com.zenbefen.evterio.base.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that reports two taps in quick succession (within 300 ms) as a double click.
 */
public class DoubleClickFrameLayout extends FrameLayout {

    public interface ClickDouble {
        void onClickDouble();
    }

    private static final long DOUBLE_TAP_MS = 300;

    private ClickDouble clickDouble;
    private long lastTap;

    public DoubleClickFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickDouble(ClickDouble clickDouble) {
        this.clickDouble = clickDouble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            long now = SystemClock.uptimeMillis();
            if (now - lastTap < DOUBLE_TAP_MS && clickDouble != null) {
                clickDouble.onClickDouble();
                // Resetting to 0 makes a third quick tap start a new pair rather than fire again:
                // releases at 1000 and 1250 ms fire once, and a third at 1400 ms does not.
                lastTap = 0;
            } else {
                lastTap = now;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
