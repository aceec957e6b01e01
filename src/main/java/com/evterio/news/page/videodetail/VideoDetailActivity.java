/*
 * Shows one video item, identified by the document id given to launch, with its player, an author
 * or source row, like, collect, follow and share actions, and a comment area. initView wires the
 * views and listeners and registers with EventBus, and initData then sends the presenter queries.
 * The view callbacks below, such as queryDetailSuccess, updateLikepicStatus and updateFocusStatus,
 * receive the results and fill the shared fields (data, companyId, productId, isMediaNum, mediaId,
 * likeFlag, isCollected, focusFlag). The click handlers read those fields, so most actions rely on
 * the detail having arrived first. Replies go through beComment: it is set from the thread panel,
 * the comment fragment or an EventBus event, buidlBundle turns it into CommentDialog arguments,
 * and a successful post refreshes either the thread panel or the main comment list.
 */
package com.evterio.news.page.videodetail;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.evterio.add_comment.CommentDialog;
import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.comment_layout.CommentTreeListLayout;
import com.evterio.news.R;
import com.evterio.news.event.CommentsUpdateEvent;
import com.evterio.news.model.StatisticsModel;
import com.evterio.news.utils.JumpUtils;
import com.cdvlcoud.xy.miracast.ThrowingScreenManager;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.AttentionEvent;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.business.model.ContentDetailModel;
import com.zenbefen.evterio.base.model.BeComment;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.report.ReportInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.CallBack;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.ReportDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.NumImageView;
import com.zenbefen.evterio.base.ui.player.PlayerStandardShowBack;
import com.zenbefen.evterio.base.ui.statusbar.NavigationBarUtil;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view half of the presenter pair and as the single click listener for every tappable
 * view; onClick tells the views apart by identity.
 */
public class VideoDetailActivity extends BaseActivity<VideoDetailPresenterImpl> implements VideoDetailConstant.VideoDetailView, View.OnClickListener {

    private static final String TAG = VideoDetailActivity.class.getSimpleName();

    private PlayerStandardShowBack jz_video;
    private TextView videoTitle, name, fansCount, focus, videoDesc, videoPublishTime, videoPlayCount, sourceName;
    /**
     * Description of the chosen video entry; it stays empty until queryDetailSuccess runs and is
     * used as the share description.
     */
    private String desc = "";
    /**
     * Latest comment count reported by the comment fragment, clamped to zero or more and handed to
     * the thread panel when it opens.
     */
    private int commentTotal = 0;
    private ViewPager viewPager;
    private VideoDetailPageAdapter adapter;
    private LinearLayout mediaNumLayout;
    private ImageView headThumbnail;
    private ImageView descOpenOrClose;
    private ImageView adminImage;

    private NumImageView likePic;
    private ImageView collPic, sharePic;
    private TextView tvPingLun;
    private VideoCommentFragment commentFragment;
    private CommentDialog commentDialog;
    /**
     * videoId comes from the DOC_ID extra; companyId and productId stay null until the end of
     * queryDetailSuccess, and every link and request built from them reads them at that moment.
     */
    private String videoId, companyId, productId;
    /**
     * Detail model from the last queryDetailSuccess; share, like, collect and comment building
     * read it directly, so those actions rely on it having been loaded.
     */
    private ContentDetailModel data;
    private boolean isCollected = false;
    private boolean likeFlag = false;
    // 被回复的评论 / 当前展开楼层的主评论
    private BeComment beComment, lzBeComment;
    /**
     * Set in queryDetailSuccess from the src and contentType checks; it picks the form of the H5
     * detail link and switches the statistics type between mthContent and content.
     */
    private boolean isMediaNum = false;
    /**
     * Author id used for following, for opening the profile and for the own-content checks; it
     * stays empty for items that take the plain-source branch.
     */
    private String mediaId = "";
    private RelativeLayout commentLayout;
    protected LottieAnimationView lottieView;
    protected FrameLayout baseLikeAnimLayout;
    private RelativeLayout like_layout;
    /**
     * Whether the current user follows the author; a tap on focus calls cancelFocus when true and
     * addFocus when false.
     */
    private boolean focusFlag = false;
    private LinearLayout topLayout;
    // 评论区
    private SlideUp slideUp;
    private FrameLayout inputLayout;
    private View commentBg;
    private CommentTreeListLayout commentTreeListLayout;
    /**
     * Follower count taken from the detail and then changed by the deltas passed to
     * updateFansCount.
     */
    private int volumeOfFollowed;
    /**
     * The player's layout params, resized in initView; their height is also given to the thread
     * panel.
     */
    ViewGroup.LayoutParams layoutParams;
    /**
     * Pairs the device-picker launch in the casting click listener with the check in
     * onActivityResult.
     */
    private static final int SEARCH_DEVICES_REQUESTCODE = 4369;
    //投屏逻辑
    private boolean isFirst = true;

    /**
     * The extra key must match the one initView reads.
     */
    public static void  launch(Context context, String docId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("DOC_ID", docId);
        context.startActivity(intent);
    }

    @Override
    protected VideoDetailPresenterImpl createPresenter() {
        return new VideoDetailPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        setStatusTitelColor();
        return R.layout.news_activity_video_detail_layout;
    }

    @Override
    protected void initView() {
        // An empty string is used when there is no intent; a missing extra still yields null from
        // getStringExtra.
        videoId = getIntent() != null ? getIntent().getStringExtra("DOC_ID") : "";
        topLayout = findViewById(R.id.topLayout);
        StatusBarUtil.setPaddingSmart(this, topLayout);
        inputLayout = findViewById(R.id.input_layout);
        commentBg = findViewById(R.id.comment_bg);
        commentTreeListLayout = findViewById(R.id.comment_tree_layout);
        jz_video = findViewById(R.id.jz_video);
        layoutParams = jz_video.getLayoutParams();
        layoutParams.width = DPUtils.getScreenWidth(VideoDetailActivity.this);
        // The height gives a 16:9 frame, e.g. a 1080 px wide screen gives 1080 * 9 / 16.0 = 607.5,
        // which the int cast turns into 607.
        layoutParams.height = (int) (layoutParams.width * 9 / 16.0);
        // Turns on the player library's saved-progress option for every player.
        JZVideoPlayer.SAVE_PROGRESS = true;
        videoPublishTime = findViewById(R.id.videoPublishTime);
        videoPlayCount = findViewById(R.id.videoPlayCount);
        videoTitle = findViewById(R.id.videoTitle);
        name = findViewById(R.id.name);
        fansCount = findViewById(R.id.fansCount);
        focus = findViewById(R.id.focus);
        descOpenOrClose = findViewById(R.id.descOpenOrClose);
        headThumbnail = findViewById(R.id.headThumbnail);
        adminImage = findViewById(R.id.adminImage);
        videoDesc = findViewById(R.id.videoDesc);
        viewPager = findViewById(R.id.viewPager);
        mediaNumLayout = findViewById(R.id.mediaNumLayout);
        sourceName = findViewById(R.id.sourceName);
        tvPingLun = findViewById(R.id.editview1);
        likePic = findViewById(R.id.likePic);
        collPic = findViewById(R.id.focusPic);
        sharePic = findViewById(R.id.sharePic);
        like_layout = findViewById(R.id.like_layout);
        commentLayout = findViewById(R.id.comment_layout);
        commentLayout.setVisibility(View.GONE);
        focus.setOnClickListener(this);
        descOpenOrClose.setOnClickListener(this);
        tvPingLun.setOnClickListener(this);
        like_layout.setOnClickListener(this);
        collPic.setOnClickListener(this);
        sharePic.setOnClickListener(this);
        headThumbnail.setOnClickListener(this);
        // The player's own back button goes through onClick, which finishes the screen and
        // releases all players.
        jz_video.backButton.setOnClickListener(this);
        commentBg.setOnClickListener(this);
        baseLikeAnimLayout = findViewById(com.zenbefen.evterio.base.R.id.baseLikeAnimLayout);
        lottieView = findViewById(com.zenbefen.evterio.base.R.id.lottieView);
        jz_video.setPlayLisenter(new PlayerStandardShowBack.PlayLisenter() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onPlay() {
                if(isFirst) {
                    isFirst = false;
                    //如果已经选设备，说明在投屏中，就显示投屏
                    //隐藏正常播放
                    if(ThrowingScreenManager.getInstance().getCurrentSelectDevice() != null){
                        // The casting manager keeps the id of the video being cast. A different id
                        // means this video must start casting and its id is stored; the same id
                        // means casting is already running and only its display is restored.
                        if(!videoId.equals(ThrowingScreenManager.getInstance().getId())) {
                            //第一次进入，投屏界面
                            jz_video.startThrowingScreen();
                            ThrowingScreenManager.getInstance().setId(videoId);
                        } else {
                            //回到当前界面
                            jz_video.showThrowingScreen();
                        }
                    }
                }
            }
            @Override
            public void onError() {
                // After a player error the top bar is shown again and the casting icon is hidden
                // while still taking its space.
                jz_video.topContainer.setVisibility(View.VISIBLE);
                jz_video.mMiracastIv.setVisibility(View.INVISIBLE);
            }
        });
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the overlay when a like or collect animation ends; showSuccessLikeAnim and
                // showSuccessCollectAnim make it visible again.
                baseLikeAnimLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        jz_video.setMiracastClickListener(new PlayerStandardShowBack.MiracastClickListener() {
            @Override
            public void onClick(boolean isThrowingScreen) {
                //跳转设备选择页面
                Intent intent = new Intent();
                // Opens the device picker through a searchdevices URI that carries this package
                // name; the pick comes back to onActivityResult with the same request code.
                intent.setData(Uri.parse("searchdevices://" + getPackageName()));
                startActivityForResult(intent, SEARCH_DEVICES_REQUESTCODE);
            }
        });
        // Needed for replayComment to receive events; onDestroy unregisters it again.
        EventBus.getDefault().register(VideoDetailActivity.this);

        int screenHeight = DPUtils.getScreenHeight(VideoDetailActivity.this);
        // The usable height leaves out the navigation and status bars, e.g. 1920 - 96 - 72 = 1752
        // px, and the thread panel gets it together with the player height.
        int height = screenHeight - NavigationBarUtil
                .getNavigationBarHeight(VideoDetailActivity.this) - StatusBarUtil
                .getStatusBarHeight(VideoDetailActivity.this);
        commentTreeListLayout.setViewWH(height, layoutParams.height);
        // onClick and the post-comment listener treat a VISIBLE panel as an open thread, so the
        // panel starts out invisible.
        commentTreeListLayout.setVisibility(View.INVISIBLE);
        // The panel comes in from the bottom and starts hidden. Its touchable area is the full
        // screen height, so drags anywhere can move it.
        slideUp = (SlideUp) new SlideUpBuilder(commentTreeListLayout)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        Log.d("TAG", "percent: " + percent);
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                        // Keeps the dim background and the input enablement in step with the
                        // panel, whether a drag or code hid or showed it.
                        if (visibility == View.GONE) {
                            inputLayout.setEnabled(false);
                            commentBg.setVisibility(View.GONE);
                        } else {
                            commentBg.setVisibility(View.VISIBLE);
                            inputLayout.setEnabled(true);
                        }
                    }
                })
                .withTouchableAreaPx(screenHeight)
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withGesturesEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        commentTreeListLayout.setCommentListCallBack(new CommentTreeListLayout.CommentListCallBack() {
            @Override
            public void setLzCommentInfo(CommentInfo commentInfo) {

            }

            @Override
            public void secondCreateComment(CommentInfo commentInfo) {
                // A reply to a comment inside the thread takes that comment's id as pid and its
                // own scid, and the dialog opens at once with these arguments.
                beComment = new BeComment();
                beComment.setPid(commentInfo.getCommentId());
                beComment.setBeCommentedId(commentInfo.getDoCommentId());
                beComment.setBeCommentedName(commentInfo.getDoCommentName());
                beComment.setScid(commentInfo.getScid());
                showCommentDialog();
            }

            @Override
            public void updateCommentList(int count, int total, String innerId) {
                if (commentFragment != null) {
                    // Passes count changes from the thread panel on to the main comment list so
                    // both stay in step.
                    commentFragment.updateCommentList(count, total, innerId);
                }
            }
        });
        commentTreeListLayout.setCloseListener(new CommentTreeListLayout.CloseListener() {
            @Override
            public void close() {
                // Clearing lzBeComment makes the next tap on the input post a top-level comment
                // again.
                lzBeComment = null;
                commentBg.setVisibility(View.GONE);
                inputLayout.setEnabled(false);
                slideUp.hide();
            }
        });
    }

    @Override
    protected void initData() {
        // Each request body is built as a JSON string for the presenter; the detail request asks
        // for the new format through isNew.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("docid", videoId);
        jsonObject.put("isNew", "yes");
        mPresenter.queryContentByDocId(jsonObject.toString());
        mPresenter.queryConfig();
        mPresenter.queryLikeStatus(videoId);
        // Collect status is asked for only when a user is logged in; guests keep isCollected
        // false.
        if (IService.getService(IUserData.class).isLogined()) {
            JSONObject params = new JSONObject();
            params.put("accessToken", OnAirConsts.ACCESS_TOKEN);
            params.put("timeStamp", System.currentTimeMillis());
            params.put("beFollowedId", videoId);
            mPresenter.queryCollectStatus(params.toString());
        }
        // checkBanned takes a list of ids; here it is a one-element list holding this video.
        List<String> lists = new ArrayList<>();
        lists.add(videoId);
        JSONObject json = new JSONObject();
        json.put("docids",lists);
        mPresenter.checkBanned(json.toString());
        mPresenter.queryPvUv(videoId);
    }

    @Override
    public void onClick(View view) {
        // A tap on the dim background closes the thread panel and drops the thread target.
        if (view == commentBg) {
            lzBeComment = null;
            commentBg.setVisibility(View.GONE);
            slideUp.hide();
        } else if (view == tvPingLun) {
            if (IService.getService(IUserData.class).isLogined()) {
                // While the thread panel is open the new comment replies to the thread's head
                // comment; otherwise beComment is reset so a top-level comment is posted.
                if (commentTreeListLayout.getVisibility() == View.VISIBLE) {
                    beComment = lzBeComment;
                } else {
                    beComment = null;
                }
                if (beComment != null) {
                    // Blocks replies to one's own comment, e.g. user u1 tapping the input while
                    // the thread head was written by u1 gets a toast and no dialog.
                    if (IService.getService(IUserData.class).getUserId().equals(beComment.getBeCommentedId())) {
                        ToastUtils.show("不能回复自己~");
                    } else {
                        showCommentDialog();
                    }
                } else {
                    showCommentDialog();
                }
            } else {
                Router.launchLoginActivity(view.getContext());
            }
        // 喜欢
        } else if (view == like_layout) {
            if (!IService.getService(IUserData.class).isLogined()) {
                Router.launchLoginActivity(view.getContext());
            } else{
                // likeFlag holds the state last reported to updateLikepicStatus, so the tap flips
                // that state.
                if (likeFlag) {
                    cancelLike();
                } else {
                    addLike();
                }
            }
        // 收藏
        } else if (view == collPic) {
            if (!IService.getService(IUserData.class).isLogined()) {
                Router.launchLoginActivity(view.getContext());
                return;
            }
            // The collect type is always the fixed value collection.
            if (isCollected) {
                cancelCollect();
            } else {
                addCollect("collection");
            }
        // 分享
        } else if (view == sharePic) {
            doShare(sharePic);
        } else if (view == jz_video.backButton) {
            // Releases every player after finishing so playback does not go on once the screen
            // closes.
            finish();
            JZVideoPlayer.releaseAllVideos();
        } else if (view == focus) {
            if (!IService.getService(IUserData.class).isLogined()) {
                Router.launchLoginActivity(view.getContext());
                return;
            }
            if (focusFlag) {
                cancelFocus();
            } else {
                addFocus();
            }
        } else if (view == headThumbnail) {
            Bundle bundle = new Bundle();
            // The same author id is passed under both keys.
            bundle.putString("MEDIA_NUM_ID", mediaId);
            bundle.putString("FANS_ID", mediaId);
            Router.launchUserMediaNumDetailActivity(view.getContext(), bundle);
        } else if (view == descOpenOrClose) {
            // Toggles the description panel; the arrow is turned 180 degrees while the panel is
            // open.
            open = !open;
            if (open) {
                descOpenOrClose.setRotation(180);
                videoDesc.setVisibility(View.VISIBLE);
            } else {
                descOpenOrClose.setRotation(0);
                videoDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Description panel state; it starts collapsed.
     */
    private boolean open = false; //介绍收起 展开

    /**
     * 显示评论Dialog
     */
    private void showCommentDialog() {
        // The arguments are built here from the current beComment, so changes to beComment after
        // this call do not reach a dialog that is already open.
        commentDialog = CommentDialog.newInstance(buidlBundle());
        commentDialog.show(getSupportFragmentManager(), "COMMENT");
        commentDialog.setListener(resultListener);
    }

    private CommentDialog.CommentResultListener resultListener = new CommentDialog.CommentResultListener() {
        @Override
        public void onSuccess() {
            commentDialog.dismiss();
            // With the thread panel open, the panel refreshes itself; otherwise a
            // CommentsUpdateEvent of type 1 is posted for its subscribers.
            if (commentTreeListLayout.getVisibility() == View.VISIBLE) {
                commentTreeListLayout.startRefesh(2);
            } else {
                CommentsUpdateEvent event = new CommentsUpdateEvent();
                event.type = 1;
                EventBus.getDefault().post(event);
            }
        }
    };

    /**
     * 封装评论所需参数
     */
    private Bundle buidlBundle() {
        Bundle args = new Bundle();
        args.putString("sid", videoId);
        String stype = "";
        boolean secondComment = false;
        // 一级评论
        if (beComment == null) {
            args.putString("pid", videoId);
            args.putString("beCommentedId", "");
            args.putString("beCommentedName", "");
            stype = "mthContent";
            secondComment = false;
            // 二级评论
        } else {
            args.putString("commentId", beComment.getPid());
            args.putString("beCommentedId", beComment.getBeCommentedId());
            args.putString("beCommentedName", beComment.getBeCommentedName());
            args.putString("scid", beComment.getScid());
            stype = "comment";
            secondComment = true;
        }
        args.putBoolean("secondComment", secondComment);
        args.putString("stype", stype);
        args.putString("title", data.getTitle());
        // The link is the H5 detail URL for the company and product, in the form chosen by
        // isMediaNum, followed by the video id and isNew=yes.
        String url = CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + videoId + "&isNew=yes";
        args.putString("commentLink", url);
        args.putBoolean("oldInterface", false);
        args.putString("companyId", companyId);
        args.putString("productId", productId);
        args.putString("sourceType", "0");
        args.putString("docCompanyId", companyId);
        args.putString("docUserId", data.getUserid());
        args.putString("source", data.getContentType());
        args.putString("pageId", "videoDetails");
        args.putString("docType", StatisticsInfo.getDocType(data.getArticleType()));
        args.putString("userName", data.getAuthor());
        return args;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 关注
     */
    public void addFocus() {
        // The current user is sent as the fan and the author as the followed id under the fixed
        // company id.
        String userId = IService.getService(IUserData.class).getUserId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fansId", userId);
        jsonObject.put("companyId", OnAirConsts.COMPANY_ID);
        jsonObject.put("attentionFansId", mediaId);
        mPresenter.attention(jsonObject.toString());
    }

    /**
     * 取消关注
     */
    public void cancelFocus() {
        // Takes the same fields as addFocus but goes to the unsubscribe call.
        String userId = IService.getService(IUserData.class).getUserId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fansId", userId);
        jsonObject.put("companyId", OnAirConsts.COMPANY_ID);
        jsonObject.put("attentionFansId", mediaId);
        mPresenter.unsubscribe(jsonObject.toString());
    }

    private void doShare(View view) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imgUrl = data.getThumbnail();
        shareInfo.copyShow = true;
        shareInfo.title = data.getTitle();
        shareInfo.description = desc;
        // The share link adds downloadTips=true to the detail URL, and the copy action copies this
        // same link.
        String currentUrl = CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + videoId + "&isNew=yes&downloadTips=true";
        shareInfo.pathUrl = currentUrl;
        // The share, copy and report listeners are added to the share service on every tap before
        // the share sheet opens; start logs the chosen platform before sharing.
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform type) {
                shareUploadLog(type);
            }

            @Override
            public void onSuccess(IShare.Platform type, ShareInfo shareInfo) {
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
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                CopyUtils.copy(VideoDetailActivity.this, currentUrl);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });
        IService.getService(IShare.class).addReportListener(new IShare.IReportListener() {
            @Override
            public void report() {
                // Reporting needs a login; guests are sent to the login screen instead.
                if (!IService.getService(IUserData.class).isLogined()) {
                    Router.launchLoginActivity(VideoDetailActivity.this);
                    return;
                }
                ReportDialog reportDialog = new ReportDialog(VideoDetailActivity.this);
                reportDialog.setContentInfo(companyId, videoId, ReportInfo.REPORT_ACTIONS);
                reportDialog.show();
            }
        });
        // The view's context is cast to Activity; the share button sits in this activity.
        IService.getService(IShare.class).share((Activity) view.getContext(), shareInfo);
    }

    /**
     * Builds the record that every log call shares; with no detail loaded it returns an empty
     * record.
     */
    private StatisticsInfo getInfo() {
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        if(data == null) {
            return statisticsInfo;
        }
        // The detail carries two spellings of the id and company fields; the lowercase docid and
        // companyid win when not empty, e.g. docid "" with docId "d7" yields d7.
        if(TextUtils.isEmpty(data.getDocid())) {
            statisticsInfo.docId = data.getDocId();
        } else {
            statisticsInfo.docId = data.getDocid();
        }
        if(TextUtils.isEmpty(data.getCompanyid())) {
            statisticsInfo.docCompanyId = data.getCompanyId();
        } else {
            statisticsInfo.docCompanyId = data.getCompanyid();
        }
        statisticsInfo.source = data.getContentType();
        statisticsInfo.userId = IService.getService(IUserData.class).getUserId();
        statisticsInfo.docType = StatisticsInfo.getDocType(data.getArticleType());
        statisticsInfo.title = data.getTitle();
        // The content type follows isMediaNum, so logs sent before the detail arrives use content.
        statisticsInfo.type = isMediaNum ? "mthContent" : "content";
        statisticsInfo.pageId = "videoDetails";
        statisticsInfo.docUserId = data.getUserid();
        statisticsInfo.userName = data.getAuthor();
        return statisticsInfo;
    }
    /**
     * pv log统计
     */
    private void pvUploadLog() {
        StatisticsInfo statisticsInfo = getInfo();
        // Page-view logs replace docType with the value for article type 3, whatever the detail's
        // own type is.
        statisticsInfo.docType = StatisticsInfo.getDocType(3);
        IService.getService(ILog.class).addActionLogByPv(statisticsInfo);
    }

    private void shareUploadLog(IShare.Platform platform) {
        StatisticsInfo statisticsInfo = getInfo();
        statisticsInfo.shareChannel = StatisticsInfo.getShareChannel(platform);
        IService.getService(ILog.class).addActionLogByShare(statisticsInfo);
    }

    private void likeUploadLog() {
        StatisticsInfo statisticsInfo = getInfo();
        IService.getService(ILog.class).addActionLogByLike(statisticsInfo);
    }

    private void attentionUploadLog() {
        StatisticsInfo statisticsInfo = getInfo();
        IService.getService(ILog.class).addActionLogByAttention(statisticsInfo);
    }

    private void keepUploadLog() {
        StatisticsInfo statisticsInfo = getInfo();
        IService.getService(ILog.class).addActionLogByKeep(statisticsInfo);
    }

    /**
     * 取消点赞
     */
    private void cancelLike() {
        // Unlike addLike, the request carries no sid.
        SupportInfo info = new SupportInfo();
        info.id = videoId;
        info.name = data.getTitle();
        info.type = "content";
        info.countType = "support";
        info.companyId = companyId;
        info.productId = productId;
        mPresenter.cancelLike(info);
    }

    /**
     * 添加点赞
     */
    private void addLike() {
        SupportInfo info = new SupportInfo();
        info.id = videoId;
        info.name = data.getTitle();
        info.type = "content";
        info.countType = "support";
        info.companyId = companyId;
        info.productId = productId;
        // Adding a like also sends the content creator's id as sid.
        info.sid = data.getCuserId();
        mPresenter.addLike(info);
    }

    /**
     * 添加收藏
     */
    private void addCollect(String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        // The timestamp is sent here as a string, while cancelCollect sends a number.
        jsonObject.put("timeStamp", System.currentTimeMillis() + "");
        jsonObject.put("beFollowedId", videoId);
        jsonObject.put("beFollowedName", data.getTitle());
        jsonObject.put("beFollowedType", type);

        JSONObject others = new JSONObject();
        // others holds what a collection entry displays: thumbnail, detail link, the VIDEO type
        // and the author name as shown in the name view.
        others.put("thumbnail", data.getThumbnail());
        String url = CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + videoId + "&isNew=yes";
        others.put("url", url);
        others.put("type", "VIDEO");
        others.put("author", name.getText().toString());
        others.put("isNew", "yes");
        jsonObject.put("others", others);
        mPresenter.addCollect(jsonObject.toString(), type);
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        jsonObject.put("timeStamp", System.currentTimeMillis());
        jsonObject.put("beFollowedId", videoId);
        mPresenter.cancelCollect(jsonObject.toString());
    }

    @Override
    public void updateCollPicStatus(boolean isCollection) {
        // Only a collected state sends the keep log.
        isCollected = isCollection;
        if (isCollection) {
            keepUploadLog();
            collPic.setImageResource(R.drawable.news_icon_collection_s);
        } else {
            collPic.setImageResource(R.drawable.base_icon_save);
        }
    }

    @Override
    public void updateLikepicStatus(boolean isLike, int likeNum) {
        likeFlag = isLike;
        // Stores the like state and count, with a refresh flag, on the shared ViewCountApi
        // instance.
        ViewCountApi.getInstance().setRefreshItem(true);
        ViewCountApi.getInstance().setLiked(isLike);
        ViewCountApi.getInstance().setViewCount(likeNum);
        if (isLike) {
            likeUploadLog();
            likePic.setImageResource(R.drawable.base_icon_like_select);
        } else {
            likePic.setImageResource(R.drawable.base_icon_like);
        }
        // The badge shows the count only above zero, e.g. 0 hides it and 3 shows 3.
        if (likeNum > 0) {
            likePic.showPoint(likeNum + "");
        } else {
            likePic.hidePoint();
        }
    }

    @Override
    public void showSuccessCollectAnim() {
        // The animator listener added in initView hides the overlay again once the animation ends.
        baseLikeAnimLayout.setVisibility(View.VISIBLE);
        lottieView.setAnimation("collect_anim.json");
        lottieView.playAnimation();
    }

    @Override
    public void showSuccessLikeAnim() {
        baseLikeAnimLayout.setVisibility(View.VISIBLE);
        lottieView.setAnimation("like_anim.json");
        lottieView.playAnimation();
    }

    @Override
    public void requestFailed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void queryDetailSuccess(ContentDetailModel data) {
        // The field is set even when the result is null, so later actions see the missing detail.
        this.data = data;
        if (data != null) {
            String url = "";
            String title = data.getTitle();
            videoTitle.setText(title);
            String src = data.getSrc();
            String contentType = data.getContentType();
            // An item whose src is not 媒体号 and whose contentType is not official shows a plain
            // source name; any other item fills the author block and sets isMediaNum.
            if (!"媒体号".equals(src) && !"official".equals(contentType)) {
                isMediaNum = false;
                sourceName.setVisibility(View.VISIBLE);
                mediaNumLayout.setVisibility(View.GONE);
                sourceName.setText(data.getSource());
            } else {
                isMediaNum = true;
                mediaNumLayout.setVisibility(View.VISIBLE);
                sourceName.setVisibility(View.GONE);
                mediaId = data.getUserid();
                // Falls back to cuserId when userid is empty.
                if (TextUtils.isEmpty(mediaId)) {
                    mediaId = data.getCuserId();
                }
                ImageBinder.bind(headThumbnail, data.getFansThumbnail(), R.drawable.tx);
                name.setText(data.getFansName());
                volumeOfFollowed = data.getVolumeOfFollowed();
                fansCount.setText(volumeOfFollowed + "粉丝");
                // Hides the follow button when viewers look at their own content.
                if (IService.getService(IUserData.class).getUserId().equals(mediaId)) {
                    focus.setVisibility(View.GONE);
                } else {
                    focus.setVisibility(View.VISIBLE);
                }
            }
            // The fragment learns whether the viewer is the author by comparing the user id with
            // mediaId.
            commentFragment = VideoCommentFragment.newInstance(videoId,
                    IService.getService(IUserData.class).getUserId().equals(mediaId));
            adapter = new VideoDetailPageAdapter(getSupportFragmentManager(), commentFragment);
            viewPager.setAdapter(adapter);
            // The author id must be resolved above before the counts are queried.
            queryCounts(mediaId);
            videoPublishTime.setText(RelativeDateFormat.format(data.getPushtime()));
            List<ContentDetailModel.VideosBean> videosBeanList = data.getVideos();
            if (videosBeanList != null && videosBeanList.size() > 0) {

                // Takes the first entry with a non-empty url. desc and the thumbnail are
                // overwritten for each non-null entry until then, e.g. entries [A: no url, desc
                // "x"] and [B: url u, desc ""] end with url u and an empty desc, which hides the
                // description.
                for (ContentDetailModel.VideosBean videosBean : videosBeanList) {
                    if (videosBean != null) {
                        url = videosBean.getVh5url();
                        desc = videosBean.getDescribe();
                        ImageBinder.bind(jz_video.thumbImageView, videosBean.getVthumburl(), R.drawable.default_img);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        break;
                    }
                }
                if (!TextUtils.isEmpty(desc)) {
                    videoDesc.setText(desc);
                } else {
                    descOpenOrClose.setVisibility(View.GONE);
                    videoDesc.setVisibility(View.GONE);
                }
                // Sets up the player with the chosen url, which is empty if no entry had one, and
                // starts playback by simulating a tap on start.
                jz_video.setUp(url, 0, "");
                jz_video.startButton.performClick();
            }
        }
        // These run even when the detail is null; the page-view log then carries an empty record
        // apart from docType.
        pvUploadLog();
        setCommentListen();
        if (data != null) {
            // companyId and productId are set last, with productId looked up from the company id.
            companyId = data.getCompanyId();
            productId = OnAirConsts.getProductId(companyId);
        }
    }


    private void setCommentListen() {
        if (commentFragment != null) {
            commentFragment.setCallBack(new VideoCommentFragment.CallBack() {
                @Override
                public void updateNumStatus(int num) {
                    // Negative counts are clamped, e.g. -1 becomes 0, before being stored and
                    // published on ViewCountApi.
                    commentTotal = num;
                    if (commentTotal < 0) {
                        commentTotal = 0;
                    }
                    ViewCountApi.getInstance().setComment(true);
                    ViewCountApi.getInstance().setCommentNum(commentTotal);
                }

                @Override
                public void showSecondLayout(CommentInfo commentInfo) {
                    // Opens the thread panel for a head comment, hands it the current total and
                    // the ids, and records that comment as lzBeComment so taps on the input reply
                    // to it.
                    commentBg.setVisibility(View.VISIBLE);
                    inputLayout.setEnabled(true);
                    slideUp.show();
                    commentTreeListLayout.setCommentsTotal(commentTotal);
                    commentTreeListLayout.setSecondCommentInfo(commentInfo, videoId, mediaId,true,false);
                    lzBeComment = new BeComment();
                    lzBeComment.setPid(commentInfo.getCommentId());
                    lzBeComment.setBeCommentedId(commentInfo.getDoCommentId());
                    lzBeComment.setBeCommentedName(commentInfo.getDoCommentName());
                    // For the thread head, scid is the head comment's own id.
                    lzBeComment.setScid(commentInfo.getCommentId());
                }
            });
        }
    }

    /**
     * The parameter hides the field; the caller passes the author id it has just resolved.
     */
    private void queryCounts(String mediaId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("docid", videoId);
        jsonObject.put("fansId", mediaId);
        jsonObject.put("attentionFansId", IService.getService(IUserData.class).getUserId());
        mPresenter.queryContentNum(jsonObject.toString());
    }

    @Override
    public void updateCommentEdit(boolean isCanComment) {
        // When commenting is closed, the input shows a closed hint and is disabled.
        if (!isCanComment) {
            tvPingLun.setHint("评论已关闭");
            tvPingLun.setEnabled(false);
        } else {
            tvPingLun.setHint(R.string.comment_hint);
            tvPingLun.setEnabled(true);
            // Even with comments open, the speak-status check can disable the input again for the
            // current user.
            isNoComment();
        }
    }

    private void isNoComment() {
        // Guests skip the check and keep the input enabled; tapping it sends them to login.
        if (IService.getService(IUserData.class).isLogined()) {
            IService.getService(IUserData.class).querySpeakStatus(new CallBack() {
                @Override
                public void status(boolean isSpeak) {
                    if (isSpeak) {
                        tvPingLun.setEnabled(true);
                        tvPingLun.setHint("写评论...");
                    } else {
                        tvPingLun.setEnabled(false);
                        tvPingLun.setHint(getResources().getString(R.string.cannot_speak));
                    }
                }
            });
        }

    }

    @Override
    public void queryCommentCheckStatus(String message) {
    }

    @Override
    public void queryVedioStatisticsSuccess(StatisticsModel model) {
        if (model != null) {
            // An attention value of 0 is read as following.
            boolean isAttention = model.getAttention() == 0;
            focusFlag = isAttention;
            updateFocusStatus(isAttention);
        }
    }

    @Override
    public void updateFocusStatus(boolean isFocus) {
        // Logs only when following, and in both states posts an AttentionEvent with yes or no and
        // the author id so subscribers can update.
        this.focusFlag = isFocus;
        if (isFocus) {
            attentionUploadLog();
            focus.setSelected(true);
            focus.setText("已关注");
            focus.setTextColor(getResources().getColor(R.color.main_gray_color));
        } else {
            focus.setSelected(false);
            focus.setText("关注");
            focus.setTextColor(getResources().getColor(R.color.white));
        }
        AttentionEvent attentionEvent = new AttentionEvent();
        if (isFocus) {
            attentionEvent.status = "yes";
        } else {
            attentionEvent.status = "no";
        }
        attentionEvent.userId = mediaId;
        EventBus.getDefault().post(attentionEvent);
    }

    @Override
    public void addPvSuccess(int num) {
        // Shows the server count plus one for this view, e.g. 41 becomes 42次播放, and stores the
        // raised value.
        videoPlayCount.setText(String.format("%s次播放", ++num));
        ViewCountApi.getInstance().setRefreshViewCount(num);
    }

    @Override
    public void updateFansCount(int num) {
        // num is a delta added to the cached count, e.g. 120 plus 1 shows 121粉丝.
        volumeOfFollowed += num;
        fansCount.setText(String.format("%s粉丝", volumeOfFollowed));
    }

    /**
     * EventBus subscriber used when another component asks to reply to a comment. beComment is
     * cleared in both branches because the dialog already holds its own arguments.
     */
    @Subscribe
    public void replayComment(BeComment comment) {
        beComment = comment;
        // Compares the target's id with the current user to block self-replies.
        if(beComment.getBeCommentedId().equals(IService.getService(IUserData.class).getUserId())) {
            ToastUtils.show("不能回复自己～");
            beComment = null;
        } else {
            showCommentDialog();
            beComment = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes and pauses with the screen's lifecycle.
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // When the player library handles the back press itself, the screen stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        JumpUtils.isStartHomeActivity(this);
        // Otherwise all players are released before the normal back handling finishes the screen.
        JZVideoPlayer.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 布局延伸到状态栏下方
     */
    private void setStatusTitelColor() {
        // Called from getLayoutId, so it runs before the layout is set. On API 23 and above the
        // content is laid out under the status bar, and initView pads topLayout for that.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Casting starts only when the picker returns RESULT_OK with choose set to true for the
        // device-search request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data.getBooleanExtra("choose", false)) {
            if(requestCode == SEARCH_DEVICES_REQUESTCODE) {
                jz_video.startThrowingScreen();
            }
        }
    }
}
