package com.zenbefen.evterio.base.ui.smartrefreshlayout.listener;

import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshHeader;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshLayout;

/**
 * Hears a refresh layout: how far the header is pulled, and when to refresh.
 */
public class SimpleMultiPurposeListener {

    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
