/*
 * Feeds a grid of recommended circles: up to seven circle tiles, each showing a cover image in a
 * red ring and the circle name, followed by a fixed "全部" tile once seven or more circles are
 * loaded. setDataList replaces the backing list, getItemCount caps the visible count, and
 * onBindViewHolder picks the circle or "all" layout by position. Clicks go to the ClickMasterItem
 * listener, which receives either the tapped circle or a null circle with clickAll set.
 */
package com.evterio.seedingmaster.page.circlehome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.seedingmaster.R;
import com.evterio.seedingmaster.model.CircleListInfo;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeAdapter extends RecyclerView.Adapter<CircleHomeViewHolder> {

    private Context context;
    /**
     * Adapter-owned list; setDataList copies the caller's elements into it rather than keeping the
     * caller's list.
     */
    private List<CircleListInfo> circleList;

    private ClickMasterItem clickMasterItem;

    public void setClickMasterItem(ClickMasterItem clickMasterItem) {
        this.clickMasterItem = clickMasterItem;
    }


    public CircleHomeAdapter(Context context) {
        this.context = context;
        circleList = new ArrayList<>();
    }

    @NonNull
    @Override
    public CircleHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CircleHomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recomend_masters, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CircleHomeViewHolder holder, int position) {

        // Positions 0–6 are circle tiles; position 7 only exists when getItemCount returned 8, and
        // it becomes the "all" tile.
        if (position < 7) {
            CircleListInfo circleInfo = circleList.get(position);
            holder.flBg.setBackgroundResource(R.drawable.base_red_ring);
            holder.ivHead.setVisibility(View.VISIBLE);
            ImageBinder.bindCircleImage(holder.ivHead, circleInfo.getCoverPhoto(),
                    R.drawable.tx);
            String circleName = circleInfo.getCircleName();
            holder.tvName.setText(circleName);
        } else {
            holder.flBg.setBackgroundResource(R.drawable.recomend_master_all);
            holder.ivHead.setVisibility(View.GONE);
            holder.tvName.setText("全部");
        }

        // The listener captures the position from this bind; position 7 reports clickAll with no
        // circle, and every other position passes its own item from circleList.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickMasterItem != null) {
                    if (position == 7) {
                        clickMasterItem.clickItem(null, true);
                    } else {
                        clickMasterItem.clickItem(circleList.get(position), false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With fewer than seven circles, all of them are shown and there is no "all" tile; with
        // seven or more, seven are shown plus the "all" tile. For example, 3 circles give 3 items,
        // while 7 or 20 circles give 8.
        if (circleList.size() < 7) {
            return circleList.size();
        }
        return 8;
    }

    public void setDataList(List<CircleListInfo> dataList) {
        // A null list is ignored and the current items stay on screen.
        if (dataList != null) {
            circleList.clear();
            circleList.addAll(dataList);
            notifyDataSetChanged();
        }
    }


    public interface ClickMasterItem {
        void clickItem(CircleListInfo circleInfo, boolean clickAll);
    }

}
