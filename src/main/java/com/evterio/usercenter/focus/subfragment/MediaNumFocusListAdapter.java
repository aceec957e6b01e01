/*
 * Keeps a growing list of followed media accounts: setDatas appends each page, and each row binds
 * one entry into a MediaNumItemView.
 */
package com.evterio.usercenter.focus.subfragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.evterio.base.business.model.MediaNumFocusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The media accounts the user follows, one MediaNumItemView each; setDatas adds a page.
 */
public class MediaNumFocusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final and only ever appended to here; getDatas hands out this same list, so callers can
     * change it directly.
     */
    private final List<MediaNumFocusInfo> datas = new ArrayList<>();

    public List<MediaNumFocusInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<MediaNumFocusInfo> page) {
        // A null page adds nothing; no refresh is requested here, so new rows show only after a
        // notify call from outside.
        if (page != null) {
            datas.addAll(page);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MediaNumItemView view = new MediaNumItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaNumFocusInfo info = datas.get(position);
        // The row index is written into the entry on each bind, before the item view gets it.
        info.setPosition(position);
        ((MediaNumItemView) holder.itemView).setData(info);
    }
}
