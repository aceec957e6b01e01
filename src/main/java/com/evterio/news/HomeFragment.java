/*
 * Shows a tabbed pager of channels for one menu, fetching the channel list through TabMenuConfig
 * and loading it into a HomePagerAdapter. The base tab fragment supplies pager, channelControl,
 * stateFrameLayout and indecatorLayout, and getPagerAdapter creates the adapter that the load and
 * event paths later refill. Channel data flows from the tab request, or from a ChannelChangeEvent,
 * into the channelItems field. navReport and the tab-switch handler read that field to keep
 * positions within range. EventBus registration in onCreate is paired with unregistration in
 * onDestroy, and each page selection or page show stops the previous channel report before
 * starting a new one.
 */
package com.evterio.news;

import android.os.Bundle;
import android.support.v4.view.NoPreloadViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.evterio.news.event.ChannelChangeEvent;
import com.evterio.news.page.channel.ChannelControlActivity;
import com.evterio.shortvideo.event.TabSwitchEvent;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.log.channel.IChannelReport;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;
import com.zenbefen.evterio.base.ui.fragment.BaseTabFragment;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.ScanUtils;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseTabFragment {

    /**
     * Bundle keys shared by newInstance and onPageInit for the fragment arguments.
     */
    private static final String MENU_ID = "MENU_ID";
    private static final String POSITION = "POSITION";
    /**
     * Created by getPagerAdapter and kept so the channel list can be swapped later. Every refill
     * clears it, notifies with the destroy flag on, sets new items, then notifies again with the
     * flag off.
     */
    private HomePagerAdapter focusAdapter;

    /**
     * Null until the first successful tab load or a changed ChannelChangeEvent, so every reader
     * checks for null before indexing.
     */
    private List<ChannelItem> channelItems;
    private String menuId;
    /**
     * Updated by onPageSelected and used to pick the selected channel's page id for the channel
     * editor; it starts at 0, so before any swipe the first channel is passed.
     */
    private int selectPosition = 0;

    /**
     * Puts the menu id and starting position into the arguments so they survive fragment
     * recreation.
     */
    public static HomeFragment newInstance(String menuId, int position) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(MENU_ID, menuId);
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeated onCreate on this instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ScanUtils.getInstance().init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the stored gray-mode flag is true, the tab state area and the indicator row are
        // grayed; the flag is read as false when absent.
        if(SpManager.getInstance().get("APP_PUT_GRAY_KEY", false)){
            ViewUtils.setViewGray(view.findViewById(R.id.febase_tab_state_layout));
            ViewUtils.setViewGray(view.findViewById(R.id.indecatorLayoutMain));
        }
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
        // menuId must be read before loadDataList, which may overwrite it with "default" before
        // the request.
        menuId = getArguments().getString(MENU_ID);
        loadDataList();
        pager.addOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the index for the channel-control click and passes it to RippleApi before
                // the newly shown channel is reported.
                selectPosition = position;
                RippleApi.getInstance().setTabPosition(position);
                navReport(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        channelControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id is passed when no list has loaded yet.
                String selectId = "";
                if (channelItems != null) {
                    selectId = channelItems.get(selectPosition).getPageId();
                }
                ChannelControlActivity.launch(getActivity(), menuId, selectId);
                // Disabled so repeated taps don't launch the editor twice; onResume enables it
                // again when this fragment returns.
                channelControl.setEnabled(false);
            }
        });

        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                // Retry from the empty or error view reruns the whole load, including the company
                // check.
                stateFrameLayout.hideStateView();
                loadDataList();
            }
        });
    }

    /**
     * If a company id is stored and differs from OnAirConsts.COMPANY_ID, the menu is forced to
     * "default". For example, any stored id other than that constant turns the argument's menu id
     * into "default", while an empty or matching id keeps it.
     */
    private void loadDataList() {
        String companyId = SpManager.getInstance().get("COMPANDID", "");
        if (!TextUtils.isEmpty(companyId) && !companyId.equals(OnAirConsts.COMPANY_ID)) {
            menuId = "default";
        }
        requestMuneTab();
    }

    private void requestMuneTab() {
        // With no menu id there is nothing to request, so the empty view is shown and the network
        // call is skipped.
        if (TextUtils.isEmpty(menuId)) {
            stateFrameLayout.showEmptyDataView();
            return;
        }
        TabMenuConfig tabMenuConfig = new TabMenuConfig();
        tabMenuConfig.requestTabs(menuId, new TabMenuConfig.TabListener() {
            @Override
            public void success(ArrayList<ChannelItem> channelItemList) {
                if (channelItemList == null || channelItemList.size() == 0) {
                    stateFrameLayout.showEmptyDataView();
                } else {
                    // getTitleType must not return null here, because isEmpty is called on it
                    // directly.
                    for (ChannelItem channelItem : channelItemList) {
                        if (!channelItem.getTitleType().isEmpty()) {
                            if ("pic".equals(channelItem.getTitleType())) {// 图片类型的频道以导航图地址作为名字
                                String navigationSrc = channelItem.getNavigationSrc();
                                channelItem.setName(navigationSrc);
                            }
                        }
                    }
                    stateFrameLayout.hideStateView();
                    // The adapter is emptied and notified before the new list is set and notified
                    // again, so the pager sees an empty adapter before the new channels; the pager
                    // then selects the first channel.
                    focusAdapter.getChannelItems().clear();
                    focusAdapter.setDestroy(true);
                    focusAdapter.notifyDataSetChanged();
                    channelItems = channelItemList;
                    focusAdapter.setChannelItems(channelItems);
                    focusAdapter.setDestroy(false);
                    focusAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(0);
                }
            }

            @Override
            public void fail() {
                // A failed request shows the error view, whose click runs the retry set in
                // onPageInit.
                stateFrameLayout.showErrorDataView();

            }
        });
    }

    /**
     * Reports only in-range positions. For example, with 3 channels, position 3 fails 2 >= 3 and
     * nothing is reported. The doc id is the channel's _id, or its page id when _id is empty, and
     * docType and type both come from getDocType(-6).
     */
    private void navReport(int position) {
        if (channelItems != null && channelItems.size() - 1 >= position) {
            IService.getService(IChannelReport.class).stop();
            ChannelItem currentItem = channelItems.get(position);
            StatisticsInfo statisticsInfo = new StatisticsInfo();
            statisticsInfo.docId = TextUtils.isEmpty(currentItem.get_id()) ? currentItem.getPageId() : currentItem.get_id();
            statisticsInfo.source = "dazzle";
            statisticsInfo.userId = IService.getService(IUserData.class).getUserId();
            statisticsInfo.docCompanyId = currentItem.getCompanyId();
            statisticsInfo.docType = StatisticsInfo.getDocType(-6);
            statisticsInfo.title = currentItem.getName();
            statisticsInfo.type = StatisticsInfo.getDocType(-6);
            statisticsInfo.pageId = "NavList";
            statisticsInfo.docUserId = currentItem.getCuserId();// 栏目的cuserId
            statisticsInfo.userName = "管理员";
            IService.getService(IChannelReport.class).start(statisticsInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the global Router flag each time this tab resumes, and enables the channel button
        // that the click handler disabled.
        Router.NEW_TIMES_PAGE = false;
        if (channelControl != null) {
            channelControl.setEnabled(true);
        }
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        // Called by the base class to build the pager's adapter; the reference is kept for later
        // refills.
        focusAdapter = new HomePagerAdapter(getChildFragmentManager(), true);
        return focusAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * If changed is false and the position is real, only the page is switched, and changed false
     * with position -1 does nothing. If changed is true, a non-empty list replaces the adapter
     * content in the same two-step way as requestMuneTab and selects event.position. An empty or
     * null list instead triggers a full reload.
     */
    @Subscribe
    public void onChannelChange(ChannelChangeEvent event) {
        if (event != null) {
            if (event.changed == false && event.position != -1) {
                pager.setCurrentItem(event.position);
            } else if (event.changed == true) {
                if (event.channelItemList != null && event.channelItemList.size() > 0) {
                    initAdapter();
                    focusAdapter.getChannelItems().clear();
                    focusAdapter.setDestroy(true);
                    focusAdapter.notifyDataSetChanged();
                    channelItems = event.channelItemList;
                    focusAdapter.setChannelItems(channelItems);
                    focusAdapter.setDestroy(false);
                    focusAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(event.position);
                } else {
                    loadDataList();
                }
            }
        }
    }

    @Override
    public int getChennelControlVisible() {
        return View.VISIBLE;
    }

    /**
     * 初始化TAB布局方法
     */
    @Override
    public void handleTabLocation() {
        // The indicator fills the height and leaves 46dp free on the right. Unselected tabs use a
        // fixed grey resource and the selected tab uses the app's main tab color.
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lParams.rightMargin = DPUtils.dp2px(46);
        indecatorLayout.setLayoutParams(lParams);
        int normalColor = getResources().getColor(R.color.color_666666);
        int selectedColor = MainColorUtils.getTabSelectedColor(getActivity());
        changeTabStyle(normalColor, selectedColor);
    }

    @Override
    protected void onPageShow() {
        // Reports the current channel each time the page becomes visible, so the report restarts
        // on return and not only on swipes.
        super.onPageShow();
        if (pager != null) {
            navReport(pager.getCurrentItem());
        }
    }

    /**
     * Switches to a tab requested elsewhere only when the index lies within the loaded list. For
     * example, with 5 channels, 4 is accepted while 5 and -1 are ignored.
     */
    @Subscribe
    public void onTabSwitch(TabSwitchEvent event) {
        if (event != null) {
            int position = event.getPosition();
            if (channelItems != null && position >= 0 && position < channelItems.size()) {
                pager.setCurrentItem(position);
            }
        }
    }

}
