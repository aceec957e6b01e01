/*
 * Binds ImageTextInfoModel entries into list rows showing avatar, name, time, optional HTML
 * content and one media area. Each row shows at most one media area, chosen by image count (one
 * image, a nine-grid) and then by whether a video thumbnail exists. Image clicks clear the pause
 * flag in ViewCountApi; a video click sets it and opens PlayerStandardActivity. Data arrives
 * through setDatas, whose first call adopts the given list and whose later calls append to it.
 */
package com.evterio.news.page.imgtext;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.evterio.news.R;
import com.evterio.news.model.ImageTextInfoModel;
import com.evterio.news.page.livedetail.PlayerStandardActivity;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.SingleFitterImageView;
import com.zenbefen.evterio.base.ui.image.roundedimageview.RoundedImageView;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageTextAdapter extends RecyclerView.Adapter<ImageTextAdapter.ImageTextViewHolder> {
    private List<ImageTextInfoModel> datas;
    /**
     * Must be an Activity, because the video click casts it to Activity.
     */
    private Context context;
    
    public ImageTextAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public ImageTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout params are lost; full width and
        // wrap-content height are set here.
        View view = View.inflate(parent.getContext(), R.layout.fehome_live_detail_pictext_item, null);
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lps);
        ImageTextViewHolder holder = new ImageTextViewHolder(view);
        
        return holder;
    }
    
    @Override
    public void onBindViewHolder(ImageTextViewHolder holder, int position) {
        // getItemCount returns 0 while datas is null, so binding only happens once a list exists.
        final ImageTextInfoModel model = datas.get(position);
        ImageBinder.bindCircleImage(holder.mUserPic, model.getPortrait(), R.drawable.tx);
        holder.mName.setText(model.getName());
        holder.mTime.setText(model.getCtime());
        if (TextUtils.isEmpty(model.getContent())) {
            holder.mContent.setVisibility(View.GONE);
        } else {
            holder.mContent.setVisibility(View.VISIBLE);
            holder.mContent.setText(Html.fromHtml(model.getContent()));
        }
        
        // Class-level call on the player library, repeated on every bind.
        JZVideoPlayerStandard.setVideoImageDisplayType(0);
        
        List<String> images = model.getImages();
        ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
        // One image shows the single view; two or more show the grid; none or null falls through
        // to the video thumbnail, else all three are hidden. Each branch sets all three
        // visibilities because holders are recycled.
        if (images != null && images.size() == 1) {
            holder.flVideo.setVisibility(View.GONE);
            holder.mGridView.setVisibility(View.GONE);
            holder.oneImage.setVisibility(View.VISIBLE);
            holder.oneImage.updateWH(images.get(0));
            holder.oneImage.setClickListener(new SingleFitterImageView.ClickListener() {
                @Override
                public void onClick() {
                    ViewCountApi.getInstance().setPausePlay(false);
                }
            });
        } else if (images != null && images.size() > 0) {
            holder.mGridView.setVisibility(View.VISIBLE);
            holder.flVideo.setVisibility(View.GONE);
            holder.oneImage.setVisibility(View.GONE);
            // 九宫格
            for (String url : images) {
                ImageInfo imageInfo = new ImageInfo();
                // GIFs keep their original URL as thumbnail; other images request the 640 variant,
                // and the big image is always the original.
                if (UrlUtils.isGif(url)) {
                    imageInfo.setThumbnailUrl(url);
                } else {
                    imageInfo.setThumbnailUrl(ImageSizeUtils.getLoadedImageSize(url, 640));
                }
                imageInfo.setBigImageUrl(url);
                list.add(imageInfo);
            }
            // A new grid adapter is built on every bind.
            NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(holder.itemView.getContext(), list);
            nineGridViewClickAdapter.setClickListener(new NineGridViewClickAdapter.ClickListener() {
                @Override
                public void onClick() {
                    ViewCountApi.getInstance().setPausePlay(false);
                }
            });
            holder.mGridView.setAdapter(nineGridViewClickAdapter);
        } else if (model.getLiveVideos() != null && !TextUtils.isEmpty(model.getLiveVideos().getThumbUrl())) {
            // 小视频
            holder.flVideo.setVisibility(View.VISIBLE);
            holder.mGridView.setVisibility(View.GONE);
            holder.oneImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = holder.videoImage.getLayoutParams();
            // Screen width minus two 16dp margins and 48dp, height at 16:9. Example at 3x density
            // on 1080px: 1080 - 96 - 144 = 840, height 840 * 9 / 16 = 472 after integer division.
            layoutParams.width = DPUtils.getScreenWidth(context) - DPUtils.dp2px(16) * 2 - DPUtils.dp2px(48);
            layoutParams.height = layoutParams.width * 9 / 16;
            holder.videoImage.setLayoutParams(layoutParams);
            ImageBinder.bind(holder.videoImage, model.getLiveVideos().getThumbUrl(), R.drawable.default_img);
            holder.videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the pause flag before opening the player, the reverse of the image
                    // clicks.
                    ViewCountApi.getInstance().setPausePlay(true);
                    PlayerStandardActivity.launch(context, model.getLiveVideos().getUrl());
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            });
        } else {
            holder.flVideo.setVisibility(View.GONE);
            holder.mGridView.setVisibility(View.GONE);
            holder.oneImage.setVisibility(View.GONE);
        }
        
    }
    
    @Override
    public int getItemCount() {
        return null != datas ? datas.size() : 0;
    }
    
    public class ImageTextViewHolder extends RecyclerView.ViewHolder {
    
        TextView mName;
        TextView mContent;
        TextView mTime;
        ImageView mUserPic;
        NineGridView mGridView;
        SingleFitterImageView oneImage;
        FrameLayout flVideo;
        RoundedImageView videoImage;
        
        public ImageTextViewHolder(View itemView) {
            super(itemView);
            
            mName = itemView.findViewById(R.id.user_name);
            mContent = itemView.findViewById(R.id.content);
            mTime = itemView.findViewById(R.id.update_time);
            mUserPic = itemView.findViewById(R.id.user_pic);
            mGridView = itemView.findViewById(R.id.nineGrid);
            oneImage = itemView.findViewById(R.id.oneImage);
            flVideo = itemView.findViewById(R.id.fl_video);
            videoImage = itemView.findViewById(R.id.videoImage);
        }
    }
    
    /**
     * Creates the list on demand and returns the same instance, so callers can edit it in place;
     * after this, setDatas appends instead of adopting.
     */
    public List<ImageTextInfoModel> getDatas() {
        // 通过get函数可以取到datas，可以进行相应的计算
        if (null == datas) {
            datas = new ArrayList();
        }
        return datas;
    }
    
    /**
     * The first call keeps the passed list reference itself; later calls addAll into it. Neither
     * branch notifies RecyclerView, so the caller must trigger the refresh.
     */
    public void setDatas(List<ImageTextInfoModel> datas) {
        if (null == this.datas) {
            this.datas = datas;
        } else {
            this.datas.addAll(datas);
        }
        
    }
}
