/*
 * Shows topic cards built in code as NewTopicItemView, each sized from the screen width and filled
 * from one Model per position. setModels replaces the list outright.
 */
package com.evterio.news.page.list.items.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.model.Model;
import com.evterio.news.widget.NewTopicItemView;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemNewTopicAdapter extends RecyclerView.Adapter<ItemNewTopicAdapter.ViewHodler> {

    private List<Model> models;

    public List<Model> getModels() {
        if (models == null) {
            models = new ArrayList<>();
        }
        return models;
    }

    public void setModels(List<Model> models) {
        // Stores the caller's list as is; a null makes getItemCount report zero.
        this.models = models;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        NewTopicItemView newTopicItemView = new NewTopicItemView(parent.getContext());
        int screenWidth = DPUtils.getScreenWidth(parent.getContext());
        // The cast assumes the new view already carries LinearLayout params. Width is the screen
        // width less 32dp, and height is width*9/32 in integer math: on a 1080px screen where
        // dp2px(32) returns 96, width is 984 and height is 8856/32 = 276.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newTopicItemView.getLayoutParams();
        layoutParams.width = screenWidth - DPUtils.dp2px(32);
        layoutParams.height = layoutParams.width * 9 / 32;
        newTopicItemView.setLayoutParams(layoutParams);
        return new ViewHodler(newTopicItemView);
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        Model model = models.get(position);
        NewTopicItemView newTopicItemView = (NewTopicItemView) hodler.itemView;
        newTopicItemView.setData(model);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        public ViewHodler(View view) {
            super(view);
        }
    }
}
