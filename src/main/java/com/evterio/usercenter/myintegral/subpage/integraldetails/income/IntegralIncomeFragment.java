/*
 * Lists points records, either income or consumption depending on the page argument, with paging
 * driven through the base fragment's refresh layout. newInstance stores the tab index in the
 * arguments, and initViews reads it and builds the list. initData shows the loading view and
 * requests page 1. The presenter answers through queryIntegralDetailSuccess, which replaces or
 * appends rows and sets isNextPage to say whether more pages may exist. pageNo, isNextPage,
 * mRecyclerView, mSmartRefreshLayout and notDataView come from BaseFragment.
 */
package com.evterio.usercenter.myintegral.subpage.integraldetails.income;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.usercenter.R;
import com.evterio.usercenter.model.IntegralDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分收入或者积分消耗页
 */
public class IntegralIncomeFragment extends BaseFragment<IntegralIncomePresenter> implements IntegralIncomeConstant.IntegralIncomeView {

    /**
     * Tab index read from the arguments: 0 requests income, and any other value requests
     * consumption.
     */
    private int page;
    private RelativeLayout loadingView;
    private IntegralIncomeAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<IntegralDetailInfo> integralDetailInfos;


    // 一页请求个数
    private int pageSize = 10;


    public static IntegralIncomeFragment newInstance(int page) {
        IntegralIncomeFragment integralIncomeFragmnet = new IntegralIncomeFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        integralIncomeFragmnet.setArguments(args);
        return integralIncomeFragmnet;
    }

    @Override
    protected IntegralIncomePresenter createPresenter() {
        return new IntegralIncomePresenter();
    }

    @Override
    protected void initData() {
        // Starting at page 1 makes the response replace any existing rows instead of appending to
        // them.
        pageNo = 1;
        loadingView.setVisibility(View.VISIBLE);
        requestData();
    }

    @Override
    public void requestData() {
        super.requestData();
        JSONObject params = new JSONObject();
        params.put("currentPage", pageNo);
        params.put("pageNum", pageSize);
        // Tab 0 sends operateType 1 and every other tab sends -1.
        params.put("operateType", page == 0 ? "1" : -1);
        mPresenter.queryIntegralDetail(params.toString());
    }

    @Override
    protected void initViews(View view) {
        // Falls back to tab 0 when no arguments were set.
        page = getArguments() != null ? getArguments().getInt("page", 0) : 0;
        loadingView = view.findViewById(R.id.loadingView);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSmartRefreshLayout = view.findViewById(R.id.smartRefresh);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);

        integralDetailInfos = new ArrayList<IntegralDetailInfo>();
        mAdapter = new IntegralIncomeAdapter(R.layout.uc_integral_income_or_consumption_view, integralDetailInfos);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_fragment_integral_income_layout;
    }

    @Override
    public void queryIntegralDetailSuccess(List<IntegralDetailInfo> integralDetailInfos) {
        loadingView.setVisibility(View.GONE);
        if (integralDetailInfos != null && integralDetailInfos.size() > 0) {
            // Fewer than pageSize items marks the last page. Exactly 10 items allows one more
            // request, which may come back empty.
            if (integralDetailInfos.size() < pageSize) {
                isNextPage = false;
            } else {
                isNextPage = true;
            }
            // A first-page response replaces the list, while later pages append; e.g. a second
            // page of 10 rows grows the list from 10 to 20.
            if (pageNo == 1) {
                this.integralDetailInfos.clear();
            }
            this.integralDetailInfos.addAll(integralDetailInfos);
            mAdapter.notifyDataSetChanged();
            showFinish(true);
        } else {
            // An empty or failed first page clears the list and shows the empty view. An empty
            // later page only finishes the load and leaves the rows unchanged.
            if (pageNo == 1) {
                showFinish(false);
                this.integralDetailInfos.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setEmptyView(notDataView);
            } else {
                showFinish(true);
            }
        }

    }

    @Override
    public void showToast(String msg) {

    }
}
