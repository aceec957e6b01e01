/*
 * Serves a fixed array of fragments as pages, in array order. Only the current page is resumed.
 */
package com.evterio.shortvideo.detailtab;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The short-video pages: the given fragments, in order.
 */
public class ShortVideoDetailTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's array sets both the page order and a count that never changes.
     */
    private final Fragment[] fragments;

    public ShortVideoDetailTabPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        // With this behaviour, only the shown fragment reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be within the array.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
