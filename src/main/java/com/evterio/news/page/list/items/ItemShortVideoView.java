/*
 * Binds one short-video list row: a 16:9 inline player with its cover, duration, author name and
 * avatar, view count, follow button, like badge and share entry. setData fills the views from a
 * ShortVideoInfoModel and keeps the row's state in fields (like, follow, view count, company and
 * product ids), which onClick and the network callbacks then read and update. Player callbacks
 * switch the play overlay, the bottom bar and the frame's intercept flag between idle and playing.
 * Follow, like and share actions go to app services and HTTP. Their results update the same
 * fields, post EventBus events and send statistics logs.
 */
package com.evterio.news.page.list.items;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.news.R;
import com.evterio.news.page.videodetail.VideoDetailActivity;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.event.AttentionEvent;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.SupportCallback;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.report.ReportInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.ReportDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.NumImageView;
import com.zenbefen.evterio.base.ui.player.VideoPlayerStandard;
import com.zenbefen.evterio.base.ui.view.CustomFrameLayout;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The layout is inflated and sized once in the constructor, and setData may then rebind the same
 * instance to other models. So every per-item field below is rewritten on each bind.
 */
public class ItemShortVideoView extends LinearLayout implements View.OnClickListener {
    private ShortVideoInfoModel data;
    private Context context;

    private CustomFrameLayout flVideo;
    private VideoPlayerStandard jz_video;
    private ImageView thumbnail, ivPlay;

    private RelativeLayout infoLayout;
    private TextView tvDuration;
    private TextView videoTitle;
    private TextView time;
    private TextView viewCount;//阅读数
    private ImageView share;

    private FrameLayout bottomLayout;
    private RelativeLayout likeLayout,focusLayout;
    private ImageView headpic;
    private ImageView ivVip;
    private NumImageView likePic;
    private boolean isLike=false;
    private boolean isFollowed=false;
    /**
     * Local view counter. It starts from the model's count and is raised by one for each play or
     * open, so the label changes without a reload.
     */
    private int lookCount=0;
    /**
     * Description of the video entry that setData picked. It is used as the share description.
     */
    private String describe="";
    /**
     * Row index. It is stored as an image tag to spot a recycled row, and it is handed to
     * ViewCountApi when the detail page is opened.
     */
    private int position;//视频在列表中的位置
    private String userId = "";
    private TextView focusBtn;
    /**
     * companyId comes from the model at bind time. productId is derived from it again at the start
     * of every click.
     */
    private String companyId,productId;
    public ItemShortVideoView(Context context) {
        this(context,null);
    }

    public ItemShortVideoView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View.inflate(context,R.layout.fehome_commonlist_item_shortvideo,this);
        flVideo = findViewById(R.id.fl_video);
        jz_video = findViewById(R.id.jz_video);
        ivPlay = findViewById(R.id.iv_play);
        // A static flag, so it applies to every JZVideoPlayer in the process, not only this row.
        JZVideoPlayer.SAVE_PROGRESS=true;
        FrameLayout.LayoutParams videoLayouParams = (FrameLayout.LayoutParams) flVideo.getLayoutParams();
        videoLayouParams.width = DPUtils.getScreenWidth(context);
        // The height follows the screen width at 16:9 with integer division. For example, a width
        // of 1080 gives 1080*9/16 = 607.
        videoLayouParams.height = videoLayouParams.width*9/16;
        flVideo.setLayoutParams(videoLayouParams);
        this.flVideo.setOnClickListener(this);
        // The intercept flag is true while no video is playing and false once playback begins. The
        // listeners below keep that pairing.
        flVideo.setmIsIntercept(true);


        jz_video.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        thumbnail = findViewById(R.id.thumbnail);
        // The separate thumbnail view gets the same 16:9 size as the video frame, so both line up
        // when either one is shown.
        ViewGroup.LayoutParams pmr = thumbnail.getLayoutParams();
        pmr.width = DPUtils.getScreenWidth(context);
        pmr.height = pmr.width*9/16;
        thumbnail.setLayoutParams(pmr);
        thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        infoLayout = findViewById(R.id.infoLayout);
        tvDuration = findViewById(R.id.videoLength);
        videoTitle = findViewById(R.id.videoTitle);
        time = findViewById(R.id.time);
        viewCount = findViewById(R.id.viewCount);
        share = findViewById(R.id.sharePic);

        bottomLayout = findViewById(R.id.bottomLayout);
        likeLayout = findViewById(R.id.likeLayout);
        headpic = findViewById(R.id.headpic);
        ivVip = findViewById(R.id.iv_vip);
        likePic = findViewById(R.id.likePic);
        focusLayout = findViewById(R.id.focusLayout);
        focusBtn = findViewById(R.id.focusBtn);

        headpic.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        ivPlay.setOnClickListener(this);

        share.setOnClickListener(this);

        jz_video.setPlayLisenter(new VideoPlayerStandard.PlayLisenter() {
            @Override
            public void onPlay() {
                ivPlay.setVisibility(GONE);
                flVideo.setmIsIntercept(false);
                bottomLayout.setVisibility(GONE);
                jz_video.startDismissControlViewTimer();
            }

            @Override
            public void onComplete() {
                ivPlay.setVisibility(GONE);
                flVideo.setmIsIntercept(false);
                bottomLayout.setVisibility(GONE);
                jz_video.startButton.performClick();
            }

            @Override
            public void onError() {
                ivPlay.setVisibility(GONE);
                flVideo.setmIsIntercept(false);
                bottomLayout.setVisibility(VISIBLE);
            }

            @Override
            public void addPvCount() {
                ivPlay.setVisibility(GONE);
                flVideo.setmIsIntercept(false);
                updateViewCount(true);//两个地方都是为了更新观看数
                pvUploadLog();
            }

            @Override
            public void onPause() {
                flVideo.setmIsIntercept(true);
                ivPlay.setVisibility(VISIBLE);
            }
        });
        jz_video.setClickToggleListener(new VideoPlayerStandard.ClickToggleListener() {
            @Override
            public void onStateNormal() {
                bottomLayout.setVisibility(VISIBLE);
                ivPlay.setVisibility(VISIBLE);
                flVideo.setmIsIntercept(true);
            }
        });
        bottomLayout.setVisibility(VISIBLE);
    }

    /**
     * 分享
     */
    private void doShare() {
        // Builds the share payload from the bound model, registers the share, copy and report
        // listeners, and opens the share service. It needs data to be set and the view's context
        // to be an Activity, because of the cast at the end.
        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.imgUrl = data.getThumbnail();
        shareInfo.title = data.getTitle();
        shareInfo.description = describe;
        boolean isMedia = false;
        // Official (media account) content asks CommonApi for the media form of the H5 detail URL.
        if ("official".equals(data.getContentType())) {
            isMedia = true;
        }
        // The URL is the CommonApi base, then the doc id, then "&isNew=yes". "&downloadTips=true"
        // is added next, and that same string is both shared and copied.
        String currentUrl = CommonApi.getNewsDetailsH5Url(companyId, productId, isMedia) + data.getDocid() + "&isNew=yes";
        final String finalCurrentUrl = currentUrl + "&downloadTips=true";
        shareInfo.pathUrl = finalCurrentUrl;
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {

            @Override
            public void start(IShare.Platform platform) {
                // The share log is sent when the user picks a platform, before the result is
                // known. The share count is only raised on success.
                shareUploadLog(platform);
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo info) {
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

        shareInfo.copyShow = true;

        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                // Copying puts the shared URL on the clipboard and logs it as a share on the COPY
                // platform.
                CopyUtils.copy(getContext(),finalCurrentUrl);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });

       IService.getService(IShare.class).addReportListener(new IShare.IReportListener() {
           @Override
           public void report() {

               // Reporting needs a logged-in user. Otherwise the login screen opens and no dialog
               // is shown.
               if(!IService.getService(IUserData.class).isLogined()){
                   Router.launchLoginActivity(context);
               }else{
                   ReportDialog dialog = new ReportDialog(context);
                   dialog.setContentInfo(companyId,data.getDocid(), ReportInfo.REPORT_ACTIONS);
                   dialog.show();
               }

           }
       });

        // Throws ClassCastException if the view was built with a non-Activity context.
        IService.getService(IShare.class).share((Activity) getContext(), shareInfo);
    }

    /**
     * With a null model, only data and position are stored, and the views keep their previous
     * content. A non-null model refreshes every field and then starts the async like check.
     */
    public void setData(ShortVideoInfoModel shortVideoInfoModel, int position) {
        this.data = shortVideoInfoModel;
        this.position = position;
        if (shortVideoInfoModel != null) {
            thumbnail.setVisibility(GONE);
            jz_video.setVisibility(VISIBLE);
            String videoUrl = "";
            String describeStr = "";
            List<ShortVideoInfoModel.VideosBean> videoInfoList = shortVideoInfoModel.getVideos();
            // The thumb view's tag holds the position it was last bound for. If it differs, the
            // earlier binding is cleared before the new cover loads. On a fresh row the tag is
            // null and nothing is cleared.
            Object obj = jz_video.thumbImageView.getTag(R.id.news_image_tag);
            if (obj != null) {
                int objTag = (int) obj;
                if (objTag != position) {
                    ImageBinder.clear(jz_video.thumbImageView);
                }
            }
            // GIF covers use the GIF loader, and other covers use the normal one. Both fall back
            // to default_img.
            if (UrlUtils.isGif(shortVideoInfoModel.getThumbnail())) {
                ImageBinder.bindGifFromNet(jz_video.thumbImageView, shortVideoInfoModel.getThumbnail(), R.drawable.default_img);
            } else {
                ImageBinder.bind(jz_video.thumbImageView, shortVideoInfoModel.getThumbnail(), R.drawable.default_img);
            }

            if (videoInfoList != null && videoInfoList.size() > 0) {
                // Only the first entry's duration is shown. It is in milliseconds and is turned
                // into seconds before formatting, so 95000 gives 95. A zero duration hides the
                // label.
                long duration = videoInfoList.get(0).getDuration();
                if (duration == 0) {
                    tvDuration.setVisibility(View.GONE);
                } else {
                    tvDuration.setVisibility(View.VISIBLE);
                    String timeFormat = UtilsTools.timeFormat(duration / 1000);
                    tvDuration.setText(timeFormat);
                }
                // The first entry with a non-empty vh5url is chosen, and describe follows that
                // same entry. For the list ["", "a"], the second entry wins. If every URL is
                // empty, the last entry's empty URL and its description remain.
                for (int i = 0; i < videoInfoList.size(); i++) {
                    ShortVideoInfoModel.VideosBean bean = videoInfoList.get(i);
                    videoUrl = bean.getVh5url();
                    describeStr = bean.getDescribe();
                    describe = describeStr;
                    if (!TextUtils.isEmpty(videoUrl)) {
                        break;
                    }
                }
            } else {
                tvDuration.setVisibility(View.GONE);
            }
            String source = "";
            // Official content shows the follow button and the VIP mark and uses the author as the
            // name. Other content hides follow (INVISIBLE, so its space is kept) and uses the
            // source.
            if ("official".equals(shortVideoInfoModel.getContentType())) {
                //主体号
                focusLayout.setVisibility(VISIBLE);
                ivVip.setVisibility(VISIBLE);
                source = shortVideoInfoModel.getAuthor();
            } else {
                focusLayout.setVisibility(INVISIBLE);
                ivVip.setVisibility(GONE);
                source = shortVideoInfoModel.getSource();
            }
            if (!TextUtils.isEmpty(source)) {
                // Names over 8 characters are cut. For example, "ABCDEFGHIJ" becomes
                // "ABCDEFGH...".
                if (source.length() > 8) {
                    videoTitle.setText(source.substring(0, 8) + "...");
                } else {
                    videoTitle.setText(source);
                }

            } else {
                videoTitle.setText("");
            }
            ImageBinder.bindCircleImage(headpic, shortVideoInfoModel.getAuthorThumbnail(), R.mipmap.app_icon);
            userId = shortVideoInfoModel.getUserid();
            //如果是自己的
            if (IService.getService(IUserData.class).getUserId().equals(userId)) {
                focusLayout.setVisibility(INVISIBLE);
            }
            //标题
            TextView titleTextView = jz_video.titleTextView;

            titleTextView.setMaxLines(1);
            // The player's title spans its parent with 16dp side margins and a 10dp top margin,
            // and is limited to one line.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = DPUtils.dp2px(16);
            layoutParams.rightMargin = DPUtils.dp2px(16);
            layoutParams.topMargin = DPUtils.dp2px(10);
            titleTextView.setLayoutParams(layoutParams);
            jz_video.setUp(videoUrl, 1, shortVideoInfoModel.getTitle());
            // The title text size follows the app-wide font setting, read again on each bind.
            int size = RippleApi.getInstance().getCurrentFontSize();
            jz_video.titleTextView.setTextSize(size);

            time.setText(RelativeDateFormat.format(shortVideoInfoModel.getPushTime()));
            // Negative counts from the model are shown as 0.
            lookCount=shortVideoInfoModel.getViewCount()>=0? shortVideoInfoModel.getViewCount():0;
            viewCount.setText(lookCount+"人看过");
            // The position tags are written after binding, so the next setData can compare against
            // this row.
            thumbnail.setTag(R.id.news_image_tag, position);
            jz_video.thumbImageView.setTag(R.id.news_image_tag, position);
            // Follow and like both count as true only for the exact string "yes". Any other value,
            // including null, means not followed or not liked.
            isFollowed = "yes".equals(shortVideoInfoModel.getIsFollow());
            updateFocusBtn();
            isLike = "yes".equals(shortVideoInfoModel.getIsPushUp());
            updateLike(isLike);
            // The like check is async and answers through supportCallback. The state shown just
            // above comes from the model until that answer arrives.
            checkLike();
            companyId = shortVideoInfoModel.getCompanyid();
            // Prefers the lowercase companyid field and falls back to companyId when it is empty.
            if(TextUtils.isEmpty(companyId)){
                companyId = shortVideoInfoModel.getCompanyId();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // productId is worked out before any branch, so addLike and cancelLike always send the
        // value for the current companyId.
        productId = OnAirConsts.getProductId(companyId);
        if (v == headpic) {
                // Only official content opens the media account page. For other content, the
                // avatar click does nothing.
                if ("official".equals(data.getContentType())) {
                    Bundle mediaData = new Bundle();
                    mediaData.putString("MEDIA_NUM_ID",data.getUserid());
                    mediaData.putString("FANS_ID",data.getUserid());
                    Router.launchUserMediaNumDetailActivity(v.getContext(),mediaData);
                }

        } else if (v == share) {//分享
            doShare();
            return;
        } else if(v == infoLayout || v == flVideo){
            // Opening the detail page raises the local view count one second later instead of
            // right away.
            viewCount.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateViewCount(false);//两个地方都是为了更新观看数
                }
            },1000);
            int type = data.getType();
            // The row position, doc id and action type are stored on the ViewCountApi singleton
            // before the detail screen is launched.
            ViewCountApi.getInstance().setItemPosition(position);
            ViewCountApi.getInstance().setDocId(data.getDocid());
            ViewCountApi.getInstance().setActionType(12);
            // Type 6 goes through JumpUtils to the newer detail page. Every other type opens
            // VideoDetailActivity.
            if(type == 6){
                JumpUtils.jumpDetailNew(v.getContext(),data.getDocid());
            }else{
                VideoDetailActivity.launch(v.getContext(), data.getDocid());
            }
        } else if(v == focusLayout) {
            // Following needs login. A logged-in click toggles according to isFollowed, and the
            // flag only changes once the server confirms.
            if (IService.getService(IUserData.class).isLogined()) {
                if (isFollowed) {
                    cancelFocus();
                } else {
                    addFocus();
                }
            } else {
                Router.launchLoginActivity(v.getContext());
            }
        } else if (v == likeLayout) {
            if (!IService.getService(IUserData.class).isLogined()) {
                Router.launchLoginActivity(v.getContext());
            } else {
                // The like area is disabled until supportCallback answers. addSupportSuccess,
                // cancelSupportSuccess and failed each enable it again, which blocks a second tap
                // while a request is in flight.
                likeLayout.setEnabled(false);
                if (isLike) {
                    cancelLike();
                } else {
                    addLike();
                }

            }
        } else if (v == ivPlay) {
            // Starting from the overlay also hides the bottom bar right away, rather than waiting
            // for onPlay.
            jz_video.startVideo();
            bottomLayout.setVisibility(GONE);
        }
    }

    /**
     * Raises the counter by one, refreshes the label and writes the count back to the model, so a
     * rebind keeps it. For example, 41 becomes "42人看过".
     */
    private void updateViewCount(boolean flag){
        lookCount ++;
        viewCount.setText(lookCount+"人看过");
        data.setViewCount(lookCount);
    }

    /**
     * Builds the statistics payload shared by every log method. The doc id prefers docid over
     * docId, and the company id prefers companyid over companyId. The type is "mthContent" for
     * official content and "content" otherwise.
     */
    private StatisticsInfo getInfo() {
        StatisticsInfo info = new StatisticsInfo();
        if (TextUtils.isEmpty(data.getDocid())) {
            info.docId = data.getDocId();
        } else {
            info.docId = data.getDocid();
        }
        if (TextUtils.isEmpty(data.getCompanyid())) {
            info.docCompanyId = data.getCompanyId();
        } else {
            info.docCompanyId = data.getCompanyid();
        }
        info.source = data.getContentType();
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docType = StatisticsInfo.getDocType(data.getArticleType());
        info.title = data.getTitle();
        info.type = "official".equals(data.getContentType()) ? "mthContent" : "content";
        info.pageId = "articleList";
        info.docUserId = data.getUserid();
        info.userName = data.getAuthor();
        // Unlike docCompanyId, this field takes companyid directly, without the companyId
        // fallback.
        info.beAttentionCompanyId = data.getCompanyid();
        info.beAttentionFansId = data.getUserid();
        return info;
    }

    /**
     * 分享的埋点
     */
    private void shareUploadLog(IShare.Platform platform) {
        StatisticsInfo info = getInfo();
        info.shareChannel = StatisticsInfo.getShareChannel(platform);
        IService.getService(ILog.class).addActionLogByShare(info);
    }

    /**
     * 点赞日志
     */
    private void likeUploadLog() {
        IService.getService(ILog.class).addActionLogByLike(getInfo());
    }

    /**
     * 点击日志
     */
    private void pvUploadLog() {
        StatisticsInfo info = getInfo();
        // Page-view logs replace the article-type doc type with getDocType(3).
        info.docType = StatisticsInfo.getDocType(3);
        IService.getService(ILog.class).addActionLogByPv(info);
    }

    /**
     * 关注日志
     */
    private void attentionUploadLog() {
        IService.getService(ILog.class).addActionLogByAttention(getInfo());
    }

    private void updateFocusBtn() {
        // Followed shows "已关注" in a fixed gray. Not followed shows "关注" in the app's main text
        // color.
        if (isFollowed) {
            focusBtn.setText("已关注");
            focusBtn.setTextColor(getContext().getResources().getColor(R.color.color_3c));
        } else {
            focusBtn.setText("关注");
            focusBtn.setTextColor(MainColorUtils.getMainTextColor(getContext()));

        }

    }

    /**
     * Posts a follow request that pairs the logged-in user with the video's author under
     * OnAirConsts.COMPANY_ID. The row's own companyId is not used here.
     */
    private void addFocus() {
        String url = CommonApi.attention();
        JSONObject params  = new JSONObject();
        params.put("fansId",IService.getService(IUserData.class).getUserId());
        params.put("companyId", OnAirConsts.COMPANY_ID);
        params.put("attentionFansId",data.getUserid());

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params.toString() , new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject dataObject = JSON.parseObject(response);
                // Success needs an integer code of exactly 0. So {"code":0} succeeds, while
                // {"code":1} or a response that parses to null shows "关注失败".
                if (dataObject!=null&&Integer.valueOf(0).equals(dataObject.getInteger("code"))){
                    ToastUtils.show("关注成功");
                    // On success, the row state, the broadcast event, the button and the log are
                    // all updated.
                    isFollowed = true;
                    updateFocusStatus("yes");
                    updateFocusBtn();
                    attentionUploadLog();
                }else {
                    ToastUtils.show("关注失败");
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                e.printStackTrace();
                ToastUtils.show("关注失败");
            }
        });
    }

    /**
     * Posts an AttentionEvent on the default EventBus with the bound author's id and "yes" or
     * "no", for any subscribers.
     */
    private void updateFocusStatus(String status) {
        AttentionEvent event = new AttentionEvent();
        event.status = status;
        event.userId = userId;
        EventBus.getDefault().post(event);
    }

    /**
     * Sends the same three parameters as addFocus, to the unsubscribe endpoint.
     */
    private void cancelFocus() {
        String url = CommonApi.unsubscribe();
        JSONObject params  = new JSONObject();
        params.put("fansId",IService.getService(IUserData.class).getUserId());
        params.put("companyId", OnAirConsts.COMPANY_ID);
        params.put("attentionFansId",data.getUserid());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params.toString() , new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject dataObject = JSON.parseObject(response);
                if (dataObject!=null&&Integer.valueOf(0).equals(dataObject.getInteger("code"))){
                    // Cancelling also needs data == 1. For example, {"code":0,"data":1} unfollows,
                    // while {"code":0,"data":0} shows "取消关注失败".
                    if(dataObject.getInteger("data")==1) {
                        ToastUtils.show("取消关注");
                        isFollowed = false;
                        updateFocusStatus("no");
                        updateFocusBtn();
                    }else{
                        ToastUtils.show("取消关注失败");
                    }
                }else {
                    ToastUtils.show("取消关注失败");
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                Log.e("TAG", String.valueOf(e.getMessage()) );
                e.printStackTrace();
                ToastUtils.show("取消关注失败");
            }
        });
    }
    /**
     * A single callback serves checkLike, addLike and cancelLike, so every like result for this
     * row goes through these four methods.
     */
    private SupportCallback supportCallback = new SupportCallback() {
        @Override
        public void supportStatus(String id, boolean isSupported, int likeNumber) {
            // A recycled row may be bound to another video before the check answers.
            if (data == null || !TextUtils.equals(id, data.getDocid())) return;
            isLike = isSupported;
            data.setLikeNum(likeNumber);
            updateLike(isSupported);
        }

        @Override
        public void addSupportSuccess(int likeNumber) {
            // A confirmed like stores the server's count, posts an AddLikeEvent with add = 1 and
            // sends the like log.
            likeLayout.setEnabled(true);
            isLike = true;
            data.setLikeNum(likeNumber);
            updateLike(true);
            AddLikeEvent addLikeEvent = new AddLikeEvent();
            addLikeEvent.add = 1;
            EventBus.getDefault().post(addLikeEvent);
            likeUploadLog();
        }

        @Override
        public void cancelSupportSuccess(int likeNumber) {
            // A confirmed unlike stores the server's count. No event or log is sent.
            likeLayout.setEnabled(true);
            isLike = false;
            data.setLikeNum(likeNumber);
            updateLike(false);
        }

        @Override
        public void failed(boolean isSupported) {
            // On failure, only the like area is enabled again, and the like state and count stay
            // as they were.
            likeLayout.setEnabled(true);
        }
    };

    private void checkLike() {
        // Asks the interact service whether the current doc is liked. The answer comes back in
        // supportStatus, which drops it if the row now holds another doc.
        IService.getService(IInteract.class).checkSupport(data.getDocid(), supportCallback);
    }

    private void addLike() {
        // The current like count is sent as countNum. The video author is sent as sid, which
        // cancelLike does not set.
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = data.getDocid();
        supportInfo.name = data.getTitle();
        supportInfo.type = "content";
        supportInfo.countType = "support";
        supportInfo.sid = data.getUserid();
        supportInfo.countNum = data.getLikeNum();
        supportInfo.companyId = companyId;
        supportInfo.productId = productId;
        IService.getService(IInteract.class).addSupportNew(supportInfo, supportCallback);

    }

    private void cancelLike() {
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = data.getDocid();
        supportInfo.name = data.getTitle();
        supportInfo.type = "content";
        supportInfo.countType = "support";
        supportInfo.countNum = data.getLikeNum();
        supportInfo.companyId = companyId;
        supportInfo.productId = productId;

        IService.getService(IInteract.class).cancelSupportNew(supportInfo, supportCallback);
    }

    /**
     * Liked shows the selected icon in red and not liked shows the plain icon in gray. The count
     * badge appears only when likeNum is above 0.
     */
    private void updateLike(boolean isLike) {
        if (isLike) {
            likePic.setImageResource(R.drawable.base_icon_small_like_select);
            likePic.setTextColor("#E34652");
        } else {
            likePic.setImageResource(R.drawable.base_icon_small_like);
            likePic.setTextColor("#666666");
        }
        if (data.getLikeNum() > 0) {
            likePic.showPoint(data.getLikeNum() + "");
        } else {
            likePic.hidePoint();
        }
    }

    private void addShareCount() {
        // Called only after a successful share. sid is the first cibiao entry's cbid, or the doc
        // id when that list is null or empty.
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = data.getDocid();
        supportInfo.name = data.getTitle();
        supportInfo.type = "content";
        supportInfo.countType = "share";
        supportInfo.sid = data.getCibiao()!=null&&data.getCibiao().size()>0? data.getCibiao().get(0).getCbid():data.getDocid();
        supportInfo.ACTION = 2;
        // Adds 1 to the share count with a null callback, so the result is not handled here.
        IService.getService(IInteract.class).addOneCount(supportInfo, 1, null);
    }
}
