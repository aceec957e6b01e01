/*
 * Serves a single tab. getCount is the length of TITLES, and getItem returns a new
 * MediaNumberContentFragment built from the three values kept at construction, whatever the
 * position.
 */
package com.evterio.medianumber;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The tabs of a media account's profile page: its content ("动态").
 */
public class MyMediaPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"动态"};

    private final String mediaNumId;
    private final String fansId;
    private final int identity;

    public MyMediaPagerAdapter(FragmentManager fm, String mediaNumId, String fansId, int identity) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown tab's fragment reaches the
        // resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mediaNumId = mediaNumId;
        this.fansId = fansId;
        this.identity = identity;
    }

    @Override
    public Fragment getItem(int position) {
        return MediaNumberContentFragment.newInstance(mediaNumId, fansId, identity);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below TITLES.length (here only 0), or the array lookup throws.
        return TITLES[position];
    }
}
