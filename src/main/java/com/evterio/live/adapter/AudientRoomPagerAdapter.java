/*
 * Serves a caller-supplied list of fragments as pager pages, with the page count and order taken
 * straight from that list.
 */
package com.evterio.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the audience's room over the player, in the order given.
 */
public class AudientRoomPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public AudientRoomPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the visible page reaches the resumed state. The list is kept by
        // reference, so the caller must not change it without telling the pager.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
