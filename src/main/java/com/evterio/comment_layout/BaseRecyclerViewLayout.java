/*
 * Shows a list at full screen width with a state overlay (loading, empty, error) and loads it page
 * by page, leaving data fetching and the adapter to subclasses. The constructor inflates the
 * layout and runs init(). init() calls the overridable getAdapter(), getLayoutManager() and
 * isNeedItemDecoration() before any subclass constructor body or field initializer has run. Page
 * requests from NextPageControl arrive in requestNextPageData. Those requests, startRefresh and
 * the retry tap all lead to requestData(page). Subclasses then report the outcome through
 * requestComplete, requestCommentsEmpty, requestEmpty, requestNetError and hasMoreData.
 */
package com.evterio.comment_layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.add_comment.R;
import com.zenbefen.evterio.base.ui.recyclerextension.HFRecyclerControl;
import com.zenbefen.evterio.base.ui.recyclerextension.NextPageControl;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.DPUtils;

/**
 * 评论的公共基类
 */
public abstract class BaseRecyclerViewLayout extends FrameLayout implements NextPageControl.Listener{
    //状态layout
    private StateFrameLayout stateFrameLayout;
    private TextView tvSofa;
    /**
     * This class never sets the field; a subclass turns the divider on by overriding
     * isNeedItemDecoration() instead.
     */
    private boolean needItemDecoration = false;
    private HFRecyclerControl hfRecyclerControl;
    protected RecyclerView.LayoutManager linearLayoutManager;
    protected RecyclerView recyclerView;
    //下拉加载下一页
    private NextPageControl nextPageControl;


    public BaseRecyclerViewLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseRecyclerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.febase_list_layout, this);
        setClickable(true);// 设置点击事件拦截,放置点击事件向下传递.
        init();
    }

    //初始化View
    private void init() {
        stateFrameLayout = findViewById(R.id.febase_state_layout);
        tvSofa = findViewById(R.id.tv_empty_sofa);
        recyclerView = findViewById(R.id.recycler_view);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Forces the list to the screen's pixel width whatever the parent's size; requestLayout
        // below applies the changed params.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        if (isNeedItemDecoration()) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        recyclerView.requestLayout();
        recyclerView.setItemViewCacheSize(2);
        //设置加载方式
        linearLayoutManager = getLayoutManager();
        recyclerView.setLayoutManager(linearLayoutManager);
        // With no item animator, row updates redraw in place without change animations.
        recyclerView.setItemAnimator(null);
        hfRecyclerControl = new HFRecyclerControl();
        // The subclass adapter is handed to HFRecyclerControl, and nextPageControl is linked to
        // that same control below.
        hfRecyclerControl.setAdapter(recyclerView, getAdapter());
        //下拉加载下一页
        nextPageControl = new NextPageControl();
        nextPageControl.setupWithRecyclerView(recyclerView);
        nextPageControl.linkHFRecycler(hfRecyclerControl);
        nextPageControl.setListener(this);
        // The retry tap on the state view hides the sofa text, shows the loading view and reloads
        // from page 1.
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                tvSofa.setVisibility(GONE);
                stateFrameLayout.showLoadingDataView();
                requestData(1);
            }
        });
    }

    @Override
    public void requestNextPageData(int page) {
        requestData(page);
    }

    //开始刷新
    public void startRefresh(){
        requestData(1);
    }

    //设置无数据
    public void requestEmpty(){
        stateFrameLayout.showEmptyDataView();
    }


    /**
     * Used when the first page has no comments. The state overlay is hidden and the sofa text
     * shown instead, and the pager is reset with a count and page of 0 and its end footer hidden.
     */
    public void requestCommentsEmpty(){
        stateFrameLayout.hideStateView();
        tvSofa.setVisibility(VISIBLE);
        nextPageControl.parsePageData(0,0);
        nextPageControl.hideEndLayout();
    }

    public void requestComplete(){
        stateFrameLayout.hideStateView();
        tvSofa.setVisibility(GONE);
    }

    //设置网络错误
    public void requestNetError(){
        stateFrameLayout.showErrorDataView();
    }

    //获取数据
    public abstract void requestData(int page);

    //获取适配器
    public abstract RecyclerView.Adapter getAdapter();

    //获取分页
    public void hasMoreData(int count,int page){
        // Passes the item count a page returned, with its page number, to NextPageControl's paging
        // state.
        nextPageControl.parsePageData(count,page);
    }

    //隐藏底部
    public void hideEndLayout(){
        nextPageControl.hideEndLayout();
    }

    //显示底部
    public void showEndLayout(){
        nextPageControl.showEndLayout();
    }


    public boolean isNeedItemDecoration() {
        return needItemDecoration;
    }

    //获取分割线
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = DPUtils.dp2px(5.0F);
                }
            }
        };
    }

    /**
     * Called once from init() while the base constructor runs; a subclass may override it to
     * return another manager.
     */
    protected RecyclerView.LayoutManager getLayoutManager(){
        return new LinearLayoutManager(getContext());
    }
}
