/*
 * Adapter that shows live entries, each row an ItemBigPicView bound with its model and position.
 * The first list passed to setModels is adopted and later lists are appended to it, while
 * getModels creates an empty list on demand so callers get no null.
 */
package com.evterio.news.page.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.page.list.items.ItemBigPicView;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {

    private List<LiveInfoModel> liveInfoModels;

    /**
     * The first list is kept by reference, so later appends also change the caller's list. No
     * change notification is sent, so callers must notify themselves.
     */
    public void setModels(List<LiveInfoModel> models) {
        if (this.liveInfoModels == null) {
            this.liveInfoModels = models;
        } else {
            this.liveInfoModels.addAll(models);
        }
    }

    public List<LiveInfoModel> getModels() {
        if (liveInfoModels == null) {
            liveInfoModels = new ArrayList<>();
        }
        return liveInfoModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBigPicView itemView = new ItemBigPicView(parent.getContext());
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemBigPicView itemView = (ItemBigPicView) holder.itemView;
        LiveInfoModel liveInfoModel = liveInfoModels.get(position);
        // Every row gets the same src and type values before its data is bound.
        itemView.setSrc("2");
        itemView.setType("list");
        itemView.setLiveData(liveInfoModel, position);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setModels or getModels has created the list.
        return liveInfoModels == null ? 0 : liveInfoModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
