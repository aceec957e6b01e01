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

import com.evterio.base.mvp.persenter.BasePresenter;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * A fragment with a presenter: inflates getLayoutId(), attaches itself to createPresenter(),
 * then initViews, initData and requestData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;

    protected RecyclerView mRecyclerView;

    protected SmartRefreshLayout mSmartRefreshLayout;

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
        initViews(view);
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
    }

    /** Shows the page as empty, with the text of textRes. */
    public void showEmptyContent(int textRes) {
        ToastUtils.show(getString(textRes));
    }

    public void hideShimmerAdapter() {
    }
}
