/*
 * A FrameLayout that inflates a RecyclerView and shows CompanyInfo items in a three-column grid
 * through a LocationAdapter in non-inner mode. The adapter is built over companyInfoList, so
 * setData fills that same list and then notifies the adapter. Item clicks from the adapter are
 * passed to the ItemCallback set through setCallback; with no callback set, they are dropped.
 */
package com.evterio.news.page.location;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.CompanyInfo;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换租户
 */
public class CompanyListView extends FrameLayout {

    private Context context;
    private RecyclerView mRecyclerView;
    private LocationAdapter mAdapter;
    /**
     * Given to the adapter at construction; setData changes it in place rather than replacing it.
     */
    private List<CompanyInfo> companyInfoList;

    public CompanyListView(@NonNull Context context) {
        this(context, null);
    }

    public CompanyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(getContext(), R.layout.layout_recyclerview, this);
        initView();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        companyInfoList = new ArrayList<>();

        mAdapter = new LocationAdapter(R.layout.item_location, companyInfoList);
        mAdapter.setInner(false); //是否内部集团

        // Used both as the grid span and for the column arithmetic in the decoration below.
        int gridCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), gridCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The column is the position mod 3. Positions 0, 3, 6 get 15 dp on the left and 8
                // dp on the right; positions 2, 5, 8 get 8 dp on the left and 15 dp on the right.
                // The middle column gets no side offset, and every item gets 8 dp below.
                int position = parent.getLayoutManager().getPosition(view);
                int nomalDp = DPUtils.dp2px(8);
                int gridPadding = DPUtils.dp2px(15);
                int column = position % gridCount;
                if (column == 0) {
                    outRect.left = gridPadding;
                    outRect.right = nomalDp;
                } else if (column == 2) {
                    outRect.left = nomalDp;
                    outRect.right = gridPadding;
                }
                outRect.bottom = nomalDp;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemInterface(new LocationAdapter.OnItemInterface() {
            @Override
            public void onItemClick(CompanyInfo data) {
                if (callback != null) {
                    callback.clickItem(data);
                }
            }
        });
    }

    /**
     * Appends, so two calls show both lists one after the other; a null list throws.
     */
    public void setData(List<CompanyInfo> list) {
        companyInfoList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public interface ItemCallback {
        void clickItem(CompanyInfo data);
    }

    private ItemCallback callback;

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }
}
