/*
 * Shows the current user's orders one page at a time. requestData builds a JSON body from the
 * inherited pageNo and the user id and hands it to the presenter. The presenter calls back
 * queryOrderListSuccess with a list or null, or showError when the request fails. Results go into
 * orderInfoList, the same list instance the adapter was built with, so changing it and calling
 * notifyDataSetChanged refreshes the rows. The response handlers assume initViews has already
 * created that list and the adapter.
 */
package com.evterio.newtimes_center.page.personal.myorder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.newtimes_center.R;
import com.evterio.newtimes_center.page.model.DispatchOrderInfo;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment<MyOrderPresenterImpl> implements MyOrderContract.MyOrderView {
    private MyOrderAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: it is cleared on page 1 and appended to on later pages.
     */
    private List<DispatchOrderInfo> orderInfoList;

    @Override
    protected MyOrderPresenterImpl createPresenter() {
        return new MyOrderPresenterImpl();
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    public void requestData() {
        JSONObject data = new JSONObject();
        // This page size of 10 matches the size check in queryOrderListSuccess that decides
        // whether another page may exist.
        data.put("pageNum", 10);
        data.put("currentPage", pageNo);
        JSONObject conditionParam = new JSONObject();
        // Restricts the query to orders of the signed-in user, whose id comes from the user data
        // service.
        conditionParam.put("cuserId", IService.getService(IUserData.class).getUserId());
        data.put("conditionParam", conditionParam);
        mPresenter.queryMyOrderList(data.toString());
    }

    @Override
    protected void initViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefresh);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        orderInfoList = new ArrayList<>();
        mAdapter = new MyOrderAdapter(R.layout.item_my_order, orderInfoList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getLayoutManager().getPosition(view);
                int itemOffset = DPUtils.dp2px(8);
                // Only the first row gets a top gap and every row gets a bottom gap. The list
                // therefore starts 8dp down, and rows are 8dp apart rather than 16.
                if (pos == 0) {
                    outRect.top = itemOffset;
                } else
                    outRect.top = 0;
                outRect.bottom = itemOffset;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recyclerview_layout;
    }

    @Override
    public void queryOrderListSuccess(List<DispatchOrderInfo> infos) {
        // A full page of 10 means more may follow; for example, 7 results on page 2 set isNextPage
        // to false. Page 1 replaces the list, and later pages append to it.
        if (null != infos && infos.size() > 0) {
            if (infos.size() < 10) {
                isNextPage = false;
            } else {
                isNextPage = true;
            }
            if (pageNo == 1) {
                orderInfoList.clear();
            }
            orderInfoList.addAll(infos);
            mAdapter.notifyDataSetChanged();
            showFinish(true);
        } else {
            // A null or empty page 1 clears the rows and shows the empty view. An empty later page
            // keeps the rows already shown and only finishes loading.
            if (pageNo == 1) {
                showFinish(false);
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setEmptyView(notDataView);
            } else {
                showFinish(false);
            }
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // On the first page the error view replaces the list. On later pages the loaded rows stay
        // and only a toast is requested.
        if (pageNo == 1) {
            mSmartRefreshLayout.setEnableAutoLoadMore(true);
            mAdapter.setEmptyView(errorView);
        } else {
            showToast(getString(R.string.toast_net_error));
        }
    }

    @Override
    public void showToast(String msg) {

    }

}
