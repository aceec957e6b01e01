package com.evterio.base.mvp.baseui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.evterio.base.mvp.persenter.BasePresenter;
import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * A fragment with a presenter: inflates getLayoutId(), attaches itself to createPresenter(),
 * then initViews, initData and requestData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;

    protected RecyclerView mRecyclerView;

    protected SmartRefreshLayout mSmartRefreshLayout;

    /** The page a list screen asks for next; a pull reloads from 1, a load-more asks for the next one. */
    protected int pageNo = 1;

    /** Set by a list screen from its last answer; load-more asks for the next page only while it is true. */
    protected boolean isNextPage = true;

    /** A list page's empty view when a reply holds no rows. */
    protected View notDataView;

    /** A list page's empty view when its first page failed; a tap asks for page 1 again. */
    protected View errorView;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        EmptyDataView empty = new EmptyDataView(view.getContext());
        empty.setTvContent(getString(R.string.no_content));
        notDataView = empty;
        EmptyDataView error = new EmptyDataView(view.getContext());
        error.setTvContent(getString(R.string.toast_net_error));
        error.setOnClickListener(v -> {
            pageNo = 1;
            requestData();
        });
        errorView = error;
        initViews(view);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pageNo = 1;
                    requestData();
                }
            });
            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if (!isNextPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    pageNo++;
                    requestData();
                }
            });
        }
        initData();
        requestData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /** Loads the page's data; a list page reloads through it. */
    public void requestData() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /** The request ended (successfully or not). */
    public void showFinish(boolean success) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(success);
            mSmartRefreshLayout.finishLoadMore(success);
        }
    }

    /** Shows the page as empty, with the text of textRes. */
    public void showEmptyContent(int textRes) {
        ToastUtils.show(getString(textRes));
    }

    public void hideShimmerAdapter() {
    }
}
