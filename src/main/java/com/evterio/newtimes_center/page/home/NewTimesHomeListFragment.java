/*
 * Shows the center's content channels as swipeable tabs, using the pager, tab strip and state view
 * inherited from BaseTabFragment. onPageInit fetches the channel list through NewTimesTabConfig
 * and puts it into the HomePagerAdapter, or else shows an empty or error view. Tapping that view
 * retries the fetch. Switching pages or destroying the fragment releases every JZVideoPlayer
 * video.
 */
package com.evterio.newtimes_center.page.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.NoPreloadViewPager;

import cn.jzvd.JZVideoPlayer;

import com.evterio.news.HomePagerAdapter;
import com.evterio.news.R;
import com.evterio.newtimes_center.NewTimesTabConfig;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;
import com.zenbefen.evterio.base.ui.fragment.BaseTabFragment;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;

import java.util.ArrayList;

/**
 * 新时代文明实践中心
 */
public class NewTimesHomeListFragment extends BaseTabFragment {

    private HomePagerAdapter pagerAdapter;

    public NewTimesHomeListFragment() {
    }

    public static NewTimesHomeListFragment newInstance() {
        Bundle args = new Bundle();
        NewTimesHomeListFragment fragment = new NewTimesHomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
        requestTab();

        // Releasing all videos on each page change stops playback left running in the tab just
        // left, and the new index is passed to RippleApi.setTabPosition.
        pager.addOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                JZVideoPlayer.releaseAllVideos();
                RippleApi.getInstance().setTabPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                // Retry hides the current empty or error view and then repeats the same request.
                stateFrameLayout.hideStateView();
                requestTab();
            }
        });

    }

    private void requestTab() {
        NewTimesTabConfig mConfig = new NewTimesTabConfig();
        mConfig.requestTabs(new NewTimesTabConfig.TabListener() {
            @Override
            public void success(ArrayList<ChannelItem> list) {
                // An empty list counts as a result, not a failure, and leaves the adapter's
                // current channels untouched.
                if (list.isEmpty()) {
                    stateFrameLayout.showEmptyDataView();
                } else {
                    // Old channels are cleared before the new list is set, so a retry replaces the
                    // tabs rather than appending to them, and the pager then returns to the first
                    // tab.
                    pagerAdapter.getChannelItems().clear();
                    pagerAdapter.setChannelItems(list);
                    pagerAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(0);
                }
            }

            @Override
            public void fail() {
                stateFrameLayout.showErrorDataView();
            }
        });
    }


    @Override
    protected BasePagerAdapter getPagerAdapter() {
        // pagerAdapter is assigned only here, and requestTab's success callback uses it.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        return pagerAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void handleTabLocation() {
        // Gives the tab strip a fixed light gray background and passes false to setIsIndPatch. Tab
        // text is colored 666666 when unselected and takes the app's tab color when selected.
        indecatorLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
        tab.setIsIndPatch(false);
        changeTabStyle(getResources().getColor(R.color.color_666666), MainColorUtils.getTabSelectedColor(getActivity()));
    }
}
