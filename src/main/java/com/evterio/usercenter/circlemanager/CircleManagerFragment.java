/*
 * Lists the circles the current user manages, page by page, and opens FunctionsManagerActivity for
 * the tapped circle. initViews builds the list with an adapter over mCircles. initData resets to
 * page 1, shows a loading view and calls requestData, which builds the JSON query and hands it to
 * the presenter. The presenter reports back through queryManagerCirclesSuccess, which replaces or
 * extends mCircles depending on the page, or through showError. pageNo, isNextPage, the empty and
 * error views and the list widgets are inherited from BaseFragment.
 */
package com.evterio.usercenter.circlemanager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.usercenter.R;
import com.evterio.usercenter.bean.CircleModel;
import com.evterio.usercenter.functions.FunctionsManagerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 圈子管理界面
 */
public class CircleManagerFragment extends BaseFragment<CircleManagerPresenterImpl> implements CircleManagerConstant.CircleManagerView {

    private CircleManagerAdapter mAdapter;
    private List<CircleModel> mCircles;

    /**
     * A returned page shorter than this marks the last page in queryManagerCirclesSuccess.
     */
    private int pageSize = 10;

    @Override
    protected CircleManagerPresenterImpl createPresenter() {
        return new CircleManagerPresenterImpl();
    }

    @Override
    protected void initData() {
        pageNo = 1;
        // This uses mAdapter and mRecyclerView, so initViews must already have run.
        mAdapter.setEmptyView(R.layout.febase_loading_view, (ViewGroup) mRecyclerView.getParent());
        requestData();
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSmartRefreshLayout = view.findViewById(R.id.smartRefresh);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mCircles = new ArrayList<>();
        // The adapter is built on mCircles itself, so editing that list and then calling
        // notifyDataSetChanged is what updates the screen.
        mAdapter = new CircleManagerAdapter(R.layout.uc_circlemanager_itemview_layout, mCircles);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Skipping the first item puts a 1dp gap only between rows, not above the list.
                if (position != 0) {
                    outRect.top = DPUtils.dp2px(1);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FunctionsManagerActivity.launch(view.getContext(), mCircles.get(position).getCircleId(), mCircles.get(position).getCircleName());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recyclerview_layout;
    }

    @Override
    public void requestData() {
        JSONObject body = new JSONObject();
        // With pageNo 2 and pageSize 10, this requests items 11 to 20.
        body.put("currentPage", pageNo);
        body.put("pageNum", pageSize);
        JSONObject conditionParam = new JSONObject();
        conditionParam.put("memberId", IService.getService(IUserData.class).getUserId());
        // The query asks only for the user's circles where both status and isManager are "1".
        conditionParam.put("status", "1");
        conditionParam.put("isManager", "1");
        body.put("conditionParam", conditionParam);


        mPresenter.getCirclesByFansId(body.toString());
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void queryManagerCirclesSuccess(List<CircleModel> circles) {
        if (circles != null && circles.size() > 0) {
            // For example, 7 results with pageSize 10 set isNextPage to false. Exactly 10 leave it
            // true, so the next request may return nothing.
            if (circles.size() < pageSize) {
                isNextPage = false;
            } else {
                isNextPage = true;
            }
            // Page 1 means a fresh load or a refresh, so old rows are dropped instead of kept.
            if (pageNo == 1) {
                mCircles.clear();
            }
            mCircles.addAll(circles);
            mAdapter.notifyDataSetChanged();
            showFinish(true);
        } else {
            if (pageNo == 1) {
                showFinish(false);
                mCircles.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setEmptyView(notDataView);
            } else {
                // An empty later page keeps the rows already shown.
                showFinish(true);
            }
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Only a failed first page replaces the list with the error view; a failed later page
        // keeps the loaded rows and shows a toast.
        if (pageNo == 1) {
            mAdapter.setEmptyView(errorView);
        } else {
            showToast(getString(R.string.toast_net_error));
        }
    }
}
