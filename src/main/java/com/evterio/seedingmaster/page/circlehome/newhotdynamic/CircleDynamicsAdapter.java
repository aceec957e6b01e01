/*
 * Feeds a RecyclerView with posts. Every row is a NoteItemView created in code at full width, and
 * binding hands it the post at that position.
 */
package com.evterio.seedingmaster.page.circlehome.newhotdynamic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.business.ui.NoteItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle's posts, each as a note.
 */
public class CircleDynamicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned as the live list: callers add or clear entries themselves and must then call a
     * notify method, as the fragment does.
     */
    private final List<DynamicInfo> datas = new ArrayList<>();

    public List<DynamicInfo> getDatas() {
        return datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NoteItemView view = new NoteItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the row
        // needs no fields of its own.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NoteItemView) holder.itemView).setDynamic(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
