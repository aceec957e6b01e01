package com.zenbefen.evterio.base.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's scroll listener that asks for more when the list is scrolled to its end.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }
}
