/*
 * Shows a list of media entries in a two-column staggered grid inside a list row. initViews builds
 * the grid once, with padding, a spacing decoration, the layout manager and the adapter. It also
 * adds a scroll listener that re-balances the columns when scrolling stops near the top. setData
 * replaces the adapter's contents and redraws every item.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evterio.news.R;
import com.evterio.news.model.MediaNumInfo;
import com.evterio.news.page.list.items.adapter.ItemColorfulAdapter;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.List;

public class ItemColorfulView extends LinearLayout {

    private RecyclerView recyclerView;
    private ItemColorfulAdapter adapter;
    private Context context;

    public ItemColorfulView(Context context) {
        this(context, null);
    }

    public ItemColorfulView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_commonlist_item_colorful, this);
        initViews(context);
    }

    private void initViews(Context context) {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Sized 2 to match the span count: one slot per column for its first completely
                // visible position.
                int[] firstVisibleItems = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles with item 1 fully visible at the top of either
                    // column, span assignments are reset so the staggered layout can re-place
                    // items and close gaps between the columns.
                    if (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });

        int padding = DPUtils.dp2px(context, 5f);
        recyclerView.setFocusable(false);
        // 5dp padding on the left, top and right but none at the bottom, where each item's bottom
        // offset already adds space.
        recyclerView.setPadding(padding, padding, padding, 0);
        recyclerView.addItemDecoration(getItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemColorfulAdapter();
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                // Span 0 gets no left offset and span 1 gets 2.5dp, giving a single gap between
                // the two columns; every item gets 2.5dp below it.
                int spacing = DPUtils.dp2px(2.5f);
                if (spanIndex % 2 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = spacing;
                }
                outRect.bottom = spacing;
            }
        };
        return itemDecoration;
    }

    public void setData(List<MediaNumInfo> vModel) {
        // Empties the adapter's current list before handing over the new one, then notifies a full
        // refresh because individual changes are not tracked.
        adapter.getModels().clear();
        adapter.setModels(vModel);
        adapter.notifyDataSetChanged();
    }
}
