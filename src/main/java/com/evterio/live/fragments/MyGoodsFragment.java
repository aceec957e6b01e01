/*
 * Lists the anchor's goods through MyGoodsPresenter: requestData asks the presenter, and the
 * presenter answers through getMyCommoditysSuccess, which replaces the adapter's rows. The base
 * class holds mRecyclerView and notDataView, and the empty view shows whenever the list has no
 * rows.
 */
package com.evterio.live.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.live.R;
import com.evterio.live.adapter.PrepareGoodsListViewAdapter;
import com.evterio.live.model.GoodsInfo;
import com.evterio.live.mvp.MyGoodsConst;
import com.evterio.live.mvp.MyGoodsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The "商品库" page of the anchor's live manager: the anchor's goods.
 */
public class MyGoodsFragment extends BaseFragment<MyGoodsPresenter> implements MyGoodsConst.MyGoodsView {

    private PrepareGoodsListViewAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_goods;
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.mGoodList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = new PrepareGoodsListViewAdapter(R.layout.live_prepare_good_item_layout, new ArrayList<>());
        // The empty view is set once and the adapter shows it whenever its data is empty.
        mAdapter.setEmptyView(notDataView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected MyGoodsPresenter createPresenter() {
        return new MyGoodsPresenter();
    }

    @Override
    public void requestData() {
        mPresenter.getMyCommoditys();
    }

    /**
     * Each answer replaces the whole list; a null list leaves it empty and shows the empty view.
     */
    @Override
    public void getMyCommoditysSuccess(List<GoodsInfo> goodsInfo) {
        mAdapter.getData().clear();
        if (goodsInfo != null) {
            mAdapter.getData().addAll(goodsInfo);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The loading hooks do nothing, so no progress indicator shows while goods load.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }
}
