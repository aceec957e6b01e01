/*
 * Backs a RecyclerView of live-stream thumbnails with a list of LivesBean items. Each cell is
 * inflated at a fixed 112 dp width and full parent height. It shows the bean's thumbnail and hides
 * the video icon when the bean is marked selected. A click clears the selected flag on every bean,
 * redraws the list, then passes the clicked position and bean to the registered listener. setLives
 * either adopts the caller's list or appends to the one already held.
 */
package com.evterio.news.page.livedetail;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.LiveInfoModel;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.ArrayList;
import java.util.List;

public class LivesAdapter extends RecyclerView.Adapter<LivesAdapter.LiveViewHolder> {

    private List<LiveInfoModel.LivesBean> lives;

    /**
     * Creates an empty list on the first call, so callers always get a non-null list, and that
     * same list is what the adapter then displays.
     */
    public List<LiveInfoModel.LivesBean> getLives() {
        if (lives == null) {
            lives = new ArrayList<>();
        }
        return lives;
    }

    /**
     * The first call keeps the caller's list object itself, so later changes to it show in the
     * adapter. Later calls append instead, so repeated calls grow the list rather than replace it.
     * A null argument on a later call throws at lives.size().
     */
    public void setLives(List<LiveInfoModel.LivesBean> lives) {
        if (this.lives == null) {
            this.lives = lives;
        } else {
            Log.e("TAG", "lives.size" + lives.size());
            this.lives.addAll(lives);
        }
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.fehome_livedetail_live_item_layout, null);
        // The inflated view has no parent, so its size is set here in pixels converted from 112 dp
        // instead of coming from the layout file.
        int w = DPUtils.dp2px(112);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder liveViewHolder, final int i) {
        final LiveInfoModel.LivesBean livesBean = lives.get(i);

        // The icon shows on every item not flagged selected and is hidden only on selected ones.
        if (livesBean.isSelected()) {
            liveViewHolder.icon_video.setVisibility(View.GONE);
        } else {
            liveViewHolder.icon_video.setVisibility(View.VISIBLE);
        }
        ImageBinder.bind(liveViewHolder.picView, livesBean.getThumbnail(), R.drawable.default_img);
        liveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this loop no bean is selected, including the clicked one, unless the
                // listener sets a flag before the next bind.
                for (LiveInfoModel.LivesBean live : lives) {
                    live.setSelected(false);
                }
                // Rebinds every row so the icons follow the cleared flags; the position i passed
                // on is the one captured when this row was bound.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemOnclick(i, livesBean);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return lives != null ? lives.size() : 0;
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private ImageView icon_video;
        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.picView);
            icon_video = itemView.findViewById(R.id.icon_video);
        }
    }


    public interface OnItemOnClickListener{
        void onItemOnclick(int position, LiveInfoModel.LivesBean livesBean);
    }

    private OnItemOnClickListener listener;

    public void setListener(OnItemOnClickListener listener) {
        this.listener = listener;
    }
}
