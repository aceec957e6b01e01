/*
 * Lists pending circle invitations one page at a time and lets the user accept one. `initViews`
 * builds the adapter over `mCircles`. `initData` then creates the blocking dialog, shows a loading
 * view and requests page 1, and it uses `mAdapter`, so `initViews` must run first. Presenter
 * callbacks fill or clear `mCircles`, end the refresh or load-more, and use `pageNo`,
 * `isNextPage`, the refresh layout and the empty and error views, all taken from the base
 * fragment. Accepting an invitation shows the dialog, remembers the tapped row and sends a bind
 * request; both the success and the rejected-with-body callbacks then reload page 1.
 */
package com.evterio.usercenter.mynotices;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.usercenter.R;
import com.evterio.usercenter.bean.CircleModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.model.BaseBodyDataModel;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.CommonLoadingDialog;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyNoticesFragment extends BaseFragment<MyNoticesPresenterImpl> implements MyNoticesConstant.MyNoticesView {

    private MyNoticesAdapter mAdapter;
    private List<com.evterio.usercenter.bean.CircleModel> mCircles;
    /**
     * The page size is sent as `pageNum` and is also the threshold for deciding whether another
     * page exists.
     */
    private int pageSize = 10;
    private CommonLoadingDialog commonLoadingDialog;
    /**
     * A value of -1 means no accept is pending. Otherwise it holds the adapter position of the row
     * whose join request is in flight.
     */
    private int currentManagerPosition = -1;

    @Override
    protected MyNoticesPresenterImpl createPresenter() {
        return new MyNoticesPresenterImpl();
    }

    @Override
    protected void initData() {
        commonLoadingDialog = new CommonLoadingDialog(getActivity());
        commonLoadingDialog.setMessage("正在处理...");
        // Making the dialog non-cancelable keeps the user from dismissing it during the request;
        // only the `setManagerSuccess` or `setManagerFailed` callback closes it.
        commonLoadingDialog.setCancelable(false);

        // The loading layout serves as the empty view until the first reply replaces it or fills
        // the list.
        mAdapter.setEmptyView(R.layout.febase_loading_view, (ViewGroup) mRecyclerView.getParent());
        this.pageNo = 1;
        requestData();
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSmartRefreshLayout = view.findViewById(R.id.smartRefresh);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mCircles = new ArrayList<CircleModel>();
        mAdapter = new MyNoticesAdapter(R.layout.uc_mynotice_itemview_layout, mCircles);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                commonLoadingDialog.show();
                currentManagerPosition = position;
                // The click position indexes `mCircles` directly, because that list is the
                // adapter's data.
                CircleModel circleModel = mCircles.get(position);
                bindMember2Circle(circleModel.getCircleId());
            }
        });
    }

    private void bindMember2Circle(String circleId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("circleId", circleId);
        jsonObject.put("memberId", IService.getService(IUserData.class).getUserId());
        mPresenter.bindMember2Circle(jsonObject.toString());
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
        // `currentPage` carries `pageNo`, and `pageNum` carries the page size of 10.
        jsonObject.put("currentPage", this.pageNo);
        jsonObject.put("pageNum", this.pageSize);
        JSONObject conditionParam = new JSONObject();
        conditionParam.put("memberId", IService.getService(IUserData.class).getUserId());
        conditionParam.put("status", "0");
        jsonObject.put("conditionParam", conditionParam);
        mPresenter.getCirclesByFansId(jsonObject.toString());
    }

    @Override
    public void showFinish(boolean success) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        // Page 1 means a pull-to-refresh, and any later page means load-more. A failed load-more
        // takes `pageNo` back by one, so a failure while on page 3 leaves it at 2.
        if (pageNo == 1) {
            mSmartRefreshLayout.finishRefresh(success);
        } else {
            if (!success) {
                //当返回的数据出错的时候，要撤消页面
                --pageNo;
            }
            mSmartRefreshLayout.finishLoadmore(success);
        }
    }

    @Override
    public void queryManagerCirclesSuccess(List<CircleModel> circleModels) {
        if (circleModels != null && circleModels.size() > 0) {
            // A page shorter than `pageSize` is the last one: 7 items give false and 10 give true.
            // If the final page has exactly 10 items, one more request follows, returns nothing,
            // and ends in the `else` branch below.
            if (circleModels.size() < pageSize) {
                isNextPage = false; //无下一页
            } else {
                isNextPage = true; //有下一页
            }

            // Page 1 replaces the rows, and any later page appends to them.
            if (pageNo == 1) {
                mCircles.clear();
            }
            mCircles.addAll(circleModels);
            mAdapter.notifyDataSetChanged();
            showFinish(true);

        } else {
            // An empty or failed first page ends the refresh as unsuccessful, clears the rows and
            // shows the no-data view with the `no_message` text.
            if (pageNo == 1) {
                showFinish(false);
                mCircles.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setEmptyView(notDataView);
                showEmptyContent(R.string.no_message);
            } else {
                //暂无更多数据
                showFinish(true);
            }

        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // An error on page 1 swaps in the error view. On later pages, the rows already loaded stay
        // and only a toast is shown.
        if (pageNo == 1) {
            mAdapter.setEmptyView(errorView);
        } else {
            showToast(getString(R.string.toast_net_error));
        }
    }

    @Override
    public void setManagerSuccess() {
        commonLoadingDialog.dismiss();
        // The accepted row is removed locally, then the list reloads from page 1 so later pages
        // line up with the server list.
        if (currentManagerPosition > -1) {
            // The stored position is reset right after removal, so a repeated callback cannot
            // remove a second row.
            mCircles.remove(currentManagerPosition);
            currentManagerPosition = -1;
            mAdapter.notifyDataSetChanged();
            // Once the last row is gone, the no-data view is set even before the page-1 reload
            // returns.
            if (mCircles.size() == 0) {
                mAdapter.notifyDataSetChanged();
                mAdapter.setEmptyView(notDataView);
            }
            pageNo = 1;
            requestData();
        }
    }

    @Override
    public void setManagerFailed(BaseBodyDataModel dataModel) {
        commonLoadingDialog.dismiss();
        // The list is reloaded from page 1 and the server message shown only when the server
        // answered with a body. On a network error or empty reply, the dialog is simply closed and
        // `currentManagerPosition` keeps its value.
        if (dataModel != null) {
            pageNo = 1;
            requestData();
            ToastUtils.show(dataModel.getMessage() + "");
        }
    }
}
