/*
 * Base fragment for paged lists built on one shared layout: a status-bar spacer, toolbar,
 * pull-to-refresh container, RecyclerView, shimmer placeholder, state view and like animation.
 * onCreateView reads bundle data, inflates the layout, then calls init(). Its result decides
 * whether the first load, a pull refresh and a retry tap call requestData(1) or extraAction().
 * Subclasses supply the adapter and requestData(page); NextPageControl asks for later pages
 * through requestNextPageData. Subclasses report results through requestComplete, requestEmpty,
 * requestNetError, hasMoreData and loadMoreError, which hide the shimmer, end the refresh and
 * switch the state view. Returning true from resumeRefresh moves the first load from view creation
 * to onResume.
 */
package com.zenbefen.evterio.base.ui.recyclerextension;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evterio.base.mvp.baseui.ShimmerView;
import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.firsteyerefresh.DefaultRefreshView;
import com.zenbefen.evterio.base.ui.fragment.BasePageFragment;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.SmartRefreshLayout;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshHeader;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshLayout;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.listener.SimpleMultiPurposeListener;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.NetUtils;
import com.zenbefen.evterio.base.utils.ViewUtils;

public abstract class BaseRecyclerViewFragment extends BasePageFragment
        implements NextPageControl.Listener, NextPageControl.OnScrollListener {

    /**
     * Created in initViews, bound to the RecyclerView and to the header/footer control, and calls
     * back into this fragment as both its Listener and its OnScrollListener.
     */
    private NextPageControl nextPageControl;
    protected DefaultRefreshView headerView;

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private HFRecyclerControl hfRecyclerControl;
    protected RecyclerView.LayoutManager linearLayoutManager;

    protected View mViewStatusBarPlace;

    private StateFrameLayout stateFrameLayout;

    private ShimmerView mShimmerView;

    protected RelativeLayout commonTitle;

    protected Toolbar toolbar;

    protected View rootView;

    private boolean needItemDecoration = false;

    protected View lineView;

    protected FrameLayout flBaseView;


    //点赞动画
    protected FrameLayout baseLikeAnimLayout;
    /**
     * Its end listener, set in initViews, hides baseLikeAnimLayout again after each play started
     * by showLikeAnim.
     */
    protected LottieAnimationView lottieView;

    //是否是主_首页进来的
    public boolean isFromHome;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation and init(), so values a subclass reads from its arguments are
        // ready for both.
        getDataFromBundle();
        rootView = inflater.inflate(R.layout.febase_list_fragment, container, false);
        // init() runs after inflation but before initViews looks up any view, so the protected
        // view fields are still null inside it. Its result must be stored before initViews,
        // because initViews issues the first load.
        hasExtraAction = init();
        initViews();
        // commonTitle is only found in initViews, so this must follow it; by default the title bar
        // is GONE.
        commonTitle.setVisibility(getTitleVisible());
        // Runs last, after the first load has already been requested.
        addAction();
        return rootView;
    }

    public void getDataFromBundle(){}


    /**
     * Returning true sends every default load (first, pull refresh, retry) to extraAction instead
     * of requestData(1).
     */
    protected boolean init(){
        return false;
    };


    public int getTitleVisible(){
        return View.GONE;
    }

    protected void addAction(){};
    //设置了默认请求数据第一次，init返回true后可以自定义第一次
    protected void extraAction(){}

    /**
     * The shimmer is grayed only when the stored APP_PUT_GRAY_KEY flag is true and isFromHome is
     * set.
     */
    protected void showShimmerAdapter(int layout) {
        if (mShimmerView != null) {
            mShimmerView.setVisibility(View.VISIBLE);
            mShimmerView.setLayout(layout);
            mShimmerView.showShimmer();
        }
        if (SpManager.getInstance().get("APP_PUT_GRAY_KEY", false)&&isFromHome) {
            ViewUtils.setViewGray(mShimmerView);
        }
    }

    /**
     * Order matters here. The status-bar spacer is sized first, and the refresh header is built
     * once refreshLayout is assigned. The subclass adapter is wrapped by HFRecyclerControl before
     * NextPageControl is linked to it. The shimmer is shown, and only then is the first load
     * requested.
     */
    private void initViews() {
        showStatusBar();
        stateFrameLayout = rootView.findViewById(R.id.febase_state_layout);
        mShimmerView = rootView.findViewById(R.id.febase_shimmer);
        baseLikeAnimLayout = rootView.findViewById(R.id.baseLikeAnimLayout);
        lottieView = rootView.findViewById(R.id.lottieView);
        commonTitle = rootView.findViewById(R.id.commonTitle);
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        lineView = rootView.findViewById(R.id.base_line);
        flBaseView = rootView.findViewById(R.id.fl_base_view);
        refreshLayout = rootView.findViewById(R.id.list_root);
        // buildRefreshHeader passes refreshLayout to the header, so it has to run after
        // refreshLayout is looked up.
        headerView = buildRefreshHeader();
        refreshLayout.setRefreshHeader(headerView);
        refreshLayout.setHeaderMaxDragRate(1.5f);
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setDragRate(1.0f);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Pins the list to the full screen width in pixels, whatever its parent's width; the
        // requestLayout below applies the change.
        recyclerView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        if (isNeedItemDecoration()) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        recyclerView.requestLayout();
        // Keeps only two off-screen views cached, and with no item animator, data changes show up
        // without animation.
        recyclerView.setItemViewCacheSize(2);
        recyclerView.setFocusable(false);
        linearLayoutManager = getLayoutManager();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);
        hfRecyclerControl = new HFRecyclerControl();
        // getAdapter() is called once here; HFRecyclerControl wraps it and installs it on
        // recyclerView, so later adapter changes must go through the subclass's own adapter.
        RecyclerView.Adapter adapter = getAdapter();
        hfRecyclerControl.setAdapter(recyclerView, adapter);
        nextPageControl = new NextPageControl();
        nextPageControl.setupWithRecyclerView(recyclerView);
        nextPageControl.linkHFRecycler(hfRecyclerControl);
        nextPageControl.setListener(this);
        nextPageControl.setOnScrollListener(this);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The header view is made visible as soon as a pull starts.
                headerView.setVisibility(View.VISIBLE);
                super.onHeaderPulling(header, percent, offset, headerHeight, extendHeight);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if(!hasExtraAction){
                    requestData(1);
                }else {
                    extraAction();
                }
            }
        });

        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                // The loading view is shown before the request so the error or empty view does not
                // stay up while it runs.
                stateFrameLayout.showLoadingDataView();
                if(!hasExtraAction){
                    requestData(1);
                }else {
                    extraAction();
                }
            }
        });

        // The shimmer goes up before the first request and stays until one of the request* methods
        // hides it.
        showShimmerAdapter(-1);
        // With resumeRefresh true, the load is skipped here because onResume calls requestData(1).
        // That call ignores hasExtraAction, so extraAction never runs on that path.
        if (!resumeRefresh()) {
            if(!hasExtraAction){
                requestData(1);
            }else {
                extraAction();
            }
        }
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                baseLikeAnimLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Starts a refresh from code, the same way a pull-down does.
     */
    public void startRefresh(){
        refreshLayout.autoRefresh();
    }


    public void noDownRefresh(){
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Every request* method hides the shimmer and ends the refresh; they differ only in what the
     * state view shows.
     */
    public void requestComplete() {
        hideShimmerAdapter();
        refreshLayout.finishRefresh();
        stateFrameLayout.hideStateView();
    }

    public void requestEmpty() {
        hideShimmerAdapter();
        refreshLayout.finishRefresh();
        stateFrameLayout.showEmptyDataView();
    }

    /**
     * Same as requestEmpty, but it also replaces the empty view's text with a follow-specific
     * message.
     */
    public void requestFollowEmpty() {
        hideShimmerAdapter();
        refreshLayout.finishRefresh();
        stateFrameLayout.showEmptyDataView();
        stateFrameLayout.setTvContent("关注的媒体号更新动态会出现在这里");
    }

    public void hideEndLayout() {
        nextPageControl.hideEndLayout();
    }

    /**
     * A failure with the network up shows the error view; with no network it shows the empty view
     * instead.
     */
    public void requestNetError() {
        hideShimmerAdapter();
        refreshLayout.finishRefresh();
        if(NetUtils.isNetworkAvailable()){
            stateFrameLayout.showErrorDataView();
        }else {
            stateFrameLayout.showEmptyDataView();
        }
    }

    /**
     * Hands the received item count and page number to NextPageControl, which decides whether
     * another page can be loaded.
     */
    public void hasMoreData(int count, int page) {
        nextPageControl.parsePageData(count, page);
    }

    public void parsePageDataHome(int count, int page) {
        nextPageControl.parsePageDataHome(count, page);
    }

    public void loadMoreError() {
        nextPageControl.error();
    }

    public void hideBottomLayout() {
        nextPageControl.hideLayout();
    }

    public DefaultRefreshView buildRefreshHeader() {
        return new DefaultRefreshView(getContext(), refreshLayout);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * Override to return true to reload page 1 on every onResume instead of loading at view
     * creation.
     */
    public boolean resumeRefresh() {
        return false;
    }


    /**
     * Called by NextPageControl when the list needs its next page.
     */
    @Override
    public void requestNextPageData(int page) {
        requestData(page);
    }

    public abstract void requestData(int page);

    protected void onPageShow() {
        super.onPageShow();
    }

    protected void onPageHide() {
        super.onPageHide();
    }

    /**
     * needItemDecoration starts false and nothing here sets it, so a subclass must override this
     * to get getItemDecoration() added.
     */
    public boolean isNeedItemDecoration() {
        return needItemDecoration;
    }

    public abstract RecyclerView.Adapter getAdapter();

    /**
     * Puts a 5 dp gap above every item except adapter position 0. With the wrapped adapter,
     * headers count as positions, so position 0 is the first header if there is one.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = DPUtils.dp2px(5);
                }

            }
        };
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected void setNavigationOnClickListener(View.OnClickListener onClickListener) {
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * Runs whenever resumeRefresh is true, including the first resume after view creation, which
     * stands in for the load skipped in initViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeRefresh()) {
            requestData(1);
        }
    }

    protected void showLikeAnim() {
        baseLikeAnimLayout.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
    }

    /**
     * Hides the toolbar and leaves a white title bar in its place.
     */
    public void settoolbar() {
        toolbar.setVisibility(View.GONE);
        commonTitle.setBackgroundColor(Color.WHITE);
    }


    public void hideShimmerAdapter() {
        if (mShimmerView != null) {
            mShimmerView.hideShimmer();
            mShimmerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the spacer to the status bar height so the content starts below the status bar.
     */
    private void showStatusBar() {
        mViewStatusBarPlace = rootView.findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        mViewStatusBarPlace.setLayoutParams(layoutParams);
    }

    /**
     * Set from init() in onCreateView and read by the first load, pull refresh and retry paths.
     */
    private boolean hasExtraAction = false;
}
