/*
 * Binds each CompanyResult group to a row that shows its label above a nested three-column
 * RecyclerView of its companies. Each bind creates a new LocationAdapter in inner mode over a
 * fresh list, then fills that list from the group's companies. The two fields hold only the list
 * and adapter from the most recent bind.
 */
package com.evterio.news.page.location;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.CompanyInfo;
import com.evterio.news.model.CompanyResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 按标签分组显示的adapter
 */

public class CompanyMapAdapter extends BaseQuickAdapter<CompanyResult, BaseViewHolder> {
    private LocationAdapter mAdapter;
    private List<CompanyInfo> companyInfoList;

    public CompanyMapAdapter(int layoutResId, @Nullable List<CompanyResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyResult item) {
        TextView title = helper.getView(R.id.item_label);
        RecyclerView mRecyclerView = helper.getView(R.id.companyRecyclerView);

        title.setText(item.getLabelName());

        // 每个分组使用独立的列表，避免互相覆盖
        companyInfoList = new ArrayList<>();
        int gridCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(helper.itemView.getContext(), gridCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new LocationAdapter(R.layout.item_location, companyInfoList);
        mAdapter.setInner(true); //是否内部集团
        mRecyclerView.setAdapter(mAdapter);
        // The list is filled after setAdapter and the adapter is then notified. A null company
        // list throws here.
        companyInfoList.addAll(item.getCompanyList());
        mAdapter.notifyDataSetChanged();

    }
}
