/*
 * Shows the current user's fans in a pull-to-refresh list that loads more pages automatically.
 * initViews builds the RecyclerView and adapter over mFansList, and initData shows a loading view
 * and requests page 1. requestData sends the inherited pageNo to the presenter, whose reply
 * arrives in queryFollowByFansIdSuccess or showError. Those methods replace or append rows, set
 * isNextPage, and close the refresh or load-more indicator through showFinish. pageNo, isNextPage,
 * mRecyclerView, mSmartRefreshLayout, notDataView and errorView are inherited state shared with
 * BaseFragment.
 */
package com.evterio.usercenter.myfans;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.usercenter.R;
import com.evterio.usercenter.bean.MyFansInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFansFragment extends BaseFragment<MyFansPresenterImpl> implements MyFansConstant.MyFansView {

    /**
     * The adapter holds this same list, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<MyFansInfo> mFansList;
    private MyFansAdapter mAdapter;
    /**
     * Rows asked for per request, and also the count a reply must reach for another page to be
     * assumed.
     */
    private int pageSize = 10;

    @Override
    protected MyFansPresenterImpl createPresenter() {
        return new MyFansPresenterImpl();
    }

    @Override
    protected void initData() {
        // Needs mAdapter from initViews, so it must run after it. The loading view stays until
        // page 1 fills the list or is swapped for notDataView or errorView.
        mAdapter.setEmptyView(R.layout.febase_loading_view, (ViewGroup) mRecyclerView.getParent());
        pageNo = 1;
        requestData();
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSmartRefreshLayout = view.findViewById(R.id.smartRefresh);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mFansList = new ArrayList<>();
        mAdapter = new MyFansAdapter(R.layout.uc_myfans_itemview_layout, mFansList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.show("个人主页");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recyclerview_layout;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void requestData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        jsonObject.put("timeStamp", System.currentTimeMillis());
        //查询类型：fans 粉丝列表
        jsonObject.put("beFollowedType", "fans");
        jsonObject.put("beFollowedId", IService.getService(IUserData.class).getUserId());
        // The key pageNum carries the page size (10), while currentPage carries the 1-based page
        // index.
        jsonObject.put("pageNum", pageSize);
        jsonObject.put("currentPage", pageNo);
        mPresenter.queryFollowByFansId(jsonObject.toString());
    }

    @Override
    public void showFinish(boolean success) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        // Page 1 means a refresh and any later page a load-more. A failed load-more steps pageNo
        // back, so the next attempt asks for the same page again.
        if (pageNo == 1) {
            mSmartRefreshLayout.finishRefresh(success);
        } else {
            if (!success) {
                pageNo--;
            }
            mSmartRefreshLayout.finishLoadMore(success);
        }
    }

    @Override
    public void queryFollowByFansIdSuccess(ArrayList<MyFansInfo> followInfoList) {
        if (followInfoList != null && followInfoList.size() > 0) {
            // With pageSize 10, a reply of 7 ends paging; a full reply of 10 keeps paging on, so
            // one more request may come back empty.
            if (followInfoList.size() < pageSize) {
                isNextPage = false;
            } else {
                isNextPage = true;
            }
            // A refresh replaces the old rows, while later pages append to them.
            if (pageNo == 1) {
                mFansList.clear();
            }
            mFansList.addAll(followInfoList);
            mAdapter.notifyDataSetChanged();
            showFinish(true);
        } else {
            // The presenter also sends null on a non-zero code. For page 1 this clears old rows,
            // shows notDataView and ends the refresh as failed. An empty later page only ends the
            // load-more as successful.
            if (pageNo == 1) {
                showFinish(false);
                mFansList.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setEmptyView(notDataView);
            } else {
                showFinish(true);
            }
        }
    }

    @Override
    public void showError(String mess) {
        super.showError(mess);
        // A failure on page 1 replaces the list with errorView, while later pages keep their rows
        // and only show a toast.
        if (pageNo == 1) {
            mAdapter.setEmptyView(errorView);
        } else {
            showToast(getString(R.string.toast_net_error));
        }
    }
}
