/*
 * Shows live sources as rows with a thumbnail, a title and a play-status label, and reports row
 * taps through CallBack. Items sit in one list that setList appends to and getItemCount reads.
 * Each bind styles a row by its model's isPlay flag, so the playing look moves to another row when
 * that flag is changed and the adapter is notified.
 */
package com.evterio.frequencyroom.livelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.frequencyroom.R;
import com.evterio.frequencyroom.model.LiveInfoModel;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor. getList hands out this same instance, so edits made
     * through it show after the next notify.
     */
    private List<LiveInfoModel> list;
    private CallBack callBack;

    public LiveListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public List<LiveInfoModel> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The constructor already made the list, so each call appends the new items after the existing
     * ones rather than replacing them. It then redraws all rows.
     */
    public void setList(List<LiveInfoModel> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LiveListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_live_list, parent, false);
        return new LiveListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListViewHolder holder, int position) {
        LiveInfoModel model = list.get(position);
        holder.tvTitle.setText("" + model.getName());
        ImageBinder.bind(holder.ivThumb, model.getThumbUrl(), R.drawable.default_img);
        // The listener captures this bind's model and position and passes both to the callback
        // when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.playSource(model, position);
            }
        });
        // A playing row gets the selected state, the playing label, the main text color and the
        // play background. Any other row gets a dark title, white label text and the holder's
        // pre-tinted pause background.
        holder.tvStutas.setSelected(model.isPlay());
        holder.tvStutas.setText(model.isPlay() ? "播放中" : "播放");
        if (model.isPlay()) {
            holder.tvTitle.setTextColor(MainColorUtils.getMainTextColor(holder.tvTitle.getContext()));
            holder.tvStutas.setBackground(holder.tvStutas.getResources().getDrawable(R.drawable.tv_radio_play_shape_bg));
            holder.tvStutas.setTextColor(MainColorUtils.getMainTextColor(holder.tvTitle.getContext()));
        } else {
            holder.tvTitle.setTextColor(holder.tvTitle.getResources().getColor(R.color.mc_color_1A1A1A));
            holder.tvStutas.setBackground(holder.pauseBackground);
            holder.tvStutas.setTextColor(holder.tvStutas.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void playSource(LiveInfoModel model, int position);
    }
}
