/*
 * Defines the calls a pull-to-refresh layout offers. Its setters for the header, the header height
 * in dp, the drag rates, the switches and the listener each return a RefreshLayout, so they chain.
 * autoRefresh, finishRefresh and isRefreshing start, end and query a refresh.
 */
package com.zenbefen.evterio.base.ui.smartrefreshlayout.api;

import com.zenbefen.evterio.base.ui.smartrefreshlayout.listener.SimpleMultiPurposeListener;

/**
 * A layout that refreshes its content when pulled down.
 */
public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setHeaderHeight(float heightDp);

    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout setDragRate(float rate);

    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadmore(boolean enabled);

    RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener);

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    boolean isRefreshing();
}
