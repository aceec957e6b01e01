/*
 * Shows link cards, each with a thumbnail, a name and a remark, that open the card's outer URL
 * when tapped. Callers fill the list through setModels or getModels. Each bind rebuilds the
 * margin, image, texts and click target, because RecyclerView reuses holders across positions.
 */
package com.evterio.news.page.list.items.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.H5LinkInfo;
import com.evterio.news.model.Model;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class H5LinkGovernmentAdapter extends RecyclerView.Adapter<H5LinkGovernmentAdapter.SmallViewHolder> {
    List<Model> models;
    public List<Model> getModels() {
        if(models == null) {
            models = new ArrayList<>();
        }
        return models;
    }

    /**
     * The first call adopts the caller's list without copying it; every later call appends to the
     * held list instead of replacing it. A null on the first call leaves the list null.
     */
    public void setModels(List<Model> models) {
        if(this.models == null) {
            this.models = models;
        }else {
            this.models.addAll(models);
        }

    }

    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.fehome_commonlist_h5_link_government_item, null);
        return new SmallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmallViewHolder holder, int position) {
        // The cast requires rl_item's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rlItem.getLayoutParams();
        // Positions 0 and 1 get a 20dp top margin and all later ones 28dp; the margin is reset on
        // each bind so a recycled holder does not keep its previous position's spacing.
        if(position == 0 || position == 1){
            layoutParams.topMargin = DPUtils.dp2px(20);
        }else {
            layoutParams.topMargin = DPUtils.dp2px(28);
        }
        holder.rlItem.setLayoutParams(layoutParams);
        Model model = models.get(position);
        H5LinkInfo h5LinkInfo = model.getH5LinkInfo();
        // URLs that UrlUtils.isGif accepts go to the GIF binder and all others to the plain
        // binder; both are given default_img as the last argument.
        if (UrlUtils.isGif(h5LinkInfo.getThumbnailUrl())) {
            ImageBinder.bindGifFromNet(holder.bigPicImage, h5LinkInfo.getThumbnailUrl(), R.drawable.default_img);
        } else {
            ImageBinder.bind(holder.bigPicImage, h5LinkInfo.getThumbnailUrl(), R.drawable.default_img);
        }
        holder.type.setText(h5LinkInfo.getName());
        holder.itemTitle.setText(h5LinkInfo.getRemark());
        // The listener is replaced on each bind and captures this position's h5LinkInfo, so a tap
        // opens the item currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipData data = new SkipData();
                // Only the outer URL, name and thumbnail are passed on; no other SkipData field is
                // set here.
                data.srcLink = h5LinkInfo.getOuterUrl();
                data.title = h5LinkInfo.getName();
                data.imageUrl = h5LinkInfo.getThumbnailUrl();
                JumpUtils.jumpFormModel(view.getContext(), data, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    public class SmallViewHolder extends RecyclerView.ViewHolder {
        private ImageView bigPicImage;
        private TextView itemTitle;
        private TextView type;
        private RelativeLayout rlItem;
        public SmallViewHolder(View view) {
            super(view);
            bigPicImage = view.findViewById(R.id.bigPicImage);
            itemTitle = view.findViewById(R.id.itemTitle);
            type = view.findViewById(R.id.type);
            rlItem = view.findViewById(R.id.rl_item);
        }
    }

}
