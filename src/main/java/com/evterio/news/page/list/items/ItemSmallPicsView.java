/*
 * Shows a model's sub-models as a two-column grid on a white background. initViews builds the
 * grid, adds a decoration that spaces the columns apart and attaches one SmallPicsAdapter. setData
 * swaps the adapter's models for the new sub-models and redraws.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.Model;
import com.evterio.news.page.list.items.adapter.SmallPicsAdapter;
import com.zenbefen.evterio.base.utils.DPUtils;

/**
 *
 * 小图（两列）
 *
 */
public class ItemSmallPicsView extends LinearLayout  {

    private RecyclerView recyclerView;
    private SmallPicsAdapter adapter;

    public ItemSmallPicsView(Context context) {
        this(context, null);
    }

    public ItemSmallPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.fehome_commonlist_item_smallpics, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With two columns and the default span of one per item, even positions sit in the left
        // column and odd ones in the right. The left cell gets DPUtils.dp2px(6) on its right and
        // the right cell gets the same on its left. The gap between the columns is therefore twice
        // that value, and the outer edges get none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getLayoutManager().getPosition(view);
                if (position%2 == 0) {
                    outRect.right = DPUtils.dp2px(6);
                    outRect.left = 0;
                } else {
                    outRect.left = DPUtils.dp2px(6);
                    outRect.right = 0;
                }
            }
        });
        adapter = new SmallPicsAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setData(Model data) {
        // Every bind replaces the whole list and redraws every cell, so stale items never carry
        // over.
        adapter.getModels().clear();
        adapter.setModels(data.getSubModels());
        adapter.notifyDataSetChanged();
    }
}
