package com.evterio.news.page.scenewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The web view of a scene page, scrolling inside the page around it: a vertical drag is offered to
 * the parent first, the web page scrolls by the rest, and what it can't take goes back up.
 */
public class NestedScrollWebView extends WebView {

    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastY;
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int y = (int) ev.getY();
        // The view moves with the page around it, so the drag is seen from where it started.
        event.offsetLocation(0, nestedOffsetY);
        boolean handled;
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = y;
            startNestedScroll(SCROLL_AXIS_VERTICAL);
            handled = super.onTouchEvent(event);
        } else if (action == MotionEvent.ACTION_MOVE) {
            int dy = lastY - y;
            if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                dy -= consumed[1];
                event.offsetLocation(0, -offset[1]);
                nestedOffsetY += offset[1];
            }
            lastY = y - offset[1];
            int before = getScrollY();
            handled = super.onTouchEvent(event);
            int scrolled = getScrollY() - before;
            if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                nestedOffsetY += offset[1];
                lastY -= offset[1];
            }
        } else {
            handled = super.onTouchEvent(event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                stopNestedScroll();
            }
        }
        event.recycle();
        return handled;
    }
}
