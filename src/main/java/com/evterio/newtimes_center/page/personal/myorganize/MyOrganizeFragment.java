/*
 * Lists the teams the user belongs to, page by page, and opens a team's details on tap.
 * requestData sends the inherited pageNo with a page size of 10. The presenter always answers
 * through queryMyOrganizeListSuccess and passes null on failures, so an error shows the same way
 * as an empty result. organizeInfos is the adapter's own backing list, so the click handler and
 * the refresh logic read and change the same data.
 */
package com.evterio.newtimes_center.page.personal.myorganize;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.newtimes_center.R;
import com.evterio.newtimes_center.page.model.OrganizeInfo;
import com.evterio.newtimes_center.page.wishteam.WishTeamDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrganizeFragment extends BaseFragment<MyOrganizePresenterImpl> implements MyOrganizeContract.MyOrganizeView{
    private List<OrganizeInfo> organizeInfos;
    private MyOrganizeAdapter mAdapter;
    @Override
    protected MyOrganizePresenterImpl createPresenter() {
        return new MyOrganizePresenterImpl();
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    public void requestData() {
            JSONObject data = new JSONObject();
            // Unlike the order query, the body carries no user id, only paging fields.
            data.put("pageNum", 10);
            data.put("currentPage", pageNo);
            mPresenter.queryMyOrganizeList(data.toString());
    }
    @Override
    protected void initViews(View rootView) {
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefresh);
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        organizeInfos = new ArrayList<>();
        mAdapter = new MyOrganizeAdapter(R.layout.item_organize_list,organizeInfos);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos =  parent.getLayoutManager().getPosition(view);
                int itemOffset = DPUtils.dp2px(8);
                // Only the first row gets 8dp above it, while the bottom assignment after the
                // if/else runs for every position. As a result, every row, the first included,
                // ends up with 8dp below it.
                if(pos ==0){
                    outRect.top=itemOffset;
                    outRect.bottom = 0;
                }else
                outRect.top = 0;
                outRect.bottom = itemOffset;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a team do nothing on tap. Indexing organizeInfos by position
                // matches the clicked row because that list is the adapter's data.
                if(null !=organizeInfos.get(position).getTeam())
                WishTeamDetailsActivity.launch(getActivity(),organizeInfos.get(position).getTeam().getTeamId());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recyclerview_layout;
    }

    @Override
    public void queryMyOrganizeListSuccess(List<OrganizeInfo> infos) {
        // Fewer than 10 results marks the last page. For example, exactly 10 keeps isNextPage
        // true, and if the next load comes back empty it only finishes loading.
        if (null != infos && infos.size() > 0) {
            if (infos.size() < 10) {
                isNextPage = false;
            } else {
                isNextPage = true;
            }
            if (pageNo == 1) {
                organizeInfos.clear();
            }
            organizeInfos.addAll(infos);
            mAdapter.notifyDataSetChanged();
            showFinish(true);
        } else {
            // A page 1 with no items, or a failure, which arrives here as null, clears the rows
            // and shows notDataView. Later pages keep their rows.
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
    public void showToast(String msg) {

    }
}
