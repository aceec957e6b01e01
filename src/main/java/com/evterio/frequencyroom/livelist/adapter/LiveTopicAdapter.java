/*
 * Shows topics as selectable thumbnails with titles and reports taps on items that are not
 * selected. Each model's isSelect flag marks the selection, and selectPosition tracks it: both
 * setList and binding record it. setSelectItem moves the flag and rebinds the two affected rows,
 * and that rebind is what updates selectPosition. The click check reads selectPosition, so taps on
 * the current selection are ignored.
 */
package com.evterio.frequencyroom.livelist.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.frequencyroom.R;
import com.evterio.frequencyroom.model.TopicInfoModel;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveTopicAdapter extends RecyclerView.Adapter<LiveTopicAdapter.LiveTopicViewHolder> {
    private List<TopicInfoModel> list;
    /**
     * Index of the last item whose isSelect flag was set. It changes during setList and binding.
     */
    private int selectPosition = 0;

    private CallBack callBack;

    public List<TopicInfoModel> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The first call adopts the passed list object itself, and later calls append to it. The scan
     * then keeps the last index whose isSelect is true, so with flags set at 1 and 4,
     * selectPosition becomes 4. If no flag is set, it keeps its old value.
     */
    public void setList(List<TopicInfoModel> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).isSelect()) {
                selectPosition = i;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public LiveTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveTopicViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveTopicViewHolder holder, int position) {
        TopicInfoModel model = list.get(position);
        holder.tvTitle.setText("" + model.getName());
        if (model.isSelect()) {
            // The selected index is also recorded while binding.
            selectPosition = position;
            // A selected thumbnail gets the holder's tinted shape; the others get a white shape
            // resource.
            holder.ivThumb.setBackground(holder.topicBackground);
        } else {
            holder.ivThumb.setBackgroundResource(R.drawable.fl_live_topic_white_shape_bg);
        }
        // GIF URLs load as animated images. Other URLs load as rounded images with radius 3.
        if (UrlUtils.isGif(model.getThumbnailUrl())) {
            ImageBinder.bindGifFromNet(holder.ivThumb, model.getThumbnailUrl(), R.drawable.default_img);
        } else {
            ImageBinder.bindRoundImage(holder.ivThumb, model.getThumbnailUrl(), R.drawable.default_img, 3);
        }
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectPosition is read at tap time, not at bind time, so a tap counts only if
                // this row is not the current selection. With no callback set, taps do nothing.
                if (callBack != null && selectPosition != position) {
                    callBack.clickItem(model, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class LiveTopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivThumb;
        public GradientDrawable topicBackground;
        private LinearLayout llItem;

        public LiveTopicViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_item_live_thumb);
            tvTitle = itemView.findViewById(R.id.tv_item_live_title);
            llItem = itemView.findViewById(R.id.ll_item_topic);
            // The shape is tinted with the tab-selected color once per holder and then reused on
            // every bind.
            topicBackground = (GradientDrawable) itemView.getContext().getResources().getDrawable(R.drawable.fl_live_topic_shape_bg);
            topicBackground.setColor(MainColorUtils.getTabSelectedColor(itemView.getContext()));
        }
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void clickItem(TopicInfoModel model, int position);
    }

    /**
     * Expects the list to be set and both indices to be in range. selectPosition is not changed
     * here: the old index is notified with it, and rebinding the new row sets it. Example: with
     * selectPosition 2, setSelectItem(5) clears item 2, flags item 5 and rebinds both, and binding
     * row 5 sets selectPosition to 5. The shown bind method does not read the payload strings.
     */
    public void setSelectItem(int position) {
        list.get(selectPosition).setSelect(false);
        list.get(position).setSelect(true);
        notifyItemChanged(position, "true");
        notifyItemChanged(selectPosition, "false");
    }
}
