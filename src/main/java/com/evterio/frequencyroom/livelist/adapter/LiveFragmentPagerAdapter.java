/*
 * Pager adapter that makes one LiveTabFragment per tab name, passing the name as the fragment's
 * argument and also using it as the page title. The page count follows the list's size.
 */
package com.evterio.frequencyroom.livelist.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evterio.frequencyroom.livelist.ui.LiveTabFragment;

import java.util.ArrayList;

/**
 * The pages of the audio-visual tab: one LiveTabFragment per tab name ("电视", "广播").
 */
public class LiveFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> tabs;

    public LiveFragmentPagerAdapter(FragmentManager fm, ArrayList<String> tabs) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below the resumed state, so
        // only the visible tab is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for a position it has no fragment for yet; the list is stored,
        // not copied.
        return LiveTabFragment.newInstance(tabs.get(position));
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
