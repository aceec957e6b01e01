/*
 * Wraps an inner RecyclerView adapter and adds header views before its items and footer views
 * after them, each taking one list position. Positions run in order: headers, then inner items,
 * then footers. getItemViewType gives headers and footers reserved view types near
 * Integer.MIN_VALUE, and onCreateViewHolder turns those types back into the stored View. An
 * observer on the inner adapter shifts its change events by the header count so the RecyclerView
 * sees them at the wrapped positions.
 */
package com.zenbefen.evterio.base.ui.recyclerextension;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenbefen.evterio.base.R;

import java.util.ArrayList;

public class HFRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Header index i gets type MIN_VALUE + i and footer index j gets TYPE_FOOTER_VIEW + j.
     * onCreateViewHolder treats any type below MIN_VALUE + 20 as a header or footer, so inner view
     * types must lie above that range.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = TYPE_HEADER_VIEW + 10;

    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private ArrayList<View> mFooterViews = new ArrayList<>();

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;

    /**
     * Re-reports inner changes at wrapped positions: with 2 headers, an inner insert of 3 items at
     * 4 becomes notifyItemRangeInserted(6, 3).
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // Both ends of the move are shifted by the header count.
            notifyItemMoved(fromPosition + getHeaderViewsCount(), toPosition + getHeaderViewsCount());
        }


    };


    public HFRecyclerAdapter() {}

    public HFRecyclerAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }

    /**
     * When swapping adapters, the old inner range is first reported removed and its observer
     * unregistered. The new adapter is then registered and its items reported inserted after the
     * headers. Passing null leaves only headers and footers.
     */
    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (adapter != null) {
            if (!(adapter instanceof RecyclerView.Adapter)) {
                throw new RuntimeException("your adapter must be a RecyclerView.Adapter");
            }
        }
        if (mInnerAdapter != null) {
            notifyItemRangeRemoved(getHeaderViewsCount(), mInnerAdapter.getItemCount());
            mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mInnerAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
            notifyItemRangeInserted(getHeaderViewsCount(), mInnerAdapter.getItemCount());
        }
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * A view already in the list is not added twice, but a full refresh is still sent.
     */
    public void addHeaderView(View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        if (!mHeaderViews.contains(header)) {
            mHeaderViews.add(header);
        }
        notifyDataSetChanged();
    }


    public void addHeaderView(int firstIndex, View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        if (!mHeaderViews.contains(header)) {
            // An index past the end is clamped to append; a negative index makes ArrayList.add
            // throw.
            mHeaderViews.add(firstIndex > mHeaderViews.size() ? mHeaderViews.size() : firstIndex, header);
        }
        notifyDataSetChanged();
    }


    public void addFooterView(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        // As with headers, a footer already present is not added again.
        if (!mFooterViews.contains(footer)) {
            mFooterViews.add(footer);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns only the first footer, or null when there are none.
     */
    public View getFooterView() {
        if (getFooterViewsCount() > 0) {
            return mFooterViews.get(0);
        }
        return null;
    }

    public View getHeaderView() {
        if (getHeaderViewsCount() > 0) {
            return mHeaderViews.get(0);
        }
        return null;
    }



    /**
     * Removing a view that is not in the list changes nothing but still sends a full refresh.
     */
    public void removeHeaderView(View header) {
        mHeaderViews.remove(header);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        mFooterViews.remove(footer);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }


    /**
     * Takes wrapped positions. Example: 1 header, 3 inner items and 2 footers give 6 items;
     * isHeader is true for 0 and isFooter for 4 and 5.
     */
    public boolean isHeader(int position) {
        return position < getHeaderViewsCount() && getHeaderViewsCount() > 0;
    }

    public boolean isFooter(int position) {
        return position >= getItemCount() - getFooterViewsCount()
                && getFooterViewsCount() > 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Types below TYPE_FOOTER_VIEW are headers and the next ten are footers; subtracting the
        // base gives the list index.
        if (viewType < TYPE_FOOTER_VIEW) {
            return new ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_VIEW));
        } else if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + 10) {
            return new ViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_VIEW));
        }
        // Inner holders are tagged with this wrapper under hfrecycler_item_tag, so their item
        // views can be traced back to it.
        RecyclerView.ViewHolder holder = mInnerAdapter.onCreateViewHolder(parent, viewType);
        holder.itemView.setTag(R.id.hfrecycler_item_tag, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int offset = getHeaderViewsCount();
        // Only inner positions are bound, with the header offset removed. Header and footer views
        // are already built and need no binding.
        if (position >= offset && position < (mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount()) + offset) {
            mInnerAdapter.onBindViewHolder(holder, position - offset);
        } else {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, header and footer views span all columns.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }

        }
    }


    @Override
    public int getItemCount() {
        // Without an inner adapter (none given yet, or set to null) only headers and footers
        // are shown.
        return getHeaderViewsCount() + getFooterViewsCount()
                + (mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderViewsCount();
        // Example: with 2 headers, 3 inner items and 1 footer, positions 0–1 return MIN_VALUE + 0
        // and + 1, and positions 2–4 ask the inner adapter for positions 0–2. Position 5 returns
        // TYPE_FOOTER_VIEW + 0.
        int adapterCount = mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();

        // 0 ~ numHeaders-1 属于 header
        if (position < numHeaders) {
            return position + TYPE_HEADER_VIEW;
        } else if (numHeaders <= position && position < numHeaders + adapterCount) {
            return mInnerAdapter.getItemViewType(position - numHeaders);
        } else {
            // position - (numHeaders + adapterCount) 表示 应该位于footer 数组中的位置
            return position - (numHeaders + adapterCount) + TYPE_FOOTER_VIEW;
        }
    }

    /**
     * Plain holder around a header or footer view; it is never bound to data.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
