/*
 * Renders the detail page's list from CommonDetailShowModel entries, where each entry's getType
 * picks the row view. Type 4097 builds a CommonNewsDetailMiddleView and 4098 an
 * ItemLeftTextRightPicView, and only the latter gets per-position data in onBindViewHolder.
 * setSeeShow must be called before rows are created, because show is read only when a middle view
 * is built.
 */
package com.evterio.news.page.newsdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.model.CommonDetailShowModel;
import com.evterio.news.page.list.items.ItemLeftTextRightPicView;

import java.util.ArrayList;
import java.util.List;

public class CommonNewsDetailAdapter extends RecyclerView.Adapter {

    private List<CommonDetailShowModel> showModels;
    private boolean show = false;

    public CommonNewsDetailAdapter() {

    }

    /**
     * Creates the list on first access so callers can add to it directly, and the created list
     * becomes the adapter's data.
     */
    public List<CommonDetailShowModel> getShowModels() {
        if (showModels == null) {
            showModels = new ArrayList<>();
        }
        return showModels;
    }

    /**
     * Replacing the list does not notify the RecyclerView, so the caller has to trigger a refresh.
     */
    public void setShowModels(List<CommonDetailShowModel> showModels) {
        this.showModels = showModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout itemView = null;
        if (viewType == 4097) {
            itemView = new CommonNewsDetailMiddleView(parent.getContext());
            ((CommonNewsDetailMiddleView) itemView).setShow(show);
        } else if (viewType == 4098) {
            itemView = new ItemLeftTextRightPicView(parent.getContext());
        }
        return new DetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (itemView instanceof ItemLeftTextRightPicView) {
            ItemLeftTextRightPicView itemLeftTextRightPicView = (ItemLeftTextRightPicView) itemView;
            // The time is hidden on these rows, and the model at the same position supplies the
            // article data with null as the third argument.
            itemLeftTextRightPicView.setHideTime(true);
            itemLeftTextRightPicView.setData(showModels.get(position).getArticleModel(), position, null);
        }
    }

    public void setSeeShow(boolean show) {
        this.show = show;
    }

    @Override
    public int getItemViewType(int position) {
        return showModels.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so getItemViewType and onBindViewHolder are never
        // reached while the list is null.
        return showModels == null ? 0 : showModels.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
