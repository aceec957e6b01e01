// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener).
package com.flyco.tablayout.listener;

/** A tab was picked, or picked again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
