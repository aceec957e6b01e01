/*
 * Shows a titled block of sub-items in a four-column grid. The constructor inflates the layout,
 * and initViews wires the header row, the accent line and the grid's adapter. setData then fills
 * the header from the model's module name and gives the model's sub-models to that adapter. The
 * adapter is created once and reused on every setData call.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.Model;
import com.evterio.news.page.list.items.adapter.SmallPicsGovernmentAdapter;
import com.zenbefen.evterio.base.business.MainColorUtils;

/**
 *
 * 小图（政务）
 *
 */
public class ItemSmallPicsGovernmentView extends LinearLayout  {

    private RecyclerView recyclerView;
    private View lineView;
    private TextView tvType;
    private LinearLayout llLine;
    private SmallPicsGovernmentAdapter adapter;

    public ItemSmallPicsGovernmentView(Context context) {
        this(context, null);
    }

    public ItemSmallPicsGovernmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // inflate attaches the layout to this view, so the findViewById calls in initViews only
        // work after this line.
        inflate(context, R.layout.fehome_commonlist_item_smallpics_government, this);
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
        initViews(context);
    }

    private void initViews(Context context) {
        llLine = findViewById(R.id.ll_type_line);
        lineView = findViewById(R.id.line_view);
        tvType = findViewById(R.id.tv_type_title);
        recyclerView = findViewById(R.id.recyclerView);
        // The accent line gets its colour from MainColorUtils once here, not on each bind.
        lineView.setBackgroundColor(MainColorUtils.getMainTextColor(context));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SmallPicsGovernmentAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setData(Model data) {
        String moduleName = data.getModuleName();
        if (TextUtils.isEmpty(moduleName)) {
            // A null or empty module name hides the whole header row instead of showing a blank
            // title.
            llLine.setVisibility(GONE);
        } else {
            llLine.setVisibility(VISIBLE);
            tvType.setText(moduleName);
        }
        // Each bind drops the old models, sets the new sub-models and redraws the whole grid, with
        // no per-item diff.
        adapter.getModels().clear();
        adapter.setModels(data.getSubModels());
        adapter.notifyDataSetChanged();
    }
}
