/*
 * Holds the three views of one circle tile so that an adapter can fill them without searching the
 * layout again.
 */
package com.evterio.seedingmaster.page.circlehome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.seedingmaster.R;

/**
 * A circle's tile in the circle home's grid: ring, cover, name.
 */
public class CircleHomeViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout flBg;
    public ImageView ivHead;
    public TextView tvName;

    /**
     * The lookups happen once per holder. If the item layout lacks fl_bg, iv_head or tv_name, the
     * matching field is null.
     */
    public CircleHomeViewHolder(@NonNull View itemView) {
        super(itemView);
        flBg = itemView.findViewById(R.id.fl_bg);
        ivHead = itemView.findViewById(R.id.iv_head);
        tvName = itemView.findViewById(R.id.tv_name);
    }
}
