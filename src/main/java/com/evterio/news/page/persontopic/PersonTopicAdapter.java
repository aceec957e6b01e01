/*
 * Supplies the two pages of the person topic tabs: the topic's article list at position 0 and an
 * intro text at every other position. setData must be called before the pager asks for pages,
 * because getPage reads topicId, companyId and intro from fields.
 */
package com.evterio.news.page.persontopic;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;

public class PersonTopicAdapter extends BasePagerAdapter {

    /**
     * The two fixed tab titles, the latest reports and the person intro; their count also sets
     * getCount.
     */
    private String[] titles = new String[2];
    private String topicId;
    private String companyId;
    private String intro;

    public PersonTopicAdapter(FragmentManager fm) {
        super(fm);
        titles[0] = "最新报道";
        titles[1] = "人物简介";
    }

    @Override
    protected Fragment getPage(int position) {
        if (position == 0) {
            // Tab position 0 is recorded with RippleApi each time the first page is built.
            RippleApi.getInstance().setTabPosition(0);
            return TopicListFragment.newInstance(topicId, companyId, true, true, 0);
        }
        return PersonTopicIntroFragment.newInstance(intro);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles[position];
    }

    /**
     * The parameter order is topicId, intro, companyId, and PersonTopicHomeFragment passes its
     * userDes as the intro.
     */
    public void setData(String topicId, String intro, String companyId) {
        this.topicId = topicId;
        this.intro = intro;
        this.companyId = companyId;
    }
}
