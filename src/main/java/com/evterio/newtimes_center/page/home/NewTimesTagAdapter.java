/*
 * Shows the home grid's TagBean entries, inflating item_new_times_tag for each cell and filling
 * its icon and label from the entry. A tap on a cell passes that cell's TagBean to whatever
 * ClickCallback is set at that moment; with none set, the tap does nothing. setmList swaps the
 * whole list and redraws every cell.
 */
package com.evterio.newtimes_center.page.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.newtimes_center.R;
import com.evterio.newtimes_center.page.model.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home grid's entries (icon over label); a tap hands the entry to the click callback.
 */
public class NewTimesTagAdapter extends RecyclerView.Adapter<NewTimesTagAdapter.Holder> {

    public interface ClickCallback {
        void clickItem(TagBean bean);
    }

    private final Activity activity;
    /**
     * Starts empty so the grid can show before any list is set.
     */
    private List<TagBean> mList = new ArrayList<>();
    private ClickCallback clickCallback;

    public NewTimesTagAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setmList(List<TagBean> list) {
        // The given list itself is kept, not a copy, and getItemCount reads its size.
        mList = list;
        notifyDataSetChanged();
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_new_times_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final TagBean bean = mList.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.tag.setText(bean.getTvTag());
        // A new listener on each bind captures this position's bean, so a recycled holder clicks
        // its current entry; the callback is read at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.clickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView tag;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tag_icon);
            tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
