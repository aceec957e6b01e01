/*
 * Turns a ViewPager's adapter into a row of equal-width titles and keeps their selected state in
 * step with the pager in both directions. Page changes re-mark the titles as well as taps moving
 * the pager.
 */
package com.evterio.seedingmaster.page.circlehome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The titles of a pager's pages in a row; a tap turns the pager, the current one is marked.
 */
public class ViewPagerIndicator extends LinearLayout {

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager, int position) {
        removeAllViews();
        // With no adapter the count is 0: the row stays empty, but the listener and start page are
        // still set. Example: 3 pages give three titles of width 0 and weight 1, each taking a
        // third of the row.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView title = new TextView(getContext());
            CharSequence name = pager.getAdapter().getPageTitle(i);
            title.setText(name == null ? "最新动态" : name);
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                mark(selected);
            }
        });
        pager.setCurrentItem(position);
        // Marked directly so the start title is selected even when setCurrentItem reports no page
        // change, as when position is already the current page.
        mark(position);
    }

    private void mark(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
    }
}
