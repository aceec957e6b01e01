/*
 * Takes the TabLayout's first child as the strip of tab views and gives the first count tabs zero
 * width and equal weight, so each gets the same share of the strip.
 */
package com.zenbefen.evterio.base.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Spreads the tabs of a TabLayout evenly over its width.
 */
public class TabLayoutUtil {

    public static void reflex(TabLayout tabLayout, int count) {
        // Does nothing when the layout has no children yet or its first child is not a container.
        if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        // A count larger than the number of tabs stops at the strip's child count. Example: 3 tabs
        // with count 5 gives three tabs, each one third wide.
        for (int i = 0; i < strip.getChildCount() && i < count; i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            tab.setLayoutParams(params);
        }
    }
}
