/*
 * Lists a topic's articles, each with a thumbnail, a title, a source name and a play icon when the
 * article has videos. Tapping a row opens the article. Without a source link, the in-app detail
 * page opens by document id. With a link, the page opens from a SkipData filled with the article's
 * fields.
 */
package com.evterio.frequencyroom.livelist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.frequencyroom.R;
import com.evterio.news.model.ArticlesListInfo;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveTopicListAdapter extends RecyclerView.Adapter<LiveTopicListAdapter.ViewHolder> {
    private List<ArticlesListInfo> list;

    public List<ArticlesListInfo> getModels() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The first call adopts the passed list object, and later calls append to it. No observers are
     * notified here, so new rows appear only after the adapter is notified separately.
     */
    public void setModels(List<ArticlesListInfo> models) {
        if (this.list == null) {
            this.list = models;
        } else {
            this.list.addAll(models);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_topic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticlesListInfo info = list.get(position);
        // Articles of content type "official" show their author; all others show their source.
        String name = "official".equals(info.getContentType()) ? info.getAuthor() : info.getSource();
        holder.tvTitle.setText("" + info.getTitle());
        holder.tvName.setText("" + name);
        List<ArticlesListInfo.VideosBean> videos = info.getVideos();
        // The play icon shows only when the article has at least one video.
        if (videos != null && videos.size()>0) {
            holder.ivPlay.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlay.setVisibility(View.GONE);
        }
        // GIF thumbnails load as animated images. Other thumbnails load as rounded images with
        // radius 3.
        if (UrlUtils.isGif(info.getThumbnail())) {
            ImageBinder.bindGifFromNet(holder.ivThumb, info.getThumbnail(), R.drawable.default_img);
        } else {
            ImageBinder.bindRoundImage(holder.ivThumb, info.getThumbnail(), R.drawable.default_img, 3);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String srclink = info.getSrclink();
                // A null or empty source link opens the detail page by docid. Otherwise the link
                // and other article fields go into a SkipData for the jump.
                if (TextUtils.isEmpty(srclink)) {
                    JumpUtils.jumpDetailNew(v.getContext(), info.getDocid());
                } else {
                    SkipData model = new SkipData();
                    model.srcLink = srclink;
                    model.title = info.getTitle();
                    model.imageUrl = info.getThumbnail();
                    // The user name is always the source, even for official articles whose row
                    // shows the author.
                    model.userName = info.getSource();
                    model.userId = info.getUserid();
                    model.companyId = info.getCompanyid();
                    JumpUtils.jumpFormModel(v.getContext(), model, false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvName;
        public ImageView ivThumb, ivPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_item_live_thumb);
            ivPlay = itemView.findViewById(R.id.iv_item_video_play);
            tvTitle = itemView.findViewById(R.id.tv_item_live_title);
            tvName = itemView.findViewById(R.id.tv_item_live_name);
        }
    }
}
