/*
 * A list row for a short-video item. The constructor inflates the layout, sizes the video frame to
 * 16:9 of the screen width and wires the click and player listeners. setData binds an item and its
 * position, sets up the embedded player and asks the interact service for the current like state.
 * Liking, sharing and view counting all read and update the shared fields data, isLike and
 * lookCount. Every tap handler except play dereferences data, so setData must run first, and
 * setPage and setPvAddListener supply values that later taps and player events use.
 */
package com.evterio.medianumber;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.SupportCallback;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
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
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoView extends LinearLayout implements View.OnClickListener {

    private VideoPlayerStandard jz_video;
    private TextView viewCount;
    private TextView videoTitle;
    private TextView tvDuration;
    private ImageView share;
    private RelativeLayout likeLayout;
    private ImageView iv_play;
    private ImageView ivVip;
    private RelativeLayout infoLayout;
    private ImageView headpic;
    private NumImageView likePic;
    private CustomFrameLayout fl_video;
    private FrameLayout fl_head;
    private TextView time;
    private ImageView thumbnail;
    private FrameLayout bottomLayout;
    /**
     * Local like state; it decides whether a like tap adds or cancels, and it is set by setData
     * and by supportCallback.
     */
    private boolean isLike = false;
    private DynamicInfo data;
    private Context context;
    private int position;
    private int page;
    /**
     * View count currently shown. setData seeds it from the item's pv, and updateViewCount
     * increments it.
     */
    private int lookCount = 0;
    private String companyId;
    /**
     * Share description, taken from the video entry that setData chooses.
     */
    private String describe = "";
    /**
     * Receives the pv and share notifications raised by the player, a like success and the share
     * flow.
     */
    private PvShareListener pvAddListener;
    public ShortVideoView(Context context) {
        this(context, null);
    }

    public ShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.mn_detail_item_shortvideo, this);
        fl_video = findViewById(R.id.fl_video);
        jz_video = findViewById(R.id.jz_video);
        // The frame is forced to screen width with a 16:9 height computed in integer math; a 1080
        // px screen gives 1080*9/16 = 607, truncated from 607.5.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_video.getLayoutParams();
        layoutParams.width = DPUtils.getScreenWidth(context);
        layoutParams.height = layoutParams.width * 9 / 16;
        fl_video.setLayoutParams(layoutParams);
        iv_play = findViewById(R.id.iv_play);
        thumbnail = findViewById(R.id.thumbnail);
        infoLayout = findViewById(R.id.infoLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        tvDuration = findViewById(R.id.videoLength);
        videoTitle = findViewById(R.id.videoTitle);
        time = findViewById(R.id.time);
        viewCount = findViewById(R.id.viewCount);
        share = findViewById(R.id.sharePic);
        likeLayout = findViewById(R.id.likeLayout);
        fl_head = findViewById(R.id.fl_head);
        ivVip = findViewById(R.id.iv_vip);
        headpic = findViewById(R.id.headpic);
        likePic = findViewById(R.id.likePic);

        // headpic is routed to this view's own onClick, which checks which view was tapped.
        headpic.setOnClickListener(this);

        infoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count bump is posted 500 ms later, so it runs after the detail screen launch
                // below has been called.
                viewCount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateViewCount(false);
                    }
                }, 500L);
                // Page, row position and action type 2 go onto the ViewCountApi singleton before
                // the launch; the singleton is shared, so the most recently tapped row overwrites
                // them.
                ViewCountApi.getInstance().setPage(page);
                ViewCountApi.getInstance().setItemPosition(position);
                ViewCountApi.getInstance().setActionType(2);
                Bundle bundle = new Bundle();
                bundle.putString("DOC_ID", data.getDocid());
                Router.launchVideodetailActivity(view.getContext(), bundle, false);
            }
        });

        // Interception starts on. The player listeners turn it off on play, complete, error and
        // pv, and back on when paused or reset to the normal state.
        fl_video.setmIsIntercept(true);

        fl_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewCount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateViewCount(false);
                    }
                }, 500L);
                ViewCountApi.getInstance().setPage(page);
                ViewCountApi.getInstance().setItemPosition(position);
                ViewCountApi.getInstance().setActionType(2);
                Bundle bundle = new Bundle();
                bundle.putString("DOC_ID", data.getDocid());
                Router.launchVideodetailActivity(view.getContext(), bundle, false);
            }
        });

        // The play button starts playback inside the row instead of opening the detail screen.
        iv_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomLayout.setVisibility(GONE);
                jz_video.startVideo();
            }
        });

        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                doShare();
            }
        });
        // A like requires login. The layout is disabled until supportCallback reports success or
        // failure, so a second tap cannot send another request while one is pending.
        ViewUtils.bindSingleClick(this, R.id.likeLayout, new ViewUtils.SingleOnClicklistener() {
            @Override
            public void onClick(View view) {
                if (!IService.getService(IUserData.class).isLogined()) {
                    Router.launchLoginActivity(view.getContext());
                } else {
                    likeLayout.setEnabled(false);
                    if (isLike) {
                        cancelLike();
                    } else {
                        addLike();
                    }
                }
            }
        });

        // Every callback except onPause hides the play button and bottom bar; onPause shows them
        // again and restores interception.
        jz_video.setPlayLisenter(new VideoPlayerStandard.PlayLisenter() {
            @Override
            public void onPlay() {
                fl_video.setmIsIntercept(false);
                iv_play.setVisibility(GONE);
                bottomLayout.setVisibility(GONE);
            }

            @Override
            public void onComplete() {
                fl_video.setmIsIntercept(false);
                iv_play.setVisibility(GONE);
                bottomLayout.setVisibility(GONE);
            }

            @Override
            public void onError() {
                fl_video.setmIsIntercept(false);
                iv_play.setVisibility(GONE);
                bottomLayout.setVisibility(GONE);
            }

            @Override
            public void addPvCount() {
                fl_video.setmIsIntercept(false);
                iv_play.setVisibility(GONE);
                bottomLayout.setVisibility(GONE);
                // Playback counting as a view raises the local count by one and also notifies the
                // listener.
                updateViewCount(true);

                pvAddListener.onAddPv(data);
            }

            @Override
            public void onPause() {
                fl_video.setmIsIntercept(true);
                iv_play.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
            }
        });

        // When the player returns to its normal state, the idle overlay comes back.
        jz_video.setClickToggleListener(new VideoPlayerStandard.ClickToggleListener() {
            @Override
            public void onStateNormal() {
                bottomLayout.setVisibility(View.VISIBLE);
                iv_play.setVisibility(VISIBLE);
                fl_video.setmIsIntercept(true);
            }
        });

    }


    /**
     * Increments the shown count and writes it back into the item, so rebinding the same item
     * shows the new value. For example, a pv of 41 becomes 42.
     */
    private void updateViewCount(boolean addPv) {
        lookCount++;
        viewCount.setText(lookCount + "人看过");
        data.setPv(lookCount);
    }

    /**
     * One callback shared by checkSupport, addSupportNew and cancelSupportNew. Each add or cancel
     * result re-enables likeLayout.
     */
    private SupportCallback supportCallback = new SupportCallback() {
        @Override
        public void supportStatus(String sid, boolean isSupport, int supportCount) {
            // A recycled row may be bound to another item before the check answers.
            if (data == null || !TextUtils.equals(sid, data.getDocid())) return;
            isLike = isSupport;
            data.setLikeNum(supportCount);
            updateLike(isSupport);
        }

        @Override
        public void addSupportSuccess(int supportCount) {
            likeLayout.setEnabled(true);
            isLike = true;
            data.setLikeNum(supportCount);
            updateLike(true);
            AddLikeEvent addLikeEvent = new AddLikeEvent();
            addLikeEvent.add = 1;
            EventBus.getDefault().post(addLikeEvent);

            if (pvAddListener != null) {
                pvAddListener.onAddPv(data);
            }
        }

        @Override
        public void cancelSupportSuccess(int likeNum) {
            likeLayout.setEnabled(true);
            isLike = false;
            data.setLikeNum(likeNum);
            updateLike(false);
        }

        // On failure only the button is re-enabled; isLike and the shown count keep their values
        // from before the tap.
        @Override
        public void failed(boolean isAdd) {
            likeLayout.setEnabled(true);
        }
    };

    /**
     * Builds the share page URL as the H5 base for companyId + docid + "&isNew=yes". The shared
     * link and the copied text both append "&downloadTips=true". Share, copy and report listeners
     * are registered before the share UI opens.
     */
    private void doShare() {
        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.imgUrl = data.getThumbnail();
        shareInfo.title = data.getTitle();
        shareInfo.description = describe;
        final String currentUrl = CommonApi.getH5MNUrl(companyId) + data.getDocid() + "&isNew=yes";
        shareInfo.pathUrl = currentUrl + "&downloadTips=true";
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                if (pvAddListener != null) {
                    pvAddListener.onAddShare(data, platform);
                }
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
        shareInfo.copyShow = true;
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                // The copy action puts the same link on the clipboard as pathUrl and reports it to
                // the listener as Platform.COPY.
                CopyUtils.copy(RippleApi.getInstance().getContext(), currentUrl + "&downloadTips=true");
                ToastUtils.show("复制成功");
                if (pvAddListener != null) {
                    pvAddListener.onAddShare(data, IShare.Platform.COPY);
                }
            }
        });
        IService.getService(IShare.class).addReportListener(new IShare.IReportListener() {
            @Override
            public void report() {
                // Reporting needs login; otherwise the login screen opens instead of the report
                // dialog.
                if (!IService.getService(IUserData.class).isLogined()) {
                    Router.launchLoginActivity(context);
                } else {
                    ReportDialog dialog = new ReportDialog(context);
                    dialog.setContentInfo(data.getCompanyid(), data.getDocid(), ReportInfo.REPORT_ACTIONS);
                    dialog.show();
                }
            }
        });
        // The view's context is cast to Activity, so this row must be hosted directly in an
        // Activity context.
        IService.getService(IShare.class).share((Activity) getContext(), shareInfo);
    }

    /**
     * Records one share for the item through addOneCount with a count of 1 and no callback; the
     * counts shown in the row are not changed.
     */
    private void addShareCount() {
        SupportInfo info = new SupportInfo();
        info.id = data.getDocid();
        info.name = data.getTitle();
        info.type = "content";
        info.countType = "share";
        info.sid = "";
        info.ACTION = 2;
        IService.getService(IInteract.class).addOneCount(info, 1, null);
    }

    /**
     * position is stored even when dyData is null, but views, like state and companyId are only
     * updated for a non-null item.
     */
    public void setData(DynamicInfo dyData, int dataPosition) {

        this.data = dyData;
        this.position = dataPosition;
        if (data != null) {
            thumbnail.setVisibility(GONE);
            jz_video.setVisibility(VISIBLE);
            List<DynamicInfo.VideosBean> videos = dyData.getVideos();

            // A GIF thumbnail is loaded from its own URL with the GIF binder; any other thumbnail
            // is requested at the TYPE_MAX size from ImageSizeUtils.
            if (!TextUtils.isEmpty(dyData.getThumbnail()) && UrlUtils.isGif(dyData.getThumbnail())) {
                ImageBinder.bindGifFromNet(jz_video.thumbImageView, dyData.getThumbnail(), R.drawable.default_img);
            } else {
                ImageBinder.bind(jz_video.thumbImageView, ImageSizeUtils.getLoadedImageSize(dyData.getThumbnail(), ImageSizeUtils.TYPE_MAX), R.drawable.default_img);
            }

            String relTitle = "";
            String relSource = "";
            if (null != videos && videos.size() > 0) {
                // Duration comes from the first video entry in milliseconds; 0 hides the label,
                // and 95000 is formatted as 95 seconds.
                long duration = videos.get(0).getDuration();
                if (duration == 0) {
                    tvDuration.setVisibility(GONE);
                } else {
                    tvDuration.setVisibility(VISIBLE);
                    tvDuration.setText(UtilsTools.timeFormat(duration / 1000));
                }
                // Use the first video that has a playable url
                for (int j = 0; j < videos.size(); j++) {
                    // If no entry has a URL, relSource and describe end up holding the last
                    // entry's values.
                    DynamicInfo.VideosBean vb = videos.get(j);
                    relSource = vb.getVurl();
                    describe = vb.getDescribe();
                    if (!TextUtils.isEmpty(relSource)) {
                        break;
                    }
                }
            } else {
                tvDuration.setVisibility(GONE);
            }

            // Items of type "official" show the author with the VIP badge; all others show the
            // source without it.
            if ("official".equals(data.getContentType())) {
                relTitle = data.getAuthor();
                ivVip.setVisibility(VISIBLE);
            } else {
                relTitle = data.getSource();

                ivVip.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(relTitle)) {
                // Names longer than 8 characters are cut to their first 8 plus "...", so a
                // 10-character name shows 8 characters and the ellipsis.
                if (relTitle.length() > 8) {
                    relTitle = relTitle.substring(0, 8) + "...";
                }
                videoTitle.setText(relTitle);
            } else {
                videoTitle.setText("");
            }
            ImageBinder.bindCircleImage(headpic, dyData.getAuthorThumbnail(), R.mipmap.app_icon);
            jz_video.titleTextView.setMaxLines(1);
            // The player title fills its parent with 16 dp side margins and 10 dp top margin,
            // reapplied on every bind.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = DPUtils.dp2px(16);
            params.rightMargin = DPUtils.dp2px(16);
            params.topMargin = DPUtils.dp2px(10);
            jz_video.titleTextView.setLayoutParams(params);
            // Sets up the player in list-window mode with the chosen URL, which is an empty string
            // when no entry had one.
            jz_video.setUp(relSource, JZVideoPlayer.SCREEN_WINDOW_LIST, dyData.getTitle());

            time.setText(RelativeDateFormat.format(data.getPushtime()));
            lookCount = dyData.getPv();
            viewCount.setText(lookCount + "人看过");

            int fontSize = RippleApi.getInstance().getCurrentFontSize();
            jz_video.titleTextView.setTextSize(fontSize);
            // The first like state comes from the statistic's check flag when present, otherwise
            // from support == 1. The checkSupport answer below then overrides it through
            // supportCallback.
            if (dyData.getStatistic() != null) {
                isLike = dyData.getStatistic().isCheckFlag();
            } else {
                isLike = dyData.getSupport() == 1;
            }
            updateLike(isLike);

            IService.getService(IInteract.class).checkSupport(data.getDocid(), supportCallback);
            // Prefers getCompanyid and falls back to getCompanyId when that is empty; doShare
            // builds its URL from this value.
            companyId = data.getCompanyid();
            if (TextUtils.isEmpty(companyId)) {
                companyId = data.getCompanyId();
            }
        }
    }

    /**
     * Picks the icon and text colour from the flag. The count badge shows the item's like number
     * when it is above 0 and is hidden otherwise; data must be non-null here.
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

    /**
     * Sends the count from before the change as countNum; the new count comes back through
     * addSupportSuccess.
     */
    private void addLike() {
        SupportInfo info = new SupportInfo();
        info.id = data.getDocid();
        info.name = data.getTitle();
        info.type = "content";
        info.countType = "support";
        info.countNum = data.getLikeNum();
        IService.getService(IInteract.class).addSupportNew(info, supportCallback);
    }

    /**
     * Same request as addLike apart from the service call; the result comes back through
     * cancelSupportSuccess or failed.
     */
    private void cancelLike() {
        SupportInfo info = new SupportInfo();
        info.id = data.getDocid();
        info.name = data.getTitle();
        info.type = "content";
        info.countType = "support";
        info.countNum = data.getLikeNum();
        IService.getService(IInteract.class).cancelSupportNew(info, supportCallback);
    }

    @Override
    public void onClick(View view) {
        // Only headpic is registered with this listener. The item's userid is passed under both
        // bundle keys.
        if (view == headpic) {
            Bundle bundle = new Bundle();
            bundle.putString("MEDIA_NUM_ID", data.getUserid());
            bundle.putString("FANS_ID", data.getUserid());
            Router.launchUserMediaNumDetailActivity(view.getContext(), bundle);
        }
    }

    /**
     * Page number written to ViewCountApi when the row is tapped.
     */
    public void setPage(int page) {
        this.page = page;
    }


    /**
     * Callbacks for pv gains and share starts on a given item, including copy as a share platform.
     */
    public interface PvShareListener {
        void onAddPv(DynamicInfo dynamicInfo);

        void onAddShare(DynamicInfo data, IShare.Platform platform);

    }

    public void setPvAddListener(PvShareListener listener) {
        this.pvAddListener = listener;
    }


}
