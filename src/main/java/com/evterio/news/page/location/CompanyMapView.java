/*
 * Shows a vertical list of CompanyResult rows in a RecyclerView inflated into this frame. The
 * constructor inflates the layout, then wires a CompanyMapAdapter to a list this view creates, and
 * setData later appends into that same list and refreshes the adapter.
 */
package com.evterio.news.page.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.CompanyResult;

import java.util.ArrayList;
import java.util.List;

public class CompanyMapView extends FrameLayout {

    private RecyclerView mRecyclerView;

    private CompanyMapAdapter mAdapter;

    private List<CompanyResult> companyResultList;

    private Context context;

    public CompanyMapView(@NonNull Context context) {
        this(context, null);
    }

    public CompanyMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation has to come before initView, which looks up recyclerView among the inflated
        // children and would find nothing otherwise.
        View.inflate(getContext(), R.layout.layout_recyclerview, this);
        initView();
    }


    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);

        companyResultList = new ArrayList<>();
        mAdapter = new CompanyMapAdapter(R.layout.layout_item_company_list, companyResultList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);


    }

    public void setData(List<CompanyResult> list ){
        // The new items are appended, not swapped in, so calling setData twice with the same 3
        // items shows 6 rows; notifyDataSetChanged then redraws every row.
        companyResultList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

}
