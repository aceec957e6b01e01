/*
 * Lays out a vertical list with a PagerSnapHelper so a fling settles on one page. Once attached,
 * it reports a page as selected when the first child appears and each time scrolling goes idle on
 * the snapped view. It reports a page as released when its view detaches. The direction of a
 * release comes from drift, which scrollVerticallyBy records.
 */
package com.evterio.shortvideo.detail;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that snaps one full-screen page at a time and reports the page that settles
 * and the pages that leave the screen.
 */
public class CustomViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Holds the last dy passed to scrollVerticallyBy. Zero or positive counts as moving on to a
     * later page.
     */
    private int drift;

    public CustomViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // The first page is selected as soon as it is laid out.
                if (listener != null && getChildCount() == 1) {
                    listener.onPageSelected(getPosition(child), false);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                if (listener != null) {
                    // A swipe up gives dy = +30, so the detached page is released with isNext
                    // true.
                    listener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        // With five items, settling on position 4 reports isBottom true.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The direction is recorded before scrolling, so child detaches caused by this scroll see
        // it.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
