/*
 * Hosts the circle home screen: a header with search, "my circles" and a four-column grid of
 * recommended circles, above a one-page ViewPager holding the new-dynamics feed. initData asks the
 * presenter for the first page of circles, and queryCircleSuccess fills the grid or hides it when
 * nothing arrives. initViews has to run initTabs before setListenter because the feed's refresh
 * hook is attached to the fragment created there. The feed's refresh callback reruns initData, and
 * a double tap on the tab bar refreshes the feed and expands the header.
 */
package com.evterio.seedingmaster.page.circlehome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.seedingmaster.R;
import com.evterio.seedingmaster.model.CircleListInfo;
import com.evterio.seedingmaster.page.circlehome.newhotdynamic.CircleDetailsDynamicsActivity;
import com.evterio.seedingmaster.page.circlehome.newhotdynamic.CircleHomeNewDynamicsFragment;
import com.evterio.seedingmaster.page.circlehome.searchcircle.SearchOrMineCircleActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.ui.view.DoubleClickFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleHomeFragment extends BaseFragment<CircleHomePresenterImpl> implements CircleHomeConstant.CircleHomeView {
    private RecyclerView rvRecomend;
    private CircleHomeAdapter adapter;
    private ViewPagerIndicator mTabLayout;
    private ViewPager mViewPager;
    /**
     * Single-slot page array; its length drives both the pager's page count and the off-screen
     * page limit.
     */
    private final Fragment[] mFragments = new Fragment[1];
    private RelativeLayout rlSearch;
    private TextView tvMineMaster;
    private CircleHomeNewDynamicsFragment circleHomeNewDynamicsFragment;
    private DoubleClickFrameLayout flTab;
    private AppBarLayout appBarLayout;

    private View viewLine;


    @Override
    protected CircleHomePresenterImpl createPresenter() {
        return new CircleHomePresenterImpl();
    }

    @Override
    protected void initData() {
        // Requests page 1 with 10 entries and an empty keyValue for the circleName key; the
        // adapter shows at most seven of the returned circles.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("currentPage", "1");
        paramMap.put("pageNum", "10");
        paramMap.put("keyWord", "circleName");
        paramMap.put("keyValue", "");
        mPresenter.listAllOrSearchCircle(paramMap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sm_fragment_masterhome_layout;
    }

    @Override
    protected void initViews(View view) {
        flTab = view.findViewById(R.id.tb_layout);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        mTabLayout = view.findViewById(R.id.master_tablayout);
        mViewPager = view.findViewById(R.id.viewpager_masterhome);
        rlSearch = view.findViewById(R.id.search_layout);
        tvMineMaster = view.findViewById(R.id.tv_mine_masters);
        rvRecomend = view.findViewById(R.id.rv_recomend_masters);
        viewLine = view.findViewById(R.id.recomend_line);
        // Order matters: setListenter registers the refresh callback only if
        // circleHomeNewDynamicsFragment exists, and initTabs is what creates it, so swapping these
        // calls would skip that registration.
        showStatusBar(view);
        setAdapter();
        initTabs();
        setListenter();


    }

    /**
     * @description 增加状态栏的占位View
     */
    private void showStatusBar(View view) {
        final View statusBarPlaceView = view.findViewById(com.zenbefen.evterio.base.R.id.view_status_bar_place);
        // Resizes the placeholder view to the real status bar height so the header content sits
        // below the status bar.
        ViewGroup.LayoutParams layoutParams = statusBarPlaceView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        statusBarPlaceView.setLayoutParams(layoutParams);
    }

    private void setAdapter() {
        // Four columns, so the at most eight adapter items fill two rows.
        rvRecomend.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new CircleHomeAdapter(getActivity());
        rvRecomend.setAdapter(adapter);


        adapter.setClickMasterItem(new CircleHomeAdapter.ClickMasterItem() {
            @Override
            public void clickItem(CircleListInfo circleInfo, boolean clickAll) {
                // clickAll comes from the adapter's eighth tile together with a null circle; only
                // the else branch reads circleInfo.
                if (clickAll) {
                    SearchOrMineCircleActivity.launch(getActivity(), "全部圈子");
                } else {
                    CircleDetailsDynamicsActivity.launch(getActivity(), circleInfo.getCircleName(), circleInfo.get_id(), circleInfo.getCompanyId());
                }

            }
        });

    }

    private void initTabs() {
        // The feed fragment is created only once; the array slot and the field hold the same
        // instance.
        if (mFragments[0] == null) {
            circleHomeNewDynamicsFragment = CircleHomeNewDynamicsFragment.newInstance();
            mFragments[0] = circleHomeNewDynamicsFragment;
        }
        // 初始化 viewpager
        // 离屏保留的页面个数
        mViewPager.setOffscreenPageLimit(mFragments.length);
        // Built on the child fragment manager, so the feed page is managed inside this fragment
        // rather than by the activity.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Binds the indicator to the pager and selects page 0.
        mTabLayout.setViewPager(mViewPager, 0);
    }

    private void setListenter() {
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchOrMineCircleActivity.launch(getActivity(), "搜索圈子");
            }
        });

        tvMineMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users open their own circle list; everyone else is sent to the login
                // screen.
                boolean isLogin = IService.getService(IUserData.class).isLogined();
                if (isLogin) {
                    SearchOrMineCircleActivity.launch(getActivity(), "我的圈子");
                } else {
                    Router.launchLoginActivity(getActivity());
                }
            }
        });

        if (circleHomeNewDynamicsFragment != null) {
            // A refresh in the feed also reloads the recommended circles by rerunning initData.
            circleHomeNewDynamicsFragment.setmRefreshHomeData(new CircleHomeNewDynamicsFragment.RefreshHomeData() {
                @Override
                public void refreshData() {
                    initData();
                }
            });
        }

        flTab.setClickDouble(new DoubleClickFrameLayout.ClickDouble() {
            @Override
            public void onClickDouble() {
                // A double tap refreshes the feed, then expands the app bar via scrollToTop.
                if (circleHomeNewDynamicsFragment != null) {
                    circleHomeNewDynamicsFragment.clickTabRefreshData();
                    scrollToTop();
                }
            }
        });

    }

    public void scrollToTop() {
        // 将 AppBarLayout 展开回顶部
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;

            // An offset of 0 puts the AppBarLayout back at its fully expanded position; behaviors
            // of any other type are left untouched.
            appBarLayoutBehavior.setTopAndBottomOffset(0);

        }
    }


    @Override
    public void queryCircleSuccess(List<CircleListInfo> circleListModelList) {
        // A failed or empty query arrives as null or an empty list and hides both the grid and its
        // divider line instead of showing an empty grid.
        if (circleListModelList == null || circleListModelList.size() == 0) {
            rvRecomend.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            rvRecomend.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            adapter.setDataList(circleListModelList);
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg) {

    }
}
