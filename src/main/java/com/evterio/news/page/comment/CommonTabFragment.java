/*
 * Fetches the channel list for one menu id and shows each channel as a tab in a pager. When there
 * is exactly one channel, the tab strip is hidden and the channel's name becomes the title.
 * onPageInit calls initView, which reads the arguments, styles the title, sizes the status-bar
 * placeholder and calls requestTab. Tapping the state view's retry calls requestTab again.
 * requestTab refills mAdapter, the adapter made in getPagerAdapter.
 */
package com.evterio.news.page.comment;

import android.os.Bundle;
import android.support.v4.view.NoPreloadViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.jzvd.JZVideoPlayer;

import com.evterio.news.HomePagerAdapter;
import com.evterio.news.R;
import com.evterio.news.TabMenuConfig;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;
import com.zenbefen.evterio.base.ui.fragment.BaseTabFragment;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.ArrayList;

public class CommonTabFragment extends BaseTabFragment {
    private static final String TAB_NAME = "TAB_NAME";
    private static final String MENU_ID = "MENU_ID";
    private String tabName;
    private String menuId;
    private TextView tvTitle;
    private HomePagerAdapter mAdapter;

    public static CommonTabFragment newInstance(String tabName, String menuId) {
        CommonTabFragment commonTabFragment = new CommonTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_NAME, tabName);
        bundle.putString(MENU_ID, menuId);
        commonTabFragment.setArguments(bundle);
        return commonTabFragment;
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
        initView();
        pager.addOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected tab index is passed to the RippleApi singleton each time the user
                // switches pages.
                RippleApi.getInstance().setTabPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                // Retry hides the error or empty view first, then repeats the channel request.
                stateFrameLayout.hideStateView();
                requestTab();
            }
        });
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        mAdapter = new HomePagerAdapter(getChildFragmentManager());
        return mAdapter;
    }


    private void requestTab() {
        // With no menu id there is nothing to request, so the empty view is shown straight away.
        if (TextUtils.isEmpty(menuId)) {
            stateFrameLayout.showEmptyDataView();
            return;
        }
        TabMenuConfig tabMenuConfig = new TabMenuConfig();
        tabMenuConfig.requestTabs(menuId, new TabMenuConfig.TabListener() {
            @Override
            public void success(ArrayList<ChannelItem> tabChannelItems) {
                if (tabChannelItems == null || tabChannelItems.size() == 0) {
                    stateFrameLayout.showEmptyDataView();
                    return;
                }
                // Every returned channel is flagged as a menu item before reaching the adapter.
                for (int i = 0; i < tabChannelItems.size(); i++) {
                    tabChannelItems.get(i).setMenu(true);
                }
                // For example, a single channel named News sets the title to News and hides the
                // strip. Three channels keep tabName as the title and show the strip. The title,
                // hidden in initView, becomes visible in both cases.
                if (tabChannelItems.size() == 1) {
                    tvTitle.setText("" + tabChannelItems.get(0).getName());
                }
                tab.setVisibility(tabChannelItems.size() == 1 ? View.GONE : View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                stateFrameLayout.hideStateView();
                // The adapter is emptied and notified while its destroy flag is set, then refilled
                // and notified with the flag cleared. Keep this order so the old pages are dropped
                // before the new channels are bound.
                mAdapter.getChannelItems().clear();
                mAdapter.setDestroy(true);
                mAdapter.notifyDataSetChanged();
                mAdapter.setChannelItems(tabChannelItems);
                mAdapter.setDestroy(false);
                mAdapter.notifyDataSetChanged();
                // After a refill the pager always returns to the first channel.
                pager.setCurrentItem(0);
            }

            @Override
            public void fail() {
                stateFrameLayout.showErrorDataView();
            }
        });
    }


    private void initView() {
        // The gray-mode flag defaults to false when it has not been stored.
        if (SpManager.getInstance().get("APP_PUT_GRAY_KEY", false)) {
            //设置App所有页面变灰
            ViewUtils.setViewGray(rootView);
        }
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        tvTitle = rootView.findViewById(R.id.title);
        // menuId must be read here, before requestTab runs at the end of this method.
        tabName = getArguments().getString(TAB_NAME);
        menuId = getArguments().getString(MENU_ID);
        toolbar.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        // Concatenating with "" turns a missing tab name into the text "null" rather than failing.
        tvTitle.setText("" + tabName);
        tvTitle.setTextColor(MainColorUtils.getMainTabColor(getActivity()));
        showStatusBar(rootView);
        requestTab();
    }

    private void showStatusBar(View rootView) {
        View holder = rootView.findViewById(R.id.view_status_bar_place);
        //动态设置
        ViewGroup.LayoutParams layoutParams = holder.getLayoutParams();
        // The placeholder takes the status bar's height, so content below it is not drawn under
        // the status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        holder.setLayoutParams(layoutParams);
        //对沉浸式做处理
        holder.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleTabLocation() {
        // The indicator wraps its width, fills the bar's height and sits 20dp from the right edge.
        // Unselected tabs use a fixed gray, and the selected tab uses the app's tab color.
        FrameLayout.LayoutParams tabsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tabsParams.rightMargin = DPUtils.dp2px(20);
        indecatorLayout.setLayoutParams(tabsParams);
        changeTabStyle(getResources().getColor(R.color.color_666666), MainColorUtils.getTabSelectedColor(getActivity()));
    }

    @Override
    public int getTitleVisible() {
        return View.VISIBLE;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing all JZVideoPlayer instances stops any video still playing in child pages once
        // this fragment is gone.
        JZVideoPlayer.releaseAllVideos();
    }
}
