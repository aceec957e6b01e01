/*
 * Pager adapter for the points details tabs. Titles come from setTabs, and each page is a new
 * IntegralIncomeFragment keyed by its position.
 */
package com.evterio.usercenter.myintegral.subpage.integraldetails;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evterio.usercenter.myintegral.subpage.integraldetails.income.IntegralIncomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The points details tabs: one IntegralIncomeFragment a tab, its position as its "page"
 * (0: income, 1: consumption).
 */
public class IntegralPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list starts empty, so getCount returns 0 and no page is built until setTabs is called.
     */
    private List<String> tabs = new ArrayList<>();

    public IntegralPagerAdapter(FragmentManager fm) {
        // Only the visible fragment reaches the resumed state; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
        // The tab count and titles follow the new list. The list is held by reference, not copied.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return IntegralIncomeFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
