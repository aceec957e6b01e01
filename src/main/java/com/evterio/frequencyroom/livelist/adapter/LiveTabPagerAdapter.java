/*
 * Supplies the pages of a live-section pager and picks a fragment for each tab by its title text.
 * The tab name and the default channel index are passed on to the page fragments.
 */
package com.evterio.frequencyroom.livelist.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.evterio.frequencyroom.livelist.ui.LiveColumnFragment;
import com.evterio.frequencyroom.livelist.ui.LiveListFragment;
import com.evterio.frequencyroom.livelist.ui.LiveTopicFragment;
import com.zenbefen.evterio.base.ui.fragment.BasePageFragment;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;

public class LiveTabPagerAdapter extends BasePagerAdapter {
    private String[] titles;
    /**
     * Index passed to the list and topic fragments. With the first constructor it stays 0.
     */
    private int tvDefaultIndex = 0;
    private String tabName;

    /**
     * Builds three titles: channel switching, featured topics and featured columns.
     */
    public LiveTabPagerAdapter(FragmentManager fm, String tabName) {
        super(fm);
        this.tabName = tabName;
        if (tabName.equals("电视")) {
            titles = new String[3];
            titles[0] = "换台";
            titles[1] = "精彩专题";
            titles[2] = "精彩栏目";
        } else {
            titles = new String[3];
            titles[0] = "换台";
            titles[1] = "精彩专题";
            titles[2] = "精彩栏目";
        }
    }

    public LiveTabPagerAdapter(FragmentManager fm, String tabName, int tvDefaultIndex, String[] titles) {
        super(fm);
        this.tabName = tabName;
        this.titles = titles;
        this.tvDefaultIndex = tvDefaultIndex;
    }

    @Override
    protected BasePageFragment getPage(int position) {
        // Pages are matched by title text, not by position. The channel-switch title opens
        // LiveListFragment and the topics title opens LiveTopicFragment. Any other title opens
        // LiveColumnFragment, which gets no default index.
        if (titles[position].equals("换台")) {
            return LiveListFragment.newInstance(tabName, tvDefaultIndex);
        } else if (titles[position].equals("精彩专题")) {
            return LiveTopicFragment.newInstance(tabName, tvDefaultIndex);
        } else {
            return LiveColumnFragment.newInstance(tabName);
        }
    }

    @Override
    public int getCount() {
        return titles != null ? titles.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles[position] : "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
