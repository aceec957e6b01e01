/*
 * A one-tab pager whose only page is the comment fragment passed in, titled from the tabs array.
 */
package com.evterio.news.page.videodetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;

public class VideoDetailPageAdapter extends BasePagerAdapter {

    private VideoCommentFragment commentFragment;
    private String[] tabs;

    public VideoDetailPageAdapter(FragmentManager fm, VideoCommentFragment videoCommentFragment) {
        super(fm);
        commentFragment = videoCommentFragment;
        tabs = new String[]{"全部评论"};
    }

    @Override
    protected Fragment getPage(int position) {
        // Every position returns the same fragment instance, which is correct only because there
        // is a single tab.
        return commentFragment;
    }

    @Override
    public int getCount() {
        // The page count follows the tabs array, so any new title also needs a page in getPage.
        return tabs == null ? 0 : tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs != null ? tabs[position] : "";
    }
}
