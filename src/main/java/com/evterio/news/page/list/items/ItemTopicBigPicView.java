/*
 * Shows one topic as a picture card with its title and organization name, and handles taps on the
 * picture and on the share icon. setTopicData stores the model and binds the views, and the click
 * listeners set up in the constructor read that stored model later, so setTopicData must run
 * before any tap. A picture tap opens the topic's detail screen when the model has no outer URL,
 * and otherwise opens the outer link. A share tap registers share and copy callbacks with the
 * share service and then opens its panel; those callbacks log the share channel and add one to the
 * topic's share count.
 */
package com.evterio.news.page.list.items;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.page.topic.TopicDetailActivity;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

/**
 * 专题大图列表item
 */
public class ItemTopicBigPicView extends LinearLayout {

    /**
     * The model from the last setTopicData call; both click listeners and every share helper read
     * it, so it must be set before the user taps.
     */
    private TopicInfoModel topicData;
    private FrameLayout flItem;
    private LinearLayout llStatus;
    private ImageView bigPicImage, mShare;
    private TextView itemTitle, userName;
    /**
     * Copied from the model in setTopicData; it builds the H5 share link and fills the log
     * record's company field.
     */
    private String companyId;

    public ItemTopicBigPicView(Context context) {
        this(context, null);
    }

    public ItemTopicBigPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_commonlist_item_interact_live_bigpic, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));

        flItem = findViewById(R.id.fl_big_live);
        llStatus = findViewById(R.id.ll_status);
        bigPicImage = findViewById(R.id.bigPicImage);
        itemTitle = findViewById(R.id.itemTitle);
        userName = findViewById(R.id.userName);
        mShare = findViewById(R.id.itemShare);

        // The inflated layout has a status row that this card hides; no code here shows it again.
        llStatus.setVisibility(GONE);

        // Makes the picture frame 32dp narrower than the screen, with a 16:9 height. For example,
        // a 1080px screen at density 3 gives width 1080 - 96 = 984 and height 984 * 9 / 16 = 553,
        // because integer division drops the .5.
        LayoutParams layoutParams = (LayoutParams) flItem.getLayoutParams();
        layoutParams.width = DPUtils.getScreenWidth(getContext()) - DPUtils.dp2px(32);
        layoutParams.height = layoutParams.width * 9 / 16;
        flItem.setLayoutParams(layoutParams);
        bigPicImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so either value sends the tap to
                // the internal topic detail screen.
                if (TextUtils.isEmpty(topicData.getOuterUrl())) {
                    TopicDetailActivity.launch(v.getContext(), topicData.get_id(),topicData.getCuserName(), topicData.getCuserId(),topicData.getCompanyId(),
                            topicData.getName(), topicData.getRemark(), topicData.getThumbnailUrl(), true);
                } else {
                    // With an outer URL, the topic's fields are packed into a SkipData and
                    // JumpUtils decides where the link goes.
                    SkipData skipData = new SkipData();
                    skipData.srcLink = topicData.getOuterUrl();
                    skipData.title = topicData.getName();
                    skipData.imageUrl = topicData.getThumbnailUrl();
                    skipData.userName = topicData.getUuserName();
                    skipData.userId = topicData.getCuserId();
                    skipData.companyId = topicData.getCompanyId();
                    JumpUtils.jumpFormModel(getContext(), skipData, false);
                }
            }
        });
        mShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(v);
            }
        });
    }

    /**
     * pos is the adapter position of the row; it is stored as a tag so that reuse of the view can
     * be detected. If data is null, the field is set to null and the views keep their previous
     * content.
     */
    public void setTopicData(TopicInfoModel data, int pos) {
        this.topicData = data;
        if (data != null) {
            // The tag holds the position this image was last bound for. When a recycled view
            // arrives with a different position, the old image is cleared before the new bind.
            Object tag = bigPicImage.getTag(R.id.news_image_tag);
            if (tag != null && (int) tag != pos) {
                ImageBinder.clear(bigPicImage);
            }
            // GIF thumbnails go through the GIF binder and all other thumbnails through the plain
            // binder; both use default_img as the placeholder.
            if (UrlUtils.isGif(data.getThumbnailUrl())) {
                ImageBinder.bindGifFromNet(bigPicImage, data.getThumbnailUrl(), R.drawable.default_img);
            } else {
                ImageBinder.bind(bigPicImage, data.getThumbnailUrl(), R.drawable.default_img);
            }
            itemTitle.setText(data.getName());
            companyId = data.getCompanyId();
            userName.setText(data.getCompanyName());
            // The tag is written last, so the next call compares against this position.
            bigPicImage.setTag(R.id.news_image_tag, pos);
        }
    }

    /**
     * 分享
     */
    private void doShare(final View v) {
        final ShareInfo shareData = new ShareInfo();
        shareData.shareTopic = true;
        shareData.imgUrl = topicData.getThumbnailUrl();
        shareData.copyShow = true;
        shareData.reportShow = false;
        shareData.title = topicData.getName();
        shareData.description = "";
        // The link is the H5 topic base URL, built from companyId and its product id, with the
        // topic id appended to it.
        shareData.pathUrl = CommonApi.getH5TopicUrl(true, companyId, OnAirConsts.getProductId(companyId)) + topicData.get_id();
        // start logs the chosen channel. Only a successful share adds one to the share count;
        // error and cancel only show a toast.
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                shareUploadLog(platform);
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo shareInfo) {
                addShareCount();
                ToastUtils.show("分享成功！");
            }

            @Override
            public void onError() {
                ToastUtils.show("分享失败！");
            }

            @Override
            public void onCancel() {
                ToastUtils.show("取消分享！");
            }
        });
        // The copy action rebuilds the same link as pathUrl, puts it on the clipboard, and logs
        // the share with the COPY channel.
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                String shareUrl = CommonApi.getH5TopicUrl(true, companyId, OnAirConsts.getProductId(companyId)) + topicData.get_id();
                CopyUtils.copy(v.getContext(), shareUrl);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });
        // The context is cast to Activity, so this view must be created with an Activity context;
        // any other context throws ClassCastException here.
        IService.getService(IShare.class).share((Activity) getContext(), shareData);
    }

    // 添加分享次数
    private void addShareCount() {
        // Records one share on the topic through the interaction service, with type "content" and
        // countType "share", and passes no callback.
        SupportInfo data = new SupportInfo();
        data.id = topicData.get_id();
        data.name = topicData.getName();
        data.type = "content";
        data.countType = "share";
        data.sid = "";
        data.ACTION = 2;
        IService.getService(IInteract.class).addOneCount(data, 1, null);
    }

    /**
     * Builds the statistics record for this topic from the stored model, the current user id and
     * the cached companyId; shareUploadLog adds the channel to it.
     */
    private StatisticsInfo getInfo() {
        StatisticsInfo info = new StatisticsInfo();
        info.docId = topicData.get_id();
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = companyId;
        info.docType = StatisticsInfo.getDocType(-4);
        info.title = topicData.getName();
        info.type = "special";
        info.pageId = "specialList";
        info.docUserId = topicData.getCuserId();
        info.userName = topicData.getCuserName();
        return info;
    }

    private void shareUploadLog(IShare.Platform patform) {

        StatisticsInfo info = getInfo();
        info.shareChannel = StatisticsInfo.getShareChannel(patform);
        IService.getService(ILog.class).addActionLogByShare(info);
    }
}
