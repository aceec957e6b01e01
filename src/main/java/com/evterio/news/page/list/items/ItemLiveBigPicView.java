/*
 * Shows one live-stream room as a list card: a 16:9 cover image, a status badge, the title and the
 * host name, with a share button. setLiveData binds a LiveInfoModel and must run before any tap,
 * because the cover-click and share handlers read the stored model and the company id it resolves.
 * Tapping the cover opens a different screen depending on the room's type. Sharing builds the link
 * and registers result and copy listeners on the share service, which log the action and count
 * successful shares.
 */
package com.evterio.news.page.list.items;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evterio.news.R;
import com.evterio.news.model.LiveInfoModel;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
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
import com.zenbefen.evterio.base.utils.SkinUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.util.List;

public class ItemLiveBigPicView extends LinearLayout {

    private FrameLayout flItem;
    private ImageView bigPicImage;
    private LottieAnimationView liveStatusIV;
    private LinearLayout mOnlineLayout;
    private TextView liveStatusTv;
    private TextView mOnlineNumTv;
    private TextView itemTitle;
    private ImageView officialCertification;
    private ImageView userHead;
    private TextView userName;
    private TextView tvFocus;
    private ImageView mShare;
    /**
     * Model from the latest setLiveData call, read later by both click handlers and by the logging
     * helpers.
     */
    private LiveInfoModel liveData;
    private String list = "list";
    private String src;
    /**
     * Resolved in setLiveData from getCompanyid, falling back to getCompanyId when that is empty;
     * doShare uses it to build the share link.
     */
    private String companyId;

    public ItemLiveBigPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.fehome_commonlist_item_interact_live_bigpic, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));

        flItem = findViewById(R.id.fl_big_live);
        bigPicImage = findViewById(R.id.bigPicImage);
        liveStatusIV = findViewById(R.id.liveStatusIV);
        mOnlineLayout = findViewById(R.id.onlineNumLayout);
        liveStatusTv = findViewById(R.id.liveStatusTV);
        mOnlineNumTv = findViewById(R.id.onlineNum);

        itemTitle = findViewById(R.id.itemTitle);
        officialCertification = findViewById(R.id.officialCertification);
        userHead = findViewById(R.id.headImg);
        userName = findViewById(R.id.userName);
        tvFocus = findViewById(R.id.itemFocus);
        mShare = findViewById(R.id.itemShare);

        // The cast needs flItem's parent in the inflated layout to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LayoutParams layoutParams = (LayoutParams) flItem.getLayoutParams();
        // The card spans the screen minus 32dp, and its height keeps a 16:9 ratio with integer
        // division. For example, if the screen is 1080px and dp2px(32) returns 96, the width is
        // 984 and the height is 984 * 9 / 16 = 553.
        layoutParams.width = DPUtils.getScreenWidth(getContext()) - DPUtils.dp2px(32);
        layoutParams.height = layoutParams.width * 9 / 16;
        flItem.setLayoutParams(layoutParams);

        bigPicImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reads liveData with no null check, so a tap before setLiveData has
                // stored a model would throw.
                String type = liveData.getType();
                String liveTemplate = liveData.getLiveTemplate();
                String viewType = liveData.getViewType();
                // The skin is set from the room's template before any screen is launched, and this
                // happens for every type, including ones that match no branch below.
                SkinUtils.setSkinType(liveTemplate);

                Bundle bundle = new Bundle();
                bundle.putString("roomId", liveData.get_id());
                bundle.putString("roomName", liveData.getRoomName());
                bundle.putString("IS_OPEN", liveData.getIsOpen());
                bundle.putString("LIVE_STATUS", liveData.getLiveStatus());
                bundle.putString("START_TIME", liveData.getStartTime());
                // Stream rooms open the small-screen player only when viewType is "landscape"; any
                // other value, including null, opens the vertical room. H5 rooms open a web view
                // and log a page view. imgText opens the picture-and-text room. Any other type
                // launches nothing.
                if ("stream".equals(type)) {
                    if ("landscape".equals(viewType)) {
                        Router.launchAudienceSmallScreenActivity(view.getContext(), bundle, false);
                    } else {
                        Router.launchVerticalAudientRoomActivity(view.getContext(), bundle, false);
                    }

                } else if("H5".equals(type)) {
                    bundle.putString("WEB_URL", liveData.getH5url());
                    bundle.putString("WEB_TITLE", liveData.getRoomName());
                    bundle.putString("WEB_DESC", liveData.getDesc());
                    Router.launchWebViewActivity(view.getContext(), bundle, false);

                    IService.getService(ILog.class).addActionLogByPv(getInfo());
                } else if("imgText".equals(type)) {
                    Router.launchPictureAndTextLiveActivity(view.getContext(), bundle, false);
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

    public ItemLiveBigPicView(Context context) {
        this(context, null);
    }

    public void setSrc(String s){
        src = s;
    }

    public void setLiveData(LiveInfoModel data, int position) {
        liveData = data;
        if (liveData != null) {
            // The tag holds the list position this view was last bound to. When a recycled view is
            // rebound to a different position, the old image is cleared first so the previous
            // cover does not stay visible while the new one loads. On the first bind the tag is
            // null and nothing is cleared.
            Object tag = bigPicImage.getTag(R.id.news_image_tag);
            if (tag != null && (int) tag != position) {
                ImageBinder.clear(bigPicImage);;
            }
            // GIF covers go through the GIF loader. Other covers are drawn with rounded corners of
            // radius 6. Both fall back to default_img.
            if (UrlUtils.isGif(data.getListImg())) {
                ImageBinder.bindGifFromNet(bigPicImage, data.getListImg(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(bigPicImage, data.getListImg(), R.drawable.default_img, 6);
            }
            itemTitle.setText(data.getRoomName());
            companyId = data.getCompanyid();
            if(TextUtils.isEmpty(companyId)){
                companyId = data.getCompanyId();
            }
            // The position is stored only after binding starts, so the next call compares against
            // this bind.
            bigPicImage.setTag(R.id.news_image_tag, position);
            itemTitle.setText(data.getRoomName());

            // The title size follows the app-wide font-size setting on every bind, so a setting
            // change shows when the card is next rebound.
            int currentSize = RippleApi.getInstance().getCurrentFontSize();
            itemTitle.setTextSize(currentSize);

                //大图直播头像和关注不显示
                userHead.setVisibility(GONE);
                tvFocus.setVisibility(GONE);
                userName.setText(data.getCuserName());
                // The badge text and icon come from the status string, not from the start and end
                // times.
                String liveStatus = getLiveStatus(data.getLiveStatus());
                liveStatusTv.setText(liveStatus);
        }
    }

    private String getLiveStatus(String startTime, String endTime, List<LiveInfoModel.LivesBean> lives){
        String liveStatus = "";
        String currentTime = UtilsTools.getCurrentTime();
        if(UtilsTools.compareTwoTime(currentTime, startTime)){
            liveStatus = "预告";
            liveStatusIV.setImageResource(R.drawable.live_status_announcement_icon);
        }else if(UtilsTools.compareTwoTime(endTime, currentTime)){
            if(lives != null && lives.size() > 0 && !TextUtils.isEmpty(lives.get(0).getBackUrl())){
                liveStatus = "回看";
                liveStatusIV.setImageResource(R.drawable.live_status_preview_icon);
            }else {
                liveStatus = "已结束";
                liveStatusIV.setImageResource(R.drawable.live_status_live_end_icon);
            }

        }else{
            liveStatus = "直播中";
            liveStatusIV.setImageResource(R.drawable.live_status_living_icon);
            liveStatusIV.setAnimation("live.json");
            liveStatusIV.setRepeatCount(LottieDrawable.INFINITE);
            liveStatusIV.playAnimation();
        }
        return liveStatus;
    }

    //通过状态判断，未知状态原样返回
    private String getLiveStatus(String status){
        String liveStatus = status;
        // "live" and "pause" both show as live and start the looping Lottie animation. "end" and
        // "cancel" share the ended icon but have different labels. "back" shows the replay icon.
        if("wait".equals(status)){
            liveStatus = "预告";
            liveStatusIV.setImageResource(R.drawable.live_status_announcement_icon);
        }else if("live".equals(status) || "pause".equals(status)){
            liveStatus = "直播中";
            liveStatusIV.setImageResource(R.drawable.live_status_living_icon);
            liveStatusIV.setAnimation("live.json");
            liveStatusIV.setRepeatCount(LottieDrawable.INFINITE);
            liveStatusIV.playAnimation();
        }else if("end".equals(status)){
            liveStatusIV.setImageResource(R.drawable.live_status_live_end_icon);
            liveStatus = "已结束";
        }else if("back".equals(status)){
            liveStatusIV.setImageResource(R.drawable.live_status_preview_icon);
            liveStatus = "回看";
        }else if("cancel".equals(status)){
            liveStatusIV.setImageResource(R.drawable.live_status_live_end_icon);
            liveStatus = "已下线";
        }
        return liveStatus;
    }

    public void setType(String type) {
        list = type;
    }

    private void doShare(View view) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imgUrl = liveData.getListImg();
        shareInfo.title = liveData.getRoomName();
        shareInfo.description = liveData.getDesc();

        // The default link is the company's H5 live prefix plus the room id, with
        // downloadTips=true appended. For example, a prefix ending in "id=" and room id "abc" give
        // "...id=abc&downloadTips=true". H5 rooms instead share their own h5url unchanged.
        String prefixUrl = CommonApi.getH5LiveUrl(companyId, OnAirConsts.getProductId(companyId));
        String currentUrl = prefixUrl + liveData.get_id() + "&downloadTips=true";
        if("H5".equals(liveData.getType())){
            currentUrl = liveData.getH5url();
        }
        shareInfo.pathUrl = currentUrl;
        // A new result listener is registered on the share service on every tap. Starting a share
        // logs the platform, success shows a toast and adds one share count, and error or cancel
        // only shows a toast.
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                shareUploadLog(platform);
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo data) {
                ToastUtils.show("分享成功！");
                addShareCount();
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
        //这个属性控制是否显示复制链接
        shareInfo.copyShow = true;
        shareInfo.reportShow = false;

        // The anonymous copy listener can capture only an effectively final local, so the chosen
        // URL is copied into this variable.
        String finalCurrentUrl = currentUrl;
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                // Copying puts the same URL that would be shared on the clipboard and logs it
                // under the COPY channel.
                CopyUtils.copy(getContext(), finalCurrentUrl);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });
        // The cast requires this view to be hosted directly in an Activity context; a wrapped
        // context would throw ClassCastException.
        IService.getService(IShare.class).share((Activity) view.getContext(), shareInfo);
    }

    private void addShareCount() {
        SupportInfo info = new SupportInfo();
        info.id = liveData.get_id();
        info.name = liveData.getRoomName();
        // A successful share is counted as one "share" on the room, typed as videoLive with an
        // empty sid. No callback is passed, so the result of the count call is not observed here.
        info.type = "videoLive";
        info.countType = "share";
        info.sid = "";
        info.ACTION = 2;

        IService.getService(IInteract.class).addOneCount(info, 1, null);//增加分享数量
    }

    private StatisticsInfo getInfo() {
        if (liveData == null) {
            // Without a bound model an empty StatisticsInfo is returned, so callers can still log
            // without a null check.
            return new StatisticsInfo();
        }
        StatisticsInfo info = new StatisticsInfo();
        info.docId = liveData.get_id();  // 文档Id
        info.source = "dazzle";  // 文档来源
        info.userId = IService.getService(IUserData.class).getUserId();  //接口获取
        // The company id uses the same fallback as setLiveData: getCompanyid when it is non-empty,
        // otherwise getCompanyId.
        if (TextUtils.isEmpty(liveData.getCompanyid())) {
            info.docCompanyId = liveData.getCompanyId();
        } else {
            info.docCompanyId = liveData.getCompanyid();
        }
        // The doc type is derived from -1 and not from the room's type, so every live card is
        // logged with the same doc type.
        info.docType = StatisticsInfo.getDocType(-1);
        info.title = liveData.getRoomName();//直播间标题
        info.type = "videoLive"; //视频直播
        info.pageId = "liveDetails";  //页面来源
        info.docUserId = liveData.getCuserId();  //doc 作者Id
        info.userName = liveData.getCuserName();
        info.watchSource = "0";
        return info;
    }

    private void shareUploadLog(IShare.Platform type) {
        // Each share start and each copy produces one share log, built on the same statistics
        // record used for page views and tagged with the channel mapped from the platform.
        StatisticsInfo info = getInfo();

        info.shareChannel = StatisticsInfo.getShareChannel(type);

        IService.getService(ILog.class).addActionLogByShare(info);
    }
}
