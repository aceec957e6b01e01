/*
 * Shows a horizontal row of followed media-account tiles, each with a thumbnail, name and a badge
 * for identity 1. setMediaNumberData rebuilds the row from a list, adds at most ten tiles and then
 * a trailing "more" tile, and stores each tile's data in the tag of its clickable container.
 * onClick reads that tag to open either the chosen account's detail screen or the user's own
 * media-account list.
 */
package com.evterio.medianumber.focus;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.medianumber.R;
import com.zenbefen.evterio.base.business.FocusStateChageUtil;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.business.model.MediaNumFocusInfo;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.roundedimageview.RoundedImageView;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.List;

public class ItemMediaHoriPicsView extends LinearLayout implements View.OnClickListener {
    private LinearLayout horiPicsContent;
    private List<MediaNumFocusInfo> focusMN;
    private String src;

    public ItemMediaHoriPicsView(Context context) {
        this(context, null);
    }

    public ItemMediaHoriPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.mn_meida_hz_item_horipics, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(context.getResources().getColor(R.color.white));
        horiPicsContent = findViewById(R.id.horiPicsContent);
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * A null or empty list returns before removeAllViews, so tiles from an earlier call stay on
     * screen.
     */
    public void setMediaNumberData(List<MediaNumFocusInfo> focusMN) {
        this.focusMN = focusMN;
        if (focusMN == null || focusMN.size() <= 0) {
            return;
        }
        horiPicsContent.removeAllViews();
        int index = 0;
        for (MediaNumFocusInfo info : focusMN) {
            View itemView = View.inflate(getContext(), R.layout.mn_media_item_hz_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int size = DPUtils.dp2px(11);
            // Every tile gets an 11dp left margin, since inside the loop the index is always below
            // the list size.
            if (index == 0) {
                params.setMargins(size, 0, 0, 0);
            } else if (index > 0 && index < focusMN.size()) {
                params.setMargins(size, 0, 0, 0);
            } else {
                params.setMargins(size, 0, size, 0);
            }
            itemView.setLayoutParams(params);
            LinearLayout containerLayout = itemView.findViewById(R.id.containerLayout);
            RoundedImageView picView = itemView.findViewById(R.id.picView);
            TextView topicTitle = itemView.findViewById(R.id.topicTitle);
            ImageView adminImage = itemView.findViewById(R.id.adminImage);
            String src = info.getThumbnail();
            // GIF thumbnails go through the GIF binder. Other thumbnails are sized through
            // ImageSizeUtils with TYPE_MIDDLE passed in.
            if(!TextUtils.isEmpty(src) && UrlUtils.isGif(src)) {
                ImageBinder.bindGifFromNet(picView, src, R.drawable.tx);
            } else {
                ImageBinder.bind(picView, ImageSizeUtils.getLoadedImageSize(src, ImageSizeUtils.TYPE_MIDDLE), R.drawable.tx);
            }
            if (info.getIdentity() == 1) {//认证媒体号
                adminImage.setVisibility(View.VISIBLE);
            } else {
                adminImage.setVisibility(View.GONE);
            }
            topicTitle.setText(info.getColorfulCloudName());
            // The tag carries the entry to onClick; the "more" tile is tagged with this view
            // instead, which routes it to the other branch.
            containerLayout.setTag(info);
            horiPicsContent.addView(itemView);
            containerLayout.setOnClickListener(this);
            index++;
            // Stops after the tenth tile, so 12 entries give 10 tiles plus "more", exactly 10
            // entries also add "more", and 9 entries give 9 tiles and no "more".
            if (index == 10) {
                break;
            }
        }
        if (index == 10) {
            View more = View.inflate(getContext(), R.layout.mn_media_item_more_layout, null);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int size = DPUtils.dp2px(11);
            // As the last child, the "more" tile gets an 11dp margin on both sides, which keeps a
            // gap at the end of the row.
            mParams.setMargins(size, 0, size, 0);
            more.setLayoutParams(mParams);
            LinearLayout containerLayout = more.findViewById(R.id.containerLayout);
            RoundedImageView picView = more.findViewById(R.id.picView);
            TextView topicTitle = more.findViewById(R.id.topicTitle);
            picView.setImageResource(R.drawable.mn_focus_medianum_more);
            topicTitle.setText("更多");
            containerLayout.setTag(this);
            horiPicsContent.addView(more);
            containerLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the tile containers are registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.containerLayout) {
            Object tag = v.getTag();
            if (tag instanceof MediaNumFocusInfo) {
                MediaNumFocusInfo item = (MediaNumFocusInfo) tag;
                Bundle bundle = new Bundle();
                bundle.putString("MEDIA_NUM_ID", item.get_id());
                bundle.putString("FANS_ID", item.getFansId());
                Router.launchUserMediaNumDetailActivity(v.getContext(), bundle);
                // Clears the shared focus-change flag right after starting the detail screen.
                FocusStateChageUtil.getInstance().setFocusStateChange(false);
            } else {
                // Any tag that is not an entry, which is the "more" tile, opens the user's own
                // media-account list with an empty bundle.
                Router.launchMyMediaNumActivity(v.getContext(), new Bundle());
            }
        }
    }
}
