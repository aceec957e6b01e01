/*
 * Shows a grid of entries fetched through YunnanConfig. A shimmer placeholder runs until the first
 * answer arrives. The fragment first asks when it is created and again each time the
 * StateFrameLayout reload is clicked. Each answer switches that layout to its empty, error or
 * content view. Results go into one list that the adapter also holds, so the grid and the click
 * handler both read the same data. The whole view is turned gray when a stored flag is set and the
 * fragment was opened from home.
 */
package com.evterio.news.page.lianbo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.base.mvp.baseui.ShimmerView;
import com.evterio.news.R;
import com.evterio.news.model.YunnanModel;
import com.evterio.news.page.lianbo.detail.RadioHookupDetailAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.fragment.BasePageFragment;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of "special" entries. Tapping one opens YunnanSecondActivity with that
 * entry's _id and companyId.
 */
public class YunnanFragment extends BasePageFragment {
    private static final String TAB_MODEL = "tab_model";

    private View rootView;
    private RecyclerView recycler;
    private RadioHookupDetailAdapter adapter;
    private StateFrameLayout stateFrameLayout;
    private YunnanConfig config;
    /**
     * This is the same list object that initData gives the adapter. Appending here and then
     * calling notifyDataSetChanged is how the grid updates. Clicks look up their entry by adapter
     * position in this list.
     */
    private List<YunnanModel.DataBean.ResultsBean> data;
    private ShimmerView mShimmerView;

    public static YunnanFragment newInstance(ChannelItem channel, boolean isFromHome) {
        YunnanFragment fragment = new YunnanFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAB_MODEL, channel);
        bundle.putBoolean("isFromHome", isFromHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.yunnan_list_fragment, container, false);
        // The order matters. initViews finds recycler and mShimmerView, which initData uses, and
        // initData creates the adapter that initListener registers a click listener on.
        initViews();
        initData();
        initListener();
        // Both conditions must hold: the stored "APP_PUT_GRAY_KEY" flag (false when unset) and the
        // isFromHome argument written by newInstance.
        boolean isGray = SpManager.getInstance().get("APP_PUT_GRAY_KEY", false);
        boolean isFromHome = getArguments().getBoolean("isFromHome");
        if (isGray && isFromHome) {
            ViewUtils.setViewGray(rootView);
        }
        return rootView;
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The entry's _id becomes the next screen's word type, and it travels with the
                // entry's companyId.
                YunnanSecondActivity.launch(getContext(),data.get(position).get_id(),data.get(position).getCompanyId());
            }
        });
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                // A reload shows the loading view and repeats the same page-1 query.
                stateFrameLayout.showLoadingDataView();
                getData();
            }
        });
    }

    private void initData() {
        data = new ArrayList<>();
        adapter = new RadioHookupDetailAdapter(R.layout.item_yunnan,data);
        // Two columns, so entries 0 and 1 fill the first row, entries 2 and 3 the second, and so
        // on.
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(getContext(),2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);
        mShimmerView.setLayout(R.layout.shimmer_item_imageview_layout);
        mShimmerView.showShimmer();
        config = new YunnanConfig();
        getData();
    }

    private void getData()
    {
        // Always asks for currentPage 1.
        config.queryModelsByYunnanConfig(1, new YunnanConfig.TabListener() {
            @Override
            public void success(List<YunnanModel.DataBean.ResultsBean> list) {
                mShimmerView.hideShimmer();
                // YunnanConfig already reports empty results through error(), so this check only
                // guards against an empty list arriving some other way.
                if (list == null || list.size() == 0) {
                    stateFrameLayout.showEmptyDataView();
                    return;
                }
                stateFrameLayout.hideStateView();
                data.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error() {
                mShimmerView.hideShimmer();
                // This path covers transport failures, a nonzero code and empty results alike,
                // since YunnanConfig reports all of them as error().
                stateFrameLayout.showErrorDataView();
            }
        });
    }

    private void initViews() {
        stateFrameLayout = rootView.findViewById(R.id.yunnan_state_layout);
        recycler = rootView.findViewById(R.id.recycler);
        mShimmerView = rootView.findViewById(R.id.shimmer_view);
    }
}
