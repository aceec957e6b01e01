package com.evterio.shortvideo.detail;

/**
 * Page changes of {@link CustomViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
