package com.zenbefen.evterio.base.ui.smartrefreshlayout.constant;

/**
 * The state of a refresh layout.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
