/*
 * Binds one short-video entry of a waterfall list into an inflated card and opens the short-video
 * detail screen when its thumbnail is tapped. The full setData rebuilds the play list from the
 * list's short-video entries, sizes the thumbnail, loads images and texts, and shows the like and
 * scan state. The payload overload refreshes only the like count and icon. When the like count is
 * -1, the card asks the interact service for it. The callback writes the result into the matching
 * model and has the adapter rebind that row with the "updateSupport" payload. A tap reads
 * videoList and shortVideoInfoModel from the last full bind, so it does nothing until setData has
 * bound a short video.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.Model;
import com.evterio.news.page.list.items.adapter.ItemWaterFallAdapter;
import com.evterio.shortvideo.detailtab.ShortVideoDetailTabActivity;
import com.zenbefen.evterio.base.business.ShortVideoSession;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.SupportCallback;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.ScanUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterFallShortVideoViewHolder extends FrameLayout {
    private LinearLayout flItem;
    private ImageView ivThumb;
    private TextView tvTitle;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvCount;
    private TextView tvLike;
    /**
     * Written only by the full setData; the payload overload checks this saved value instead of
     * re-reading the new item's src.
     */
    private String src;
    private ShortVideoInfoModel shortVideoInfoModel;
    /**
     * Owned by this card: cleared and refilled on every full bind, and the same list object is
     * passed to ShortVideoSession on a tap.
     */
    private List<ShortVideoInfoModel> videoList;
    private Context context;
    /**
     * Kept together with mAdapter so the asynchronous supportCallback can find the row to update
     * and notify it; both are null until the first full bind.
     */
    private List<Model> modelLists;
    private ItemWaterFallAdapter mAdapter;

    public WaterFallShortVideoViewHolder(Context context) {
        this(context, null);
    }

    public WaterFallShortVideoViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.sv_shortvideo_list_item_layout, this);
        flItem = findViewById(R.id.fl_short_video);
        ivThumb = findViewById(R.id.imageView);
        ivHead = findViewById(R.id.userHeader);
        tvTitle = findViewById(R.id.videoTitle);
        tvName = findViewById(R.id.userName);
        tvCount = findViewById(R.id.playCount);
        tvLike = findViewById(R.id.likeCount);
        videoList = new ArrayList<>();
        setListener();
    }

    private void setListener() {
        ivThumb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shortVideoInfoModel != null) {
                    ShortVideoSession.getInstance().setPlayList(videoList);
                    // The position is an index into videoList, not into lists. With lists
                    // [article, video A, video B], tapping B sets position 1. If no docid matches,
                    // the current position is left as it was.
                    for (int i = 0; i < videoList.size(); i++) {
                        ShortVideoInfoModel infoModel = videoList.get(i);
                        if (shortVideoInfoModel.getDocid().equals(infoModel.getDocid())) {
                            ShortVideoSession.getInstance().setCurrentPosition(i);
                            break;
                        }
                    }
                    ShortVideoDetailTabActivity.launch(v.getContext(), shortVideoInfoModel.getUserid(), "1");

                    // The card is marked as scanned and its title greyed at once, without waiting
                    // for a rebind. ScanUtils keeps the docid so later binds restore the grey
                    // colour.
                    shortVideoInfoModel.setScan(true);
                    tvTitle.setTextColor(getContext().getResources().getColor(R.color.mc_color_888888));
                    ScanUtils.getInstance().addScan(shortVideoInfoModel.getDocid());
                }
            }
        });
    }

    public void setData(Model data, List<Model> lists, int position, boolean isHotChange, ItemWaterFallAdapter adapter) {
        // The play list is rebuilt from the short videos of lists on every bind. If a docid
        // appears more than once, the click handler uses its first match.
        videoList.clear();
        // Only entries whose src is "1" go into the play list, and they keep their relative order
        // from lists.
        for (int i = 0; i < lists.size(); i++) {
            Model itemModel = lists.get(i);
            if ("1".equals(itemModel.getSrc())) {
                videoList.add(itemModel.getShortVideoInfoModel());
            }
        }
        modelLists = lists;
        mAdapter = adapter;
        src = data.getSrc();
        if ("1".equals(src)) {
            shortVideoInfoModel = data.getShortVideoInfoModel();
            // A null model stops the bind here, so the card's views are left as they were.
            if (shortVideoInfoModel == null) return;
            List<ShortVideoInfoModel.VideosBean> videos = shortVideoInfoModel.getVideos();
            float videoWidth = 0;
            float videoHeight = 0;
            // Only the first video's dimensions shape the thumbnail.
            if (videos != null && videos.size() > 0) {
                videoWidth = videos.get(0).getWidth();
                videoHeight = videos.get(0).getHeight();
            }
            // Two columns: for example, a 1080px screen at density 3 gives dp2px(18)=54, so the
            // width is (1080-54)/2=513. A 720x1280 video then gets a height of 513*1280/720=912.
            // Missing or zero dimensions give a 513x513 square.
            int itemWidth = (DPUtils.getScreenWidth(context) - DPUtils.dp2px(18)) / 2;
            LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
            ivLayoutParams.width = itemWidth;
            if (videoWidth != 0 && videoHeight != 0) {
                ivLayoutParams.height = (int) (itemWidth * videoHeight / videoWidth);
            } else {
                ivLayoutParams.height = itemWidth;
            }
            ivThumb.setLayoutParams(ivLayoutParams);

            // The tag holds the position this view was last bound to. When a recycled view shows a
            // new position, the old image is cleared so it cannot show before the new load. A view
            // with no tag has never been bound, so nothing is cleared.
            Object tagObj = ivThumb.getTag(R.id.news_image_tag);
            if (tagObj != null) {
                int tagPosition = (int) tagObj;
                if (tagPosition != position) {
                    ImageBinder.clear(ivThumb);
                }
            }
            if (UrlUtils.isGif(shortVideoInfoModel.getThumbnail())) {
                ImageBinder.bindGifFromNet(ivThumb, shortVideoInfoModel.getThumbnail(), R.drawable.default_img);
            } else {
                ImageBinder.bind(ivThumb, shortVideoInfoModel.getThumbnail(), R.drawable.default_img);
            }
            ivThumb.setTag(R.id.news_image_tag, position);

            // "official" content shows the author, and anything else shows the source. An empty or
            // null name sets empty text, so a recycled card does not keep the previous name.
            String userName = "";
            if ("official".equals(shortVideoInfoModel.getContentType())) {
                userName = shortVideoInfoModel.getAuthor();
            } else {
                userName = shortVideoInfoModel.getSource();
            }
            if (!TextUtils.isEmpty(userName)) {
                tvName.setText(userName);
            } else {
                tvName.setText("");
            }
            tvTitle.setText(shortVideoInfoModel.getTitle() + "");
            ImageBinder.bindCircleImage(ivHead, shortVideoInfoModel.getAuthorThumbnail(), R.mipmap.app_icon);
            int playCount = shortVideoInfoModel.getPv();
            // A negative play count is shown as 0.
            if (playCount < 0) playCount = 0;
            tvCount.setText(playCount + "");

            // A like count of -1 is shown as "0" and, below, triggers a lookup whose result
            // arrives in supportCallback.
            String supportText = shortVideoInfoModel.getSupportNum() == -1 ? "0" : shortVideoInfoModel.getSupportNum() + "";
            tvLike.setText(supportText);
            int supportId = shortVideoInfoModel.isSupport() ? R.mipmap.sv_shortvideo_item_likecount_icon : R.mipmap.sv_shortvideo_item_unlikecount_icon;
            Drawable likeDrawable = getResources().getDrawable(supportId);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
            if (shortVideoInfoModel.getSupportNum() == -1) {
                IService.getService(IInteract.class).checkSupport(shortVideoInfoModel.getDocid(), supportCallback);
            }

            // The stored scan state from ScanUtils overrides the model's flag, so a tap seen in an
            // earlier bind keeps the title grey.
            boolean isScan = ScanUtils.getInstance().isScan(shortVideoInfoModel.getDocid());
            shortVideoInfoModel.setScan(isScan);
            if (isScan) {
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.mc_color_888888));
            } else {
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.mc_color_1A1A1A));
            }
        }
    }

    /**
     * Payload rebind, reached through the "updateSupport" notification. It re-reads the model but
     * changes only the like text and icon, leaving the thumbnail, texts and play list from the
     * last full bind.
     */
    public void setData(Model data, List<Model> lists, int position, boolean isHotChange, ItemWaterFallAdapter adapter, List<Object> payloads) {
        if ("1".equals(src)) {
            shortVideoInfoModel = data.getShortVideoInfoModel();
            if (shortVideoInfoModel == null) return;

            String supportText = shortVideoInfoModel.getSupportNum() == -1 ? "0" : shortVideoInfoModel.getSupportNum() + "";
            tvLike.setText(supportText);
            int supportId = shortVideoInfoModel.isSupport() ? R.mipmap.sv_shortvideo_item_likecount_icon : R.mipmap.sv_shortvideo_item_unlikecount_icon;
            Drawable likeDrawable = getResources().getDrawable(supportId);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);

        }
    }

    private SupportCallback supportCallback = new SupportCallback() {
        @Override
        public void supportStatus(String targetId, boolean isSupport, int supportNum) {
            // The search covers the whole list, not just this card, because the reply is matched
            // by targetId and the view may be rebound before it arrives.
            if (modelLists != null) {
                for (int i = 0; i < modelLists.size(); i++) {
                    Model model = modelLists.get(i);
                    ShortVideoInfoModel shortVideo = model.getShortVideoInfoModel();
                    // non-short-video items in the mixed list carry no short video model
                    if (shortVideo != null && targetId.equals(shortVideo.getDocid())) {
                        // Writing the result into the model means any later bind shows it.
                        // Stopping at the first docid match notifies one row per reply.
                        shortVideo.setSupportNum(supportNum);
                        shortVideo.setSupport(isSupport);
                        mAdapter.notifyItemChanged(i, "updateSupport");
                        break;
                    }
                }
            }
        }

        @Override
        public void failed(boolean support) {

        }

        @Override
        public void addSupportSuccess(int supportNum) {

        }

        @Override
        public void cancelSupportSuccess(int supportNum) {

        }
    };
}
