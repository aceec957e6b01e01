/*
 * Shows a titled module of links in a two-column grid. initViews wires the title row, the divider
 * tinted with the app's main text color, and the grid adapter. setData then fills in the title
 * and, on each call, replaces the adapter's items with the module's sub-models.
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
import com.evterio.news.page.list.items.adapter.H5LinkGovernmentAdapter;
import com.zenbefen.evterio.base.business.MainColorUtils;

public class ItemH5LinkGovernmentView extends LinearLayout {

    private RecyclerView recyclerView;
    private H5LinkGovernmentAdapter adapter;
    private TextView tvType;
    private LinearLayout llLine;
    private View viewLine;
    public ItemH5LinkGovernmentView(Context context) {
        this(context, null);
    }

    public ItemH5LinkGovernmentView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_commonlist_item_smallpics_government, this);
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
        initViews(context);
    }

    private void initViews(Context context) {
        llLine = findViewById(R.id.ll_type_line);
        tvType = findViewById(R.id.tv_type_title);
        viewLine = findViewById(R.id.line_view);
        recyclerView = findViewById(R.id.recyclerView);
        // The divider takes the main text color from the context once at inflation, and setData
        // does not change it.
        viewLine.setBackgroundColor(MainColorUtils.getMainTextColor(context));


        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new H5LinkGovernmentAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setData(Model vModel) {
        String title = vModel.getModuleName();
        // A null or empty module name hides the whole title row, and a non-empty one shows it
        // again, which matters when a recycled view moves from an untitled module to a titled one.
        if (TextUtils.isEmpty(title)) {
            llLine.setVisibility(GONE);
        }else {
            llLine.setVisibility(VISIBLE);
            tvType.setText(title);
        }
        // Clears the current list before passing in the new sub-models, then refreshes all cells.
        adapter.getModels().clear();
        adapter.setModels(vModel.getSubModels());
        adapter.notifyDataSetChanged();
    }
}
