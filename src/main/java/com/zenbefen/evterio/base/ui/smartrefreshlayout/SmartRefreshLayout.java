/*
 * A vertical LinearLayout whose first child is the refresh header, hidden above the top by a
 * negative top margin equal to its height. Moving the header means changing that margin, which
 * also pushes the content below it down. onInterceptTouchEvent claims a downward drag while the
 * content cannot scroll up, and onTouchEvent follows the finger and, on release, either starts a
 * refresh or springs back. The state runs from None through PullDownToRefresh or ReleaseToRefresh
 * to Refreshing and RefreshFinish, then back to None. The header is told of each change, and
 * startRefresh asks the listener to load.
 */
package com.zenbefen.evterio.base.ui.smartrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshHeader;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshLayout;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.constant.RefreshState;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.listener.SimpleMultiPurposeListener;

/**
 * Pull to refresh around one content view: pulled down (while the content is at its top) past
 * the header's height and let go, or autoRefresh(), it refreshes until finishRefresh().
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private RefreshHeader header;
    /**
     * Header height in px, starting at 60 dp; it is also the release threshold, and times
     * maxDragRate it gives the farthest pull.
     */
    private int headerHeight;
    private float maxDragRate = 2f;
    private float dragRate = 0.5f;
    private boolean enableRefresh = true;
    private boolean disableContentWhenRefresh;
    private SimpleMultiPurposeListener listener;
    private RefreshState state = RefreshState.None;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        // The negative top margin keeps the new header just above the visible area until
        // moveHeader changes it.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        lp.topMargin = -headerHeight;
        addView(header.getView(), 0, lp);
        // No kernel is handed over (null); the max drag height given is headerHeight *
        // maxDragRate.
        header.onInitialized(null, headerHeight, (int) (headerHeight * maxDragRate));
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = (int) (heightDp * getResources().getDisplayMetrics().density);
        // Re-applies the margin for the new height, so the header stays fully shown while
        // refreshing and hidden otherwise.
        moveHeader(state == RefreshState.Refreshing ? headerHeight : 0);
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        maxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    /** The content does not bounce past its ends here, whichever is set. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Pulling up to load more: the lists page through NextPageControl instead, so not here. */
    @Override
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || isRefreshing()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (!isRefreshing()) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        // The delay the header returns keeps it on screen to show the result; a negative delay is
        // treated as 0 below.
        int delay = header == null ? 0 : header.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a new pull or autoRefresh changed the state during the delay, this late
                // callback must not hide that header.
                if (state != RefreshState.RefreshFinish) {
                    return;
                }
                moveHeader(0);
                setState(RefreshState.None);
            }
        }, Math.max(delay, 0));
        return this;
    }

    private void startRefresh() {
        moveHeader(headerHeight);
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, (int) (headerHeight * maxDragRate));
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        // The header hears only real changes, so repeated ACTION_MOVE events in the same state do
        // not call it again.
        if (header != null && old != newState) {
            header.onStateChanged(this, old, newState);
        }
    }

    private void moveHeader(int newOffset) {
        offset = newOffset;
        if (header != null) {
            LayoutParams lp = (LayoutParams) header.getView().getLayoutParams();
            lp.height = headerHeight;
            // Offset 0 gives margin -headerHeight (hidden) and offset headerHeight gives margin 0
            // (fully shown); larger offsets push the header and the content further down.
            lp.topMargin = newOffset - headerHeight;
            header.getView().setLayoutParams(lp);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            // The content is the first child that is not the header view; the result is null when
            // the header is the only child.
            if (header == null || getChildAt(i) != header.getView()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isRefreshing()) {
            // While refreshing, returning true here takes the content's touches away, and
            // onTouchEvent then passes them to super because a refresh is running.
            return disableContentWhenRefresh;
        }
        if (!enableRefresh || header == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downY is recorded only here, so onTouchEvent measures its drag from the press this
            // method saw.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = content();
            // Claims the gesture only for a downward move while the content is already at its top;
            // upward scrolls and scrolls in mid-list stay with the content.
            return ev.getY() - downY > 0 && (content == null || !content.canScrollVertically(-1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || header == null || isRefreshing()) {
            return super.onTouchEvent(ev);
        }
        int maxDrag = (int) (headerHeight * maxDragRate);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: a 180 px header (60 dp at density 3) with maxDragRate 2 gives maxDrag
                // 360. A 400 px finger move at dragRate 0.5 gives 200, which is past 180, so the
                // state becomes ReleaseToRefresh. Upward moves clamp to 0.
                int pulled = Math.max(0, Math.min(maxDrag, (int) ((ev.getY() - downY) * dragRate)));
                moveHeader(pulled);
                setState(pulled >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                float percent = pulled / (float) headerHeight;
                header.onPullingDown(percent, pulled, headerHeight, maxDrag - headerHeight);
                if (listener != null) {
                    listener.onHeaderPulling(header, percent, pulled, headerHeight, maxDrag - headerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                header.onReleasing(offset / (float) headerHeight, offset, headerHeight, maxDrag);
                // A pull that reaches the header's height at release starts the refresh; shorter
                // pulls slide back and return to None.
                if (offset >= headerHeight) {
                    startRefresh();
                } else {
                    moveHeader(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }
}
