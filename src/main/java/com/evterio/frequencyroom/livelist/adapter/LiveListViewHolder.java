/*
 * Caches the row views of a live-list item. It also builds one pause background per holder, tinted
 * with the app's main text color, which the adapter reuses for each row that is not playing.
 */
package com.evterio.frequencyroom.livelist.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.frequencyroom.R;
import com.zenbefen.evterio.base.business.MainColorUtils;

class LiveListViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle, tvStutas;
    public ImageView ivThumb;

    public GradientDrawable pauseBackground;

    public LiveListViewHolder(View itemView) {
        super(itemView);
        ivThumb = itemView.findViewById(R.id.iv_item_live_thumb);
        tvTitle = itemView.findViewById(R.id.tv_item_live_title);
        tvStutas = itemView.findViewById(R.id.tv_item_live_status);

        // The cast needs this drawable resource to be a GradientDrawable. setColor then fills it
        // with the main text color.
        pauseBackground = (GradientDrawable) itemView.getContext().getResources().getDrawable(R.drawable.tv_radio_pause_shape_bg);
        pauseBackground.setColor(MainColorUtils.getMainTextColor(itemView.getContext()));
    }
}
