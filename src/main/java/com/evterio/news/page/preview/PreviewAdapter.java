/*
 * Shows preview videos as RecyclerView rows, each with a title, a time, a thumbnail and a play or
 * pause icon taken from the model's play flag. Tapping a row that has a playback URL posts a
 * VideoPlayEvent on the default EventBus for another component to play. It then marks that row as
 * playing and the previously playing row as not playing. The adapter's only memory of the playing
 * row is currentPosition. The backing list is shared with callers: setData adopts or appends
 * lists, and getData hands out the live list so the fragment can clear it.
 */
package com.evterio.news.page.preview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.event.VideoPlayEvent;
import com.evterio.news.model.PreviewInfoModel;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
    private List<PreviewInfoModel> data;
    /**
     * Index of the row currently marked playing, or -1 before any tap. Clearing the list does not
     * reset it, so updatePalyStatus checks it against the list size before using it.
     */
    private int currentPosition = -1;

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = View.inflate(viewGroup.getContext(), R.layout.fehome_livedetail_preview_item, null);
        return new PreviewAdapter.PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder viewHolder, final int position) {

        final PreviewInfoModel entity = data.get(position);
        viewHolder.title.setText(entity.getName());
        viewHolder.time.setText(entity.getCtime());
        ImageBinder.bind(viewHolder.icon_pic, entity.getThumbURL(), R.drawable.default_img);
        // The icon comes only from the model flag, so notifyItemChanged after a flag change is
        // enough to redraw it.
        if (entity.isPlay()) {
            viewHolder.playVideo.setImageResource(R.drawable.jz_pause_normal);
        } else {
            viewHolder.playVideo.setImageResource(R.drawable.jz_play_normal);
        }
        // The listener captures the entity and position from this bind, and that position is what
        // updatePalyStatus receives.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty URL only shows a toast: no event is posted and no play flag
                // changes.
                if (TextUtils.isEmpty(entity.getVh5url())) {
                    ToastUtils.show("播放地址失效！");
                } else {
                    VideoPlayEvent event = new VideoPlayEvent();
                    event.imgUrl = entity.getThumbURL();
                    event.videoPath = entity.getVh5url();
                    EventBus.getDefault().post(event);
                    updatePalyStatus(position);
                }
            }
        });

    }

    /**
     * Moves the playing mark to the tapped row. Example: row 2 is playing and row 5 is tapped, so
     * row 2 is set false and redrawn, row 5 is set true and redrawn, and currentPosition becomes
     * 5. Tapping row 5 again skips the clearing and just re-marks it. On the very first tap, -1
     * skips the clearing.
     */
    private void updatePalyStatus(int position) {
        if (currentPosition == -1) {//预览页面第一次打开
            currentPosition = position;
        } else {
            if (currentPosition != position && currentPosition < data.size()) {
                data.get(currentPosition).setPlay(false);
                // No payload-aware bind is overridden, so the payload string still leads to a full
                // onBindViewHolder for that row.
                notifyItemChanged(currentPosition, "false");
            }
        }
        data.get(position).setPlay(true);
        notifyItemChanged(position, "true");
        currentPosition = position;
    }

    @Override
    public int getItemCount() {
        // Before any list is set, the adapter reports zero rows.
        return data != null ? data.size() : 0;
    }


    /**
     * On the first call, when data is still null, the caller's list is kept as is, including its
     * play flags. Later calls reset every new item's flag and append it. Once getData has created
     * the list, every call takes the append path.
     */
    public void setData(List<PreviewInfoModel> newData) {
        if (data == null) {
            data = newData;
        } else {
            for (int i = 0; i < newData.size(); i++) {
                newData.get(i).setPlay(false);
            }
            data.addAll(newData);
        }
    }

    /**
     * Creates the list lazily and returns it directly, so a clear() by the caller empties the
     * adapter; the caller must notify afterwards.
     */
    public List<PreviewInfoModel> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Caches the row's views once per holder; the icon_video view is the play or pause indicator.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView time;
        private ImageView icon_pic;
        private ImageView playVideo;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            icon_pic = itemView.findViewById(R.id.icon_pic);
            playVideo = itemView.findViewById(R.id.icon_video);
        }

    }

}
