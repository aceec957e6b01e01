package com.evterio.live.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.R;

/**
 * The "数据中心" page of the anchor's live manager; the server has nothing for it yet, so it shows
 * the empty view.
 */
public class DataCenterFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_page;
    }

    @Override
    protected void initViews(View view) {
        ((ViewGroup) view).addView(notDataView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
