/*
 * Shows media accounts as cards with an avatar, a nickname and a follower count, and opens the
 * account's detail page on tap. The list is set or extended through setModels or getModels. Each
 * bind rewrites every view the holder owns, because RecyclerView hands back holders that still
 * show an earlier account.
 */
package com.evterio.news.page.list.items.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.MediaNumInfo;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.ArrayList;
import java.util.List;

public class ItemColorfulAdapter extends RecyclerView.Adapter<ItemColorfulAdapter.ColorfulViewHolder> {

    private List<MediaNumInfo> mediaNumInfos;

    public List<MediaNumInfo> getModels() {
        if (mediaNumInfos == null) {
            mediaNumInfos = new ArrayList<>();
        }
        return mediaNumInfos;
    }

    /**
     * The first call stores the caller's list itself; later calls append to it, so repeated pages
     * accumulate rather than replace.
     */
    public void setModels(List<MediaNumInfo> mediaNumInfos) {
        if (this.mediaNumInfos == null) {
            this.mediaNumInfos = mediaNumInfos;
        } else {
            this.mediaNumInfos.addAll(mediaNumInfos);
        }

    }

    /**
     * Holds the four views of one card; focusCountTop maps to fansCount1 and focusCount to
     * fansCount, and binding shows only the second.
     */
    public class ColorfulViewHolder extends RecyclerView.ViewHolder {
        private ImageView masterImage;
        private TextView masterName;
        private TextView focusCountTop;
        private TextView focusCount;

        public ColorfulViewHolder(View view) {
            super(view);
            masterImage = view.findViewById(R.id.masterImage);
            masterName = view.findViewById(R.id.masterName);
            focusCountTop = view.findViewById(R.id.fansCount1);
            focusCount = view.findViewById(R.id.fansCount);
        }
    }

    @Override
    public ColorfulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sm_item_colorful_view_layout, null);
        return new ColorfulViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorfulViewHolder holder, int position) {

        final MediaNumInfo mediaNumInfo = mediaNumInfos.get(position);

        if (!TextUtils.isEmpty(mediaNumInfo.getThumbnail())) {
            // The suffix check is case-sensitive: a name ending in .gif or .GIF takes the GIF path
            // with 0 as the last argument, while one ending in .Gif goes through the plain binder.
            if (mediaNumInfo.getThumbnail().endsWith(".gif") || mediaNumInfo.getThumbnail().endsWith(".GIF")) {
                ImageBinder.bindGifFromNet(holder.masterImage, mediaNumInfo.getThumbnail(), 0);
            } else {
                ImageBinder.bind(holder.masterImage, mediaNumInfo.getThumbnail(), R.drawable.default_img);
            }
        } else {
            // With no thumbnail, the view is cleared and set to default_img, so a recycled holder
            // does not keep the previous account's avatar.
            ImageBinder.clear(holder.masterImage);
            holder.masterImage.setImageResource(R.drawable.default_img);
        }

        holder.masterName.setText(mediaNumInfo.getNickname());
        holder.focusCountTop.setVisibility(View.GONE);
        holder.focusCount.setVisibility(View.VISIBLE);
        // The count is shown as its text form followed by a fixed suffix, and the visibility pair
        // above is set on every bind so only this counter appears.
        holder.focusCount.setText(mediaNumInfo.getVolumeOfFollowed() + "粉丝");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The detail page receives the account id and the fans id that this bind's
                // mediaNumInfo captured.
                bundle.putString("MEDIA_NUM_ID", mediaNumInfo.get_id());
                bundle.putString("FANS_ID", mediaNumInfo.getFansId());
                Router.launchMediaNumDetailActivity(view.getContext(), bundle);
            }
        });


    }

    @Override
    public int getItemCount() {
        if (mediaNumInfos == null) {
            return 0;
        } else {
            return mediaNumInfos.size();
        }
    }


}
