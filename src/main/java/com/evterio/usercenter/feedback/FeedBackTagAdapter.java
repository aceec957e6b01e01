/*
 * Shows feedback tags as full-width centred text rows, red when the model is selected and dark
 * grey otherwise. A tap only reports the model to ClickItem; changing the selection and refreshing
 * are left to the listener, which can reach the models through getDataList.
 */
package com.evterio.usercenter.feedback;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.usercenter.bean.TagInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of feedback as tags; the picked one is highlighted, a tap goes to ClickItem.
 */
public class FeedBackTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A tag was tapped. */
    public interface ClickItem {
        void onClickItem(TagInfoModel model);
    }

    private final Activity activity;
    private List<TagInfoModel> dataList = new ArrayList<>();
    private ClickItem clickItem;

    public FeedBackTagAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setDataList(List<TagInfoModel> dataList) {
        // The caller's list is kept as given, so later changes to it show up on the next bind; no
        // refresh is requested here.
        this.dataList = dataList;
    }

    public List<TagInfoModel> getDataList() {
        return dataList;
    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tag = new TextView(activity);
        tag.setGravity(Gravity.CENTER);
        // 16 pixels above and below, not converted from dp.
        tag.setPadding(0, 16, 0, 16);
        tag.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tag) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click hands over the model bound at this moment.
        final TagInfoModel model = dataList.get(position);
        TextView tag = (TextView) holder.itemView;
        tag.setText(model.getName());
        // The colour follows the model's select flag on every bind, so a toggled flag shows only
        // after a rebind.
        tag.setTextColor(model.isSelect() ? Color.RED : Color.DKGRAY);
        tag.setOnClickListener(v -> {
            if (clickItem != null) {
                clickItem.onClickItem(model);
            }
        });
    }
}
