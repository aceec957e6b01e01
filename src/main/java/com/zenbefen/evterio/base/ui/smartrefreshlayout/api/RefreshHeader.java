package com.zenbefen.evterio.base.ui.smartrefreshlayout.api;

import android.view.View;

import com.zenbefen.evterio.base.ui.smartrefreshlayout.constant.RefreshState;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.constant.SpinnerStyle;

/**
 * The view above the content of a refresh layout, told how far it is pulled and how the refresh
 * goes.
 */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh ended; returns how long (ms) the header stays to show the result. */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
