/*
 * Shows one live room from a list. setLiveData picks the room at the given index and fills an
 * inline video player with its first live entry's thumbnail, play address, title, reformatted
 * creation time and a live or replay badge. A tap on the row opens a room, web page or
 * picture-and-text screen, chosen by the room's type. The constructor sizes the player and
 * thumbnail to 16:9 and installs player callbacks that switch the intercept flag on the
 * surrounding CustomFrameLayout. Live streams play through an address signed by
 * getAuthenticationUrl, while replays use their back URL unchanged. onClick reads the list and
 * index stored by the last setLiveData call.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.LiveInfoModel;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.sqlite.MD5Util;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.player.VideoPlayerStandard;
import com.zenbefen.evterio.base.ui.view.CustomFrameLayout;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.SkinUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ItemLiveVideoView extends LinearLayout implements View.OnClickListener {
    private CustomFrameLayout flVideo;
    private TextView tv_live_status, title, time;
    private VideoPlayerStandard videoPlayerStandard;
    private ImageView thumbnail;
    private int currentState = -1;
    private LinearLayout item;
    /**
     * The whole room list and the index bound by the last setLiveData. onClick looks up the room
     * through these two fields.
     */
    private List<LiveInfoModel> data;
    private int position;
    private TextView tvDuration;
    private Context context;

    public ItemLiveVideoView(Context context) {
        this(context, null);
    }

    public ItemLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(VERTICAL);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.fehome_commonlist_item_livevideo, this);
        flVideo = findViewById(R.id.fl_video);
        tv_live_status = findViewById(R.id.tv_live_status);
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        videoPlayerStandard = findViewById(R.id.jz_video);
        // The player frame spans the screen width minus 20dp, with a 10dp margin on each side, at
        // 16:9. For example, on a 1080px screen where dp2px(20) is 60px, it is 1020 wide and
        // 1020*9/16 = 573 tall after integer division.
        LinearLayout.LayoutParams params = (LayoutParams) flVideo.getLayoutParams();
        params.width = DPUtils.getScreenWidth(context) - DPUtils.dp2px(20);
        params.height = params.width * 9 / 16;
        params.leftMargin = DPUtils.dp2px(10);
        params.rightMargin = DPUtils.dp2px(10);
        flVideo.setLayoutParams(params);
        // Starts with the intercept flag on. The callbacks in initListener clear it on completion,
        // error or addPvCount, and set it again on pause or on a return to the normal state.
        flVideo.setmIsIntercept(true);
        // 图片填满
        videoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        thumbnail = findViewById(R.id.thumbnail);
        // Unlike the player frame, the static thumbnail spans the full screen width with no
        // margins, also at 16:9.
        ViewGroup.LayoutParams thumbnailParams = thumbnail.getLayoutParams();
        thumbnailParams.width = DPUtils.getScreenWidth(context);
        thumbnailParams.height = thumbnailParams.width * 9 / 16;
        thumbnail.setLayoutParams(thumbnailParams);
        thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        tvDuration = findViewById(R.id.videoLength);
        item = findViewById(R.id.item);
        item.setOnClickListener(this);
        initListener();
    }

    private void initListener() {
        videoPlayerStandard.setPlayLisenter(new VideoPlayerStandard.PlayLisenter() {
            @Override
            public void onPlay() {
                // Each playback start schedules the player's controls to hide and hides the
                // progress display.
                videoPlayerStandard.startDismissControlViewTimer();
                videoPlayerStandard.hideProgress();
            }

            @Override
            public void onComplete() {
                // On completion the flag is cleared and a tap on the player's start button is
                // simulated through performClick.
                flVideo.setmIsIntercept(false);
                videoPlayerStandard.startButton.performClick();
                videoPlayerStandard.hideProgress();
            }

            @Override
            public void onError() {
                flVideo.setmIsIntercept(false);
                videoPlayerStandard.hideProgress();
            }

            @Override
            public void addPvCount() {
                flVideo.setmIsIntercept(false);
                videoPlayerStandard.hideProgress();
            }

            @Override
            public void onPause() {
                flVideo.setmIsIntercept(true);
            }
        });
        videoPlayerStandard.setClickToggleListener(new VideoPlayerStandard.ClickToggleListener() {

            @Override
            public void onStateNormal() {
                flVideo.setmIsIntercept(true);
                videoPlayerStandard.hideProgress();
            }
        });
    }

    public void setLiveData(List<LiveInfoModel> data, int position) {
        this.data = data;
        this.position = position;
        // Binds only when the list is non-empty and the room at position has at least one live
        // entry. Otherwise nothing in the view is changed.
        if (data != null && data.size() > 0 && this.data.get(position).getLives().size() > 0) {
            thumbnail.setVisibility(GONE);
            videoPlayerStandard.setVisibility(VISIBLE);
            videoPlayerStandard.hideBack();
            videoPlayerStandard.hideTitle();
            videoPlayerStandard.hideProgress();
            // The tag holds the position this player last showed. When the view is reused for
            // another position, the old image is cleared before the new thumbnail is requested.
            Object tag = videoPlayerStandard.thumbImageView.getTag(R.id.news_image_tag);
            if (tag != null && (int) tag != position) {
                ImageBinder.clear(videoPlayerStandard.thumbImageView);
            }
            if (this.data.get(position).getLives() != null && this.data.get(position).getLives().size() >= 1) {
                // The thumbnail comes from the first live entry. GIF addresses go through the
                // animated binder and all others through the static one, both passing default_img.
                if (UrlUtils.isGif(((LiveInfoModel.LivesBean) this.data.get(position).getLives().get(0)).getThumbnail())) {
                    ImageBinder.bindGifFromNet(videoPlayerStandard.thumbImageView, ((LiveInfoModel.LivesBean) this.data.get(position).getLives().get(0)).getThumbnail(), R.drawable.default_img);
                } else {
                    ImageBinder.bind(videoPlayerStandard.thumbImageView, ((LiveInfoModel.LivesBean) this.data.get(position).getLives().get(0)).getThumbnail(), R.drawable.default_img);
                }
            }
            title.setText("" + this.data.get(position).getRoomName());

            String str = this.data.get(position).getCtime();
            // android.icu.text.SimpleDateFormat exists only from API 24, hence the version check.
            // On older devices, or when ctime is null, the string is shown without reformatting.
            if (str != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                try {
                    // Parses the dash-separated year-month-day form and re-emits the same fields
                    // with Chinese year, month and day markers, keeping the time of day.
                    String ctime = sdf.format(sdf1.parse(str));
                    time.setText(ctime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                time.setText("" + this.data.get(position).getCtime());
            }

            String liveStatus = this.data.get(position).getLiveStatus();
            // "live" and "back" each get their own label, background shape and leading icon. Any
            // other status, null included, hides the badge.
            if ("live".equals(liveStatus)) {  //正在直播
                int ivLiveTagLiveIcon = R.mipmap.iv_live_tag_live_icon;
                tv_live_status.setVisibility(VISIBLE);
                tv_live_status.setText("直播中");
                tv_live_status.setBackgroundResource(R.drawable.item_live_live_shape);
                Drawable drawable = context.getResources().getDrawable(ivLiveTagLiveIcon);
                tv_live_status.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if ("back".equals(liveStatus)) {
                int ivLiveTagBackIcon = R.mipmap.iv_live_tag_back_icon;
                tv_live_status.setVisibility(VISIBLE);
                tv_live_status.setText("回看");
                tv_live_status.setBackgroundResource(R.drawable.item_back_live_shape);
                Drawable drawable = context.getResources().getDrawable(ivLiveTagBackIcon);
                tv_live_status.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                tv_live_status.setVisibility(GONE);
            }
            currentState = 3;
            String playUrl = "";
            String originalUrl = "";
            // Replays play the back URL of the first entry as it is. Every other status signs that
            // entry's stream address; both forms are logged before setUp.
            if (data.get(position).getLiveStatus().equals("back")) {
                playUrl = ((LiveInfoModel.LivesBean) data.get(position).getLives().get(0)).getBackUrl();
                originalUrl = playUrl;
            } else {
                originalUrl = ((LiveInfoModel.LivesBean) data.get(position).getLives().get(0)).getStream();
                playUrl = getAuthenticationUrl(originalUrl);
            }
            Log.i("TAG", "列表播放地址1" + originalUrl);
            Log.i("TAG", "列表播放地址" + playUrl);
            videoPlayerStandard.setUp(playUrl
                    , 0, this.data.get(position).getRoomName());
            videoPlayerStandard.backButton.setVisibility(GONE);
            // The bound position is tagged on the player's thumbImageView, where the recycle
            // check above reads it.
            videoPlayerStandard.thumbImageView.setTag(R.id.news_image_tag, position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the row container is handled. The skin type is set from the room's live template
        // before any screen opens, and the five bundle keys are shared by every destination.
        if (v == item) {
            LiveInfoModel mInfoModel = data.get(position);
            String type = mInfoModel.getType();
            String liveTemplate = mInfoModel.getLiveTemplate();
            String viewType = mInfoModel.getViewType();
            SkinUtils.setSkinType(liveTemplate);
            Bundle bundle = new Bundle();
            bundle.putString("roomId", mInfoModel.get_id());
            bundle.putString("roomName", mInfoModel.getRoomName());
            bundle.putString("IS_OPEN", mInfoModel.getIsOpen());
            bundle.putString("LIVE_STATUS", mInfoModel.getLiveStatus());
            bundle.putString("START_TIME", mInfoModel.getStartTime());
            // Stream rooms open the small-screen audience page when the view type is landscape,
            // and the vertical room otherwise. H5 rooms add web address, title and description and
            // log a page view. imgText opens the picture-and-text screen, and any other type opens
            // nothing.
            if ("stream".equals(type)) {
                if ("landscape".equals(viewType)) {
                    Router.launchAudienceSmallScreenActivity(v.getContext(), bundle, false);
                } else {
                    Router.launchVerticalAudientRoomActivity(v.getContext(), bundle, false);
                }
            } else if ("H5".equals(type)) {
                bundle.putString("WEB_URL", mInfoModel.getH5url());
                bundle.putString("WEB_TITLE", mInfoModel.getRoomName());
                bundle.putString("WEB_DESC", mInfoModel.getDesc());

                Router.launchWebViewActivity(v.getContext(), bundle, false);
                IService.getService(ILog.class).addActionLogByPv(getInfo(mInfoModel));
            } else if ("imgText".equals(type)) {
                Router.launchPictureAndTextLiveActivity(v.getContext(), bundle, false);
            }
        }
    }

    /**
     * A null model yields an empty StatisticsInfo. Otherwise the company id falls back to
     * OnAirConsts.COMPANY_ID when the model's own is empty, and docType uses
     * StatisticsInfo.getDocType(-1).
     */
    private StatisticsInfo getInfo(LiveInfoModel mInfoModel) {
        if (mInfoModel == null) {
            return new StatisticsInfo();
        }
        StatisticsInfo info = new StatisticsInfo();
        info.docId = mInfoModel.get_id();
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = !TextUtils.isEmpty(mInfoModel.getCompanyId()) ? mInfoModel.getCompanyId() : OnAirConsts.COMPANY_ID;
        info.docType = StatisticsInfo.getDocType(-1);
        info.title = mInfoModel.getRoomName();
        info.type = "videoLive";
        info.pageId = "liveDetails";
        info.docUserId = mInfoModel.getCuserId();
        info.userName = mInfoModel.getCuserName();
        info.watchSource = "0";
        return info;
    }

    /**
     * Signs a play address. The path part of the encoded URL, from UrlUtils.getIndexOfStart
     * onward, is placed on a fixed host, and auth_key is set to expiry-nonce-0-hash. For a path
     * /live/a.flv with expiry T and nonce N, the result ends in /live/a.flv?auth_key=T-N-0-H,
     * where H is the MD5 of "/live/a.flv-T-N-0-" followed by the key.
     */
    public String getAuthenticationUrl(String fileUrl) {
        String formatUrl = UrlUtils.encodeChineseStr(fileUrl);
        Calendar calendar = Calendar.getInstance();
        // Moves 1,800,000 ms, which is 30 minutes, ahead of now. The variable named duration then
        // holds that absolute time in epoch seconds, not a length of time.
        calendar.add(Calendar.MILLISECOND, 1800000);
        int duration = (int) (calendar.getTimeInMillis() / 1000);
        // A random UUID with its dashes removed gives a 32-hex-character nonce, so every call
        // yields a different signature.
        String ramUUid = UUID.randomUUID().toString().replace("-", "");
        String substring = formatUrl.substring(UrlUtils.getIndexOfStart(formatUrl));
        String url = "https://stream.example" + substring;
        String sSTemp = substring + "-" + duration + "-" + ramUUid + "-" + 0 + "-" + "YOUR_AUTH_SECRET_KEY";
        String newUrl = MD5Util.string2MD5(sSTemp);
        StringBuffer sb = new StringBuffer(url);
        sb.append("?auth_key").append("=").append(duration).append("-").append(ramUUid).append("-")
                .append(0).append("-").append(newUrl);
        return sb.toString();
    }
}
