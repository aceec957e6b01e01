/*
 * Maps each tab title in mTab to the fragment the live detail pager shows for it. setmTab, setSelf
 * and setStatus must run before the pager asks for pages, because getItem reads those fields at
 * the moment each fragment is created.
 */
package com.evterio.news.page.livedetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evterio.news.page.comment.CommentFragment;
import com.evterio.news.page.hotsell.HotSellFragment;
import com.evterio.news.page.imgtext.ImageTextFragment;
import com.evterio.news.page.imgtext.ImageTextOverFragment;
import com.evterio.news.page.notice.NoticeFragment;
import com.evterio.news.page.preview.PreviewFragment;

import java.util.List;

public class LiveDetailPageAdapter extends FragmentPagerAdapter {

    private String id;
    private List<String> mTab;
    private boolean self;
    private int status;
    private String companyId;
    private String productId;

    /**
     * Only the live id is fixed here; the other fields keep their defaults until the setters run.
     */
    public LiveDetailPageAdapter(FragmentManager fm, String liveId) {
        super(fm);
        id = liveId;
    }

    public void setmTab(List<String> mTab) {
        this.mTab = mTab;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are chosen by title, not by index, and any title not matched below falls through
        // to HotSellFragment.
        String title = (String)getPageTitle(position);
        if ("公告".equals(title)) {
            return NoticeFragment.newInstance(id, companyId, productId);
        } else if ("看现场".equals(title)) {
            // Status 2 selects ImageTextOverFragment for this tab; every other status uses
            // ImageTextFragment.
            if (status == 2) {
                return ImageTextOverFragment.newInstance(id, companyId, productId);
            } else {
                return ImageTextFragment.newInstance(id, companyId, productId);
            }
        } else if ("热门评论".equals(title)) {
            return CommentFragment.newInstance(id, "request", self);
        } else if ("精彩回顾".equals(title)) {
            return PreviewFragment.newInstance(id, companyId, productId);
        } else {
            return HotSellFragment.newInstance(id, companyId, productId);
        }
    }

    @Override
    public int getCount() {
        // Zero pages until setmTab supplies a list, which keeps getPageTitle from being called on
        // a null list.
        return mTab == null ? 0 : mTab.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTab.get(position);
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setStatus(int status, String companyId, String productId) {
        this.status = status;
        this.companyId = companyId;
        this.productId = productId;
    }
}
