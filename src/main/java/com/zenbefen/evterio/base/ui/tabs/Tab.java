package com.zenbefen.evterio.base.ui.tabs;

import android.content.Context;
import android.support.v4.view.NoPreloadViewPager;
import android.util.AttributeSet;

/**
 * The channel tab bar of the tab pages: a TabScrollView that follows a pager.
 */
public class Tab extends TabScrollView {

    /** A tap on the tab at position. */
    public interface TabClickListener {
        void onClick(int position);
    }

    /** The tab at position became the selected one. */
    public interface TabSelectListener {
        void onTabSelect(int position);
    }

    /** The pager's scroll state changed (0: it settled). */
    public interface TabScrollStateChangedListener {
        void onTabScrollStateChanged(int state);
    }

    /** How the tabs are laid out. */
    public enum TabStyle {
        LEFT
    }

    public Tab(Context context) {
        super(context);
    }

    public Tab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tabs follow this pager and switch it. */
    public void findViewPager(NoPreloadViewPager pager) {
        setViewPager(pager);
    }

    /** The same, with the tab titles given rather than read from the pager's adapter. */
    public void findViewPager(NoPreloadViewPager pager, String[] titles) {
        setViewPager(pager, titles);
    }
}
