/*
 * Shows a list row that holds a nested two-column staggered RecyclerView of models. setData
 * flattens the sub-models of several models into one list for the adapter. setModelData shows the
 * sub-models of one model, which can be capped in steps of five. setSrc picks the horizontal
 * padding from the src code.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evterio.news.R;
import com.evterio.news.model.Model;
import com.evterio.news.page.list.items.adapter.ItemWaterFallAdapter;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流列表item
 */
public class ItemWaterFallView extends LinearLayout {

    private RecyclerView mRecyclerView;

    private ItemWaterFallAdapter mAdapter;
    private Context context;

    private List<Model> modelList;
    public ItemWaterFallView(Context context) {
        this(context, null);
    }

    public ItemWaterFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_commonlist_item_water_fall, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        mRecyclerView = findViewById(R.id.rv_item_water_fall);

        initView(context);
    }

    private void initView(final Context context) {
        // Two vertical columns; the scroll listener below uses an int[2] that matches this span
        // count.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and either column's first fully visible item is position 1,
                // the span assignments are recomputed so items are spread across the columns
                // again.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int []firstPositions = new int[2];
                    layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                    if(firstPositions[0] == 1 || firstPositions[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(false);
        mAdapter = new ItemWaterFallAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Created once here and refilled by every setData call.
        modelList = new ArrayList<>();

    }


    /**
     * Adds a right gap only to items in even spans, which in two columns means the left column,
     * and a bottom gap to every item. With space 10, a left item gets right 10 and bottom 10, and
     * a right item gets right 0 and bottom 10.
     */
    public RecyclerView.ItemDecoration getItemDecoration(final int space) {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int mSpanIndex = params.getSpanIndex();
                if (mSpanIndex % 2 == 0) {
                    outRect.right = space;
                } else {
                    outRect.right = 0;
                }
                outRect.bottom = space;
            }
        };
    }

    public void setData(List<Model> modelSubList, boolean isRefresh) {
        // The rows shown now. modelList is the adapter's list, so it is counted before the clear.
        int oldCount = isRefresh ? 0 : mAdapter.getItemCount();
        modelList.clear();

        mAdapter.setClear(isRefresh);

        if (isRefresh) {
            // A refresh empties the adapter's list and tells the view before the new rows are
            // added.
            mAdapter.getModels().clear();
            mAdapter.notifyDataSetChanged();
        }

        // Each model's sub-models are appended in order. For example, two models with 3 and 4
        // sub-models give 7 rows. Without a refresh and with 5 rows shown before, 7 > 5, so rows 5
        // and 6 are announced as inserted.
        for (int i = 0; i < modelSubList.size(); i++) {
            List<Model> lists = modelSubList.get(i).getSubModels();
            modelList.addAll(lists);
        }
        mAdapter.setModels(modelList);
        // An empty or not longer result gets a full refresh. Otherwise the rows past the old
        // count are announced as inserted.
        if (mAdapter.getModels().size() <= oldCount) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemRangeInserted(oldCount, mAdapter.getModels().size() - oldCount);
        }

    }

    public void setSrc(String srcId) {
        // The top padding is 16dp and the bottom padding 0; the sides are 12dp for src "3" and 3dp
        // for anything else.
        int verVerticalPadding = DPUtils.dp2px(context, 16);
        int horinzontalPadding = DPUtils.dp2px(context, 12);
        int horinzontalPaddingNew = DPUtils.dp2px(context, 3);

        if ("3".equals(srcId)) {
            // 专题
            mRecyclerView.setPadding(horinzontalPadding, verVerticalPadding, horinzontalPadding, 0);
        } else {
            mRecyclerView.setPadding(horinzontalPaddingNew, verVerticalPadding, horinzontalPaddingNew, 0);
        }
    }


    public void setModelData(Model model, boolean isRefresh, int index) {

        mAdapter.setClear(isRefresh);

        // 是否清空数据
        if (isRefresh) {
            mAdapter.getModels().clear();
            mAdapter.notifyDataSetChanged();
        }

        List<Model> finalList = new ArrayList<>();

        //  全部数据
        List<Model> subModels = model.getSubModels();

        // 只展示前 index * 5 条数据, index 为 0 时展示全部
        int isEnd  = (index * 5);
        // isEnd is capped at the list size. With index 2 and 12 sub-models, the first 10 are
        // copied; with 7 sub-models, all 7 are copied. Index 0 gives isEnd 0, so the loop copies
        // nothing and the branch below passes the full list instead.
        if (isEnd > subModels.size()) {
            isEnd = subModels.size();
        }
        for (int i =0 ;i < isEnd; i ++){
            finalList.add(subModels.get(i));
        }

        if (index == 0) {
            mAdapter.setModels(model.getSubModels());
        } else {
            mAdapter.setModels(finalList);
        }
        // This path always does a full refresh, unlike setData's ranged insert.
        mAdapter.notifyDataSetChanged();
    }

    
    
}
