/*
 * Shows a vertically paged list of short videos drawn from the shared ShortVideoSession play list,
 * and plays the one on the page that settles on screen. Page changes from
 * CustomViewPagerLayoutManager drive everything else: mCurrentPosition is set there, and the like,
 * follow, share, comment and logging code all act on that index. Likes and cancels update the
 * on-screen count and icon at once, then send the request; the callback repeats the update only if
 * the user is still on the same page. Comments open in a bottom sheet that a tappable overlay
 * closes. EventBus carries events for back presses, play or pause, and follow state.
 */
package com.evterio.shortvideo.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.evterio.add_comment.NoPicCommentDialog;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.comment_layout.CommentTreeListLayout;
import com.evterio.shortvideo.R;
import com.evterio.shortvideo.event.CloseBackEvent;
import com.evterio.shortvideo.event.PlayOrPauseEvent;
import com.evterio.shortvideo.event.SwitchPageEvent;
import com.evterio.shortvideo.widget.SmallVideoPlayer;
import com.evterio.shortvideo.widget.likebutton.LikeAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.ShortVideoSession;
import com.zenbefen.evterio.base.business.event.ShortVideoFocusFansEvent;
import com.zenbefen.evterio.base.business.event.UserEvent;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.model.BeComment;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.SupportCallback;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc ：小视频详情界面
 */
public class ShortVideoDetailFragment extends BaseFragment<ShortVideoDetailPresenter> implements ShortVideoDetailConst.ShortVideoDetailView {
    /**
     * Index of the page now playing; -1 until the first onPageSelected, and getViewHolder returns
     * null for it.
     */
    private int mCurrentPosition = -1;
    /**
     * Last page passed to onPageRelease; onPageSelected compares it with mCurrentPosition to
     * decide whether a reselected page must start playing again.
     */
    private int mLastStopPosition = -1;

    /**
     * Pages the RecyclerView one item at a time and reports release and selection through the
     * OnViewPagerListener set in initListener.
     */
    private CustomViewPagerLayoutManager douYinLayoutManager;
    private ShortVideoDetailAdapter mAdapter;
    /**
     * Same list object the session holds, so changes to like and comment counts made here are seen
     * through the session as well.
     */
    private List<ShortVideoInfoModel> shortVideoInfos;
    private CommentTreeListLayout commentTreeListLayout;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private View emptyView;
    private NoPicCommentDialog commentDialog;
    /**
     * Reply target taken from the comment list's setLzCommentInfo; onAdd copies it into beComment,
     * and resultListener reads it to pick the refresh mode.
     */
    private BeComment lzComment;
    /**
     * Comment being replied to; when null, buidlBundle builds a top-level comment on the video.
     * Both fields are cleared whenever the sheet is hidden.
     */
    private BeComment beComment;
    /**
     * Read from the TYPE_SRC argument; the value "1" selects the article page id and doc type in
     * logs and in the comment bundle.
     */
    private String typeSrc;
    /**
     * Page the last like request was sent from, so a callback that arrives after a swipe does not
     * redraw a different page.
     */
    private int mLikePosition = -1;
    /**
     * Page the last cancel request was sent from, used the same way as mLikePosition.
     */
    private int mCancelPosition = -1;

    /**
     * Shared by every like and cancel request. supportStatus and failed are empty, so a failed
     * request leaves the counts and icons as the optimistic update in addLike or cancelLike set
     * them.
     */
    private SupportCallback supportCallback = new SupportCallback() {
        @Override
        public void addSupportSuccess(int supportCount) {
            // Runs again after the server confirms. The count does not rise twice, because
            // addSupportSuccess only adds 1 while isPushUp is not "yes". The like log uses
            // the position the like was sent from.
            if (mLikePosition == mCurrentPosition) {
                ShortVideoDetailFragment.this.addSupportSuccess();
            }
            ShortVideoDetailFragment.this.likeUploadLog(shortVideoInfos.get(mLikePosition));
        }

        @Override
        public void cancelSupportSuccess(int supportCount) {
            // Only on the page the cancel was sent from, as for a like above.
            if (mCancelPosition == mCurrentPosition) {
                ShortVideoDetailFragment.this.cancelSupportSuccess();
            }
        }

        @Override
        public void supportStatus(String id, boolean isSupport, int supportCount) {

        }

        @Override
        public void failed(boolean isCancel) {

        }
    };


    /**
     * The typeSrc passed here is read back in initViews; callers pass "1" to get the article page
     * ids.
     */
    public static ShortVideoDetailFragment newInstance(String typeSrc) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE_SRC", typeSrc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ShortVideoDetailPresenter createPresenter() {
        return new ShortVideoDetailPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void requestData() {

    }

    @Override
    protected int getLayoutId() {
        // The subscriber is registered here and unregistered in onDestroy; EventBus throws if the
        // same object is registered twice.
        EventBus.getDefault().register(this);
        return R.layout.sv_fragment_shortvideodetail_layout;
    }

    @Override
    protected void initViews(View view) {
        RelativeLayout commonTitle = view.findViewById(R.id.commonTitle);
        ImageView leftButton = view.findViewById(R.id.leftButton);
        leftButton.setImageResource(R.drawable.video_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.video_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView line = view.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        // Lays the content under the status bar, then pads the title bar by the status bar height
        // so its buttons stay reachable.
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), commonTitle);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        douYinLayoutManager = new CustomViewPagerLayoutManager(getActivity());
        // Item views fill the screen one at a time, so a single swipe moves exactly one page.
        mRecyclerView.setLayoutManager(douYinLayoutManager);

        // All gestures below are turned off, so the refresh layout only wraps the list and adds no
        // pull or bounce behaviour.
        mSmartRefreshLayout = view.findViewById(R.id.smartRefresh);
        //是否在列表滚动到底部时触发加载更多事件
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        //是否启用下拉刷新功能
        mSmartRefreshLayout.setEnableRefresh(false);
        //是否启用上拉加载功能
        mSmartRefreshLayout.setEnableLoadMore(false);
        //是否启用越界回弹
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        //是否开启越界拖动（仿苹果效果）
        mSmartRefreshLayout.setEnableOverScrollDrag(false);
        //是否在加载完成时滚动列表显示新的内容
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(false);

        // The adapter and the like and comment updates all use the session's play list object.
        shortVideoInfos = ShortVideoSession.getInstance().getPlayList();
        mAdapter = new ShortVideoDetailAdapter(R.layout.sv_item_view_pager_layout, shortVideoInfos);
        mRecyclerView.setAdapter(mAdapter);
        // Opens on the page the user picked on the previous screen, as stored in the session.
        douYinLayoutManager.scrollToPosition(ShortVideoSession.getInstance().getCurrentPosition());
        commentTreeListLayout = view.findViewById(R.id.commentTreeListLayout);
        View bottomSheetView = view.findViewById(R.id.bottomSheetView);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // The sheet starts hidden, so the comments stay out of view until a comment icon is
        // tapped.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        emptyView = view.findViewById(R.id.emptyView);
        emptyView.setVisibility(View.GONE);
        // Read after the listeners on the lines above are made but before initListener; any click
        // handler that reaches buidlBundle or getInfo sees the final value.
        typeSrc = getArguments().getString("TYPE_SRC");
        initListener();
    }

    private void initListener() {
        // Release stops the player that left the screen; select starts the new one, then logs the
        // view and updates the session.
        douYinLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("管理器监听：", "onPageRelease " + "释放位置:" + position + " 下一页:" + isNext);
                // Recorded before release so that a later select of this same page passes the
                // guard in onPageSelected.
                mLastStopPosition = position;
                releaseVideo(position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("管理器监听：", "onPageSelected " + "选择位置:" + position + " 到底部:" + isBottom);
                // Skips a repeat select of the page already playing. For example, while on page 3,
                // a second select for 3 with mLastStopPosition 1 returns here; once page 3 has
                // been released (mLastStopPosition 3), a select for 3 plays it again.
                if (mCurrentPosition == position && mLastStopPosition != position) {
                    return;
                }
                // playVideo runs before mCurrentPosition changes, but it takes the position as a
                // parameter, so it does not rely on that field.
                playVideo(position);
                mCurrentPosition = position;
                // One page-view log for each page that starts playing, not for each repeat select
                // skipped above.
                pvUploadLog(shortVideoInfos.get(mCurrentPosition));
                ShortVideoSession.getInstance().setCurrentPosition(position);
                // Only the exact content type "official" counts as official; any other value, null
                // included, gives false.
                boolean isOfficial = "official".equals(shortVideoInfos.get(mCurrentPosition).getContentType());
                UserEvent userEvent = new UserEvent();
                userEvent.fansId = shortVideoInfos.get(mCurrentPosition).getUserid();
                userEvent.isOfficial = isOfficial;
                EventBus.getDefault().post(userEvent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every branch acts on mCurrentPosition rather than the position argument, since
                // only the page on screen can be tapped.
                int resId = view.getId();
                if (resId == R.id.loveView) {
                    // A null player, when no holder is laid out at that position, is ignored.
                    SmallVideoPlayer gsyVideoPlayer = getVideoPlayer(mCurrentPosition);
                    if (gsyVideoPlayer != null) {
                        gsyVideoPlayer.intelligencePlayOrPause();
                    }
                } else if (resId == R.id.userHeaderImage) {
                    // The page number 1 is passed on as given; its meaning is set by the receivers
                    // of SwitchPageEvent.
                    SwitchPageEvent event = new SwitchPageEvent();
                    event.switchPage = 1;
                    EventBus.getDefault().post(event);
                } else if (resId == R.id.unLikeView) {
                    // unLikeView shows while the video is not liked, so tapping it likes;
                    // addLikeView shows while liked, so tapping it cancels.
                    addLike();
                } else if (resId == R.id.addLikeView) {
                    cancelLike();
                } else if (resId == R.id.addComment) {
                    showCommentDialog();
                } else if (resId == R.id.commentsIV || resId == R.id.commentsCount) {
                    ShortVideoInfoModel shortVideoInfoModel = shortVideoInfos.get(mCurrentPosition);
                    // Prefers getDocid and falls back to getDocId when that is empty, the same
                    // choice made for ids across this class.
                    commentTreeListLayout.setFirstDocData(!TextUtils.isEmpty(shortVideoInfoModel.getDocid()) ? shortVideoInfoModel.getDocid() : shortVideoInfoModel.getDocId(), shortVideoInfoModel.getUserid(), true);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    emptyView.setVisibility(View.VISIBLE);
                    // Reloads the comment tree each time the sheet opens, then sets the total from
                    // the count cached in the model.
                    commentTreeListLayout.startRefesh(1);
                    commentTreeListLayout.setCommentsTotal(shortVideoInfoModel.getCommentNum());
                } else if (resId == R.id.shareIV || resId == R.id.shareTV) {
                    doShare();
                } else if (resId == R.id.focusButton) {
                    addFocus();
                }
            }
        });
        // A double tap can only like: when isPushUp is anything but "no" it does nothing, so it
        // never cancels a like.
        mAdapter.setOnDoubleClickListener(new ShortVideoDetailAdapter.OnDoubleClickListener() {
            @Override
            public void onDoubleClick(ShortVideoInfoModel item) {
                if ("no".equals(item.getIsPushUp()))
                    addLike();
            }
        });
        // The overlay covers the rest of the screen while the sheet is open, and a tap on it hides
        // the sheet.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding by any route, whether overlay, close button, swipe or back, clears both
                // reply targets, so the next comment starts as top-level.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    beComment = null;
                    lzComment = null;
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    emptyView.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The overlay is hidden while dragging and shown again only when the sheet settles
                // expanded.
                emptyView.setVisibility(View.GONE);
            }
        });
        commentTreeListLayout.setCloseListener(new CommentTreeListLayout.CloseListener() {
            @Override
            public void close() {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        commentTreeListLayout.setResetBeComment(new CommentTreeListLayout.ResetBeComment() {
            @Override
            public void resetBeComment() {
                lzComment = null;
            }
        });
        commentTreeListLayout.setBottomAddCommentLayoutVisibility(true);
        // Called from the sheet's bottom input: it replies to the stored lzComment if there is
        // one, otherwise it adds a top-level comment.
        commentTreeListLayout.setAddCommentOrRecallListener(new CommentTreeListLayout.AddCommentOrRecallListener() {
            @Override
            public void onAdd() {
                beComment = lzComment;
                // Blocks a reply to the user's own comment with a toast; with no reply target the
                // dialog opens for a top-level comment.
                if (beComment != null && IService.getService(IUserData.class).getUserId().equals(beComment.getBeCommentedId())) {
                    ToastUtils.show("不能回复自己~");
                } else {
                    showCommentDialog();
                }
            }
        });
        commentTreeListLayout.setCommentListCallBack(new CommentTreeListLayout.CommentListCallBack() {
            @Override
            public void secondCreateComment(CommentInfo beCommentInfo) {
                // A reply chosen directly in the list sets beComment at once and opens the dialog,
                // without going through lzComment.
                beComment = new BeComment();
                beComment.setPid(beCommentInfo.getCommentId());
                beComment.setBeCommentedId(beCommentInfo.getDoCommentId());
                beComment.setBeCommentedName(beCommentInfo.getDoCommentName());
                showCommentDialog();
            }

            @Override
            public void setLzCommentInfo(CommentInfo commentInfo) {
                lzComment = new BeComment();
                lzComment.setPid(commentInfo.getCommentId());
                lzComment.setBeCommentedId(commentInfo.getDoCommentId());
                lzComment.setBeCommentedName(commentInfo.getDoCommentName());
            }

            @Override
            public void updateCommentList(int commentsTotal, int commentType, String docCommentId) {
                // Only the new total is used; commentType and docCommentId are not read here.
                updateCommentSize(commentsTotal);
            }
        });
    }

    /**
     * Keeps the model and the counter on the current page in step after the comment list changes.
     */
    private void updateCommentSize(int commentsTotal) {
        BaseViewHolder viewHolder = getViewHolder(mCurrentPosition);
        // When the current page has no laid-out holder, the method returns before the model is
        // updated, so the cached count stays as it was.
        if (viewHolder == null)
            return;
        shortVideoInfos.get(mCurrentPosition).setCommentNum(commentsTotal);
        TextView tvComment = viewHolder.getView(R.id.commentsCount);
        tvComment.setText("" + commentsTotal);
    }

    private void doShare() {
        // A null model ends the share with no dialog shown.
        ShortVideoInfoModel dynamicInfo = shortVideoInfos.get(mCurrentPosition);
        if (dynamicInfo == null) {
            return;
        }
        String currentUrl = CommonApi.getSmallVideoDetailsH5Url(dynamicInfo.getCompanyId());
        // The video page URL is the company's detail base URL with the doc id appended, followed
        // by fixed query flags.
        String finalCurrentUrl = currentUrl +
                (TextUtils.isEmpty(dynamicInfo.getDocid()) ? dynamicInfo.getDocId() : dynamicInfo.getDocid()) +
                "&isNew=yes&downloadTips=true";
        ShareInfo shareInfo = new ShareInfo();
        String imgUrl = null;
        // Takes the first video whose thumbnail URL is non-empty; if none has one, imgUrl keeps
        // the last value read, which may be empty or null.
        List<ShortVideoInfoModel.VideosBean> videoUrlInfos = dynamicInfo.getVideos();
        if (videoUrlInfos != null && videoUrlInfos.size() > 0) {
            for (ShortVideoInfoModel.VideosBean video : videoUrlInfos) {
                imgUrl = video.getVthumburl();
                if (!TextUtils.isEmpty(imgUrl))
                    break;
            }
        }
        // The model's own thumbnail wins over any per-video thumbnail.
        shareInfo.imgUrl = !TextUtils.isEmpty(dynamicInfo.getThumbnail()) ? dynamicInfo.getThumbnail() : imgUrl;
        // An empty title, or the placeholder title string, is replaced with the author's name plus
        // a fixed invitation sentence.
        shareInfo.title = !TextUtils.isEmpty(dynamicInfo.getTitle()) && !"暂无标题".equals(dynamicInfo.getTitle()) ?
                dynamicInfo.getTitle() : dynamicInfo.getAuthor() + "发布了一个小视频，快来围观吧～";
        shareInfo.description = "";
        shareInfo.pathUrl = finalCurrentUrl;
        // The share log is sent at start, for each platform chosen, so it is recorded whether the
        // share later succeeds, fails or is cancelled.
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                shareUploadLog(dynamicInfo, platform);
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo info) {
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
        // Shows the copy-link action and hides the report action in the share panel.
        shareInfo.copyShow = true;
        shareInfo.reportShow = false;
        // The copy action copies the same URL that is shared and logs it under the COPY platform.
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                CopyUtils.copy(RippleApi.getInstance().getContext(), finalCurrentUrl);
                ToastUtils.show("复制成功");
                shareUploadLog(dynamicInfo, IShare.Platform.COPY);
            }
        });
        IService.getService(IShare.class).share(getActivity(), shareInfo);
    }

    /**
     * A user who is not logged in is sent to login and no request is made.
     */
    private void addFocus() {
        if (!IService.getService(IUserData.class).isLogined()) {
            Router.launchLoginActivity(getActivity());
            return;
        }
        // The attention log is sent before the request, so it is recorded even if the follow then
        // fails.
        attentionUploadLog(shortVideoInfos.get(mCurrentPosition));
        JSONObject params = new JSONObject();
        // The logged-in user is the follower, and the video's author goes in attentionFansId; a
        // null model sends an empty id.
        params.put("fansId", IService.getService(IUserData.class).getUserId());
        params.put("companyId", OnAirConsts.COMPANY_ID);
        ShortVideoInfoModel shortVideoInfoModel = shortVideoInfos.get(mCurrentPosition);
        params.put("attentionFansId", shortVideoInfoModel != null ? shortVideoInfoModel.getUserid() : "");
        // On success the presenter calls back attentionSuccess, which animates the follow button.
        mPresenter.attention(params.toString());
    }

    /**
     * The like is shown on screen only once the tap has passed the one-second gate below and the
     * login check.
     */
    private void addLike() {
        // Each tap stores its own time, even one that is dropped, so taps keep being dropped until
        // one comes 1000 ms or more after the previous tap. Taps at 0, 600 and 1300 ms: the first
        // passes, 600 is dropped (600 < 1000), and 1300 is also dropped (700 < 1000).
        long lastClickTime = SpManager.getInstance().get("single_click_time", 0L);
        if ((System.currentTimeMillis() - lastClickTime) >= 1000) {
            SpManager.getInstance().set("single_click_time", System.currentTimeMillis());
        } else {
            SpManager.getInstance().set("single_click_time", System.currentTimeMillis());
            return;
        }
        boolean isLogin = IService.getService(IUserData.class).isLogined();
        if (!isLogin) {
            Router.launchLoginActivity(getActivity());
            return;
        }
        // The screen updates before the request is sent; the callback repeats the call, and the
        // isPushUp check keeps the count from rising twice.
        addSupportSuccess();
        // Recorded after the optimistic update and before the request, so the callback can tell
        // whether the user has since swiped away.
        mLikePosition = mCurrentPosition;
        ShortVideoInfoModel shortVideoInfoModel = shortVideoInfos.get(mCurrentPosition);
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = TextUtils.isEmpty(shortVideoInfoModel.getDocid()) ? shortVideoInfoModel.getDocId() : shortVideoInfoModel.getDocid();
        supportInfo.name = shortVideoInfoModel.getTitle();
        supportInfo.type = "content";
        supportInfo.countType = "support";
        // A like carries the author's id as sid; cancelLike sends no sid.
        supportInfo.sid = shortVideoInfoModel.getUserid();
        IService.getService(IInteract.class).addSupportNew(supportInfo, supportCallback);
    }

    /**
     * Unlike addLike, there is no debounce and no login check before the count goes down and the
     * request is sent.
     */
    private void cancelLike() {
        cancelSupportSuccess();
        mCancelPosition = mCurrentPosition;
        ShortVideoInfoModel shortVideoInfoModel = shortVideoInfos.get(mCurrentPosition);
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = TextUtils.isEmpty(shortVideoInfoModel.getDocid()) ? shortVideoInfoModel.getDocId() : shortVideoInfoModel.getDocid();
        supportInfo.name = shortVideoInfoModel.getTitle();
        supportInfo.type = "content";
        supportInfo.countType = "support";
        IService.getService(IInteract.class).cancelSupportNew(supportInfo, supportCallback);
    }

    private void cancelSupportSuccess() {
        ShortVideoInfoModel shortVideoInfoModel = shortVideoInfos.get(mCurrentPosition);
        int likeCount = shortVideoInfoModel.getLikeNum();
        // The count goes down only if the model is not already "no". For example, 5 liked becomes
        // 4; when the server confirm calls this again, isPushUp is now "no", so it stays 4.
        if (!shortVideoInfoModel.getIsPushUp().equals("no")) {
            --likeCount;
        }
        shortVideoInfos.set(mCurrentPosition, shortVideoInfoModel);
        // Clamped so a count already at 0 never shows as negative.
        shortVideoInfoModel.setLikeNum(likeCount < 0 ? 0 : likeCount);
        shortVideoInfoModel.setIsPushUp("no");
        BaseViewHolder viewHolder = getViewHolder(mCurrentPosition);
        TextView tvLikeCount = viewHolder.getView(R.id.likeCount);
        tvLikeCount.setText("" + shortVideoInfoModel.getLikeNum());
        ImageView unLikeView = viewHolder.getView(R.id.unLikeView);
        LikeAnimationView addLikeView = viewHolder.getView(R.id.addLikeView);
        unLikeView.setVisibility(View.VISIBLE);
        addLikeView.setVisibility(View.GONE);
    }

    private void addSupportSuccess() {
        ShortVideoInfoModel shortVideoInfoModel = shortVideoInfos.get(mCurrentPosition);
        int likeCount = shortVideoInfoModel.getLikeNum();
        // Adds one only if the model is not already "yes". For example, 5 not liked becomes 6; the
        // confirm call sees "yes" and leaves 6.
        shortVideoInfoModel.setLikeNum(!shortVideoInfoModel.getIsPushUp().equals("yes") ? likeCount + 1 : likeCount);
        shortVideoInfos.set(mCurrentPosition, shortVideoInfoModel);
        shortVideoInfoModel.setIsPushUp("yes");
        BaseViewHolder viewHolder = getViewHolder(mCurrentPosition);
        TextView tvLikeCount = viewHolder.getView(R.id.likeCount);
        tvLikeCount.setText("" + shortVideoInfoModel.getLikeNum());
        ImageView unLikeView = viewHolder.getView(R.id.unLikeView);
        LikeAnimationView addLikeView = viewHolder.getView(R.id.addLikeView);
        unLikeView.setVisibility(View.GONE);
        addLikeView.setVisibility(View.VISIBLE);
        // The like animation plays on each call, including the repeat made by the server callback.
        addLikeView.start();
    }

    /**
     * The dialog receives the bundle built from the current page and from beComment, and the
     * result listener is set right after show.
     */
    private void showCommentDialog() {
        commentDialog = NoPicCommentDialog.newInstance(buidlBundle());
        commentDialog.show(getChildFragmentManager(), "COMMENT");
        commentDialog.setListener(resultListener);
    }

    /**
     * Builds the comment dialog's arguments: a top-level comment when beComment is null, otherwise
     * a reply to beComment. Returns null when the current model is null.
     */
    private Bundle buidlBundle() {
        ShortVideoInfoModel shortVideoInfoModel = shortVideoInfos.get(mCurrentPosition);
        if (shortVideoInfoModel == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sid", !TextUtils.isEmpty(shortVideoInfoModel.getDocid()) ?
                shortVideoInfoModel.getDocid() : shortVideoInfoModel.getDocId());
        boolean secondComment = true;
        // For a top-level comment the parent id is the video's doc id and the replied-to fields
        // are empty strings.
        if (beComment == null) {
            secondComment = false;
            bundle.putString("pid", !TextUtils.isEmpty(shortVideoInfoModel.getDocid()) ?
                    shortVideoInfoModel.getDocid() : shortVideoInfoModel.getDocId());
            bundle.putString("beCommentedId", "");
            bundle.putString("beCommentedName", "");
        } else {
            // For a reply the parent is the comment's own id, passed under commentId rather than
            // pid.
            bundle.putString("commentId", beComment.getPid());
            bundle.putString("beCommentedId", beComment.getBeCommentedId());
            bundle.putString("beCommentedName", beComment.getBeCommentedName());
        }
        bundle.putBoolean("secondComment", secondComment);
        bundle.putString("stype", "mthContent");
        bundle.putString("title", shortVideoInfoModel.getTitle());
        // The comment link is the company H5 base URL plus the doc id, preferring getCompanyid and
        // then getCompanyId for the company.
        String finalPageUrl = CommonApi.getH5Url(TextUtils.isEmpty(shortVideoInfoModel.getCompanyid()) ? shortVideoInfoModel.getCompanyId() : shortVideoInfoModel.getCompanyid()) +
                (TextUtils.isEmpty(shortVideoInfoModel.getDocid()) ? shortVideoInfoModel.getDocId() : shortVideoInfoModel.getDocid());
        bundle.putString("commentLink", finalPageUrl);
        bundle.putBoolean("oldInterface", false);
        bundle.putString("docCompanyId", TextUtils.isEmpty(shortVideoInfoModel.getCompanyid()) ? shortVideoInfoModel.getCompanyId() : shortVideoInfoModel.getCompanyid());
        bundle.putString("docUserId", shortVideoInfoModel.getUserid());
        bundle.putString("source", shortVideoInfoModel.getContentType());
        // The same typeSrc test as in getInfo, so comment logs and page logs use matching page
        // ids.
        if ("1".equals(typeSrc)) {
            bundle.putString("pageId", "articleList");
            bundle.putString("docType", StatisticsInfo.getDocType(StatisticsInfo.ARTICLE_TYPE_ARTICLE));
        } else {
            bundle.putString("pageId", "shortVideoDetial");
            bundle.putString("docType", StatisticsInfo.getDocType(StatisticsInfo.ARTICLE_TYPE_DYNAMIC));
        }
        bundle.putString("userName", shortVideoInfoModel.getAuthor());
        return bundle;
    }

    private void playOrPauseVideo(boolean isPause) {
        SmallVideoPlayer player = getVideoPlayer(mCurrentPosition);
        if (isPause) {
            player.onVideoPause();
        } else {
            player.onVideoResume();
        }
    }

    /**
     * Releasing an off-screen page is a no-op when its holder is already gone.
     */
    private void releaseVideo(int index) {
        SmallVideoPlayer player = getVideoPlayer(index);
        if (player != null) {
            player.release();
        }
    }

    /**
     * The completion callback restarts playback, so each video loops until its page is released.
     */
    private void playVideo(int position) {
        final SmallVideoPlayer standardGSYVideoPlayer = getVideoPlayer(position);
        Logger.e("======", "standardGSYVideoPlayer=" + standardGSYVideoPlayer);
        if (standardGSYVideoPlayer != null) {
            standardGSYVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                    Log.i("视频播放器监听：", "onStartPrepared: 视频标题：" + objects[0] + "当前所处播放器：" + objects[1]);
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    Log.i("视频播放器监听：", "onPrepared: 视频标题：" + objects[0] + "当前所处播放器：" + objects[1]);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    standardGSYVideoPlayer.startPlayLogic();
                }
            });
            standardGSYVideoPlayer.startPlayLogic();
        }
    }

    /**
     * Returns null for a negative position, including the starting -1; RecyclerView also returns
     * null when no holder is laid out at that position, for example a page scrolled off screen.
     */
    private BaseViewHolder getViewHolder(int position) {
        if (position < 0 || position > shortVideoInfos.size())
            return null;
        return (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
    }

    /**
     * Null whenever getViewHolder is null; callers that check for null skip pages that are not
     * laid out.
     */
    private SmallVideoPlayer getVideoPlayer(int position) {
        BaseViewHolder viewHolder = getViewHolder(position);
        if (viewHolder == null)
            return null;
        return viewHolder.getView(R.id.videoPlayer);
    }

    /**
     * After a successful post the dialog closes and the list reloads, with mode 2 when lzComment
     * is set and mode 1 otherwise.
     */
    private NoPicCommentDialog.CommentResultListener resultListener = new NoPicCommentDialog.CommentResultListener() {
        @Override
        public void onSuccess() {
            commentDialog.dismiss();
            if (lzComment != null) {
                commentTreeListLayout.startRefesh(2);
            } else {
                commentTreeListLayout.startRefesh(1);
            }
        }
    };

    @Override
    public void showToast(String s) {

    }

    /**
     * Pause and resume only the current page's player, and only when its holder is laid out.
     */
    @Override
    public void onPause() {
        super.onPause();
        SmallVideoPlayer player = getVideoPlayer(mCurrentPosition);
        if (player == null)
            return;
        player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SmallVideoPlayer player = getVideoPlayer(mCurrentPosition);
        if (player == null)
            return;
        player.onVideoResume();
    }

    /**
     * Releases the current player, then every player the shared GSYVideoManager still holds, then
     * stops receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideo(mCurrentPosition);
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back first closes an open comment sheet; only when the sheet is not expanded does it close
     * the activity.
     */
    @Subscribe
    public void onBackPressed(CloseBackEvent event) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Toggles the current player; nothing happens when its holder is not laid out.
     */
    @Subscribe
    public void onPlayOrPause(PlayOrPauseEvent event) {
        SmallVideoPlayer gsyVideoPlayer = getVideoPlayer(mCurrentPosition);
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.intelligencePlayOrPause();
        }
    }

    /**
     * Spins the follow button, then clears it, and tells other screens that this author is now
     * followed.
     */
    @Override
    public void attentionSuccess() {
        BaseViewHolder viewHolder = getViewHolder(mCurrentPosition);
        ImageView focusButton = viewHolder.getView(R.id.focusButton);
        // One 360 degree turn about the button's centre over 300 ms at a steady speed; fillAfter
        // keeps the final frame.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the spin the followed icon shows for 300 ms and is then cleared, about 600
                // ms in all from the start.
                focusButton.setImageResource(R.drawable.sv_shortvideo_focused_icon);
                focusButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        focusButton.setImageResource(0);
                    }
                }, 300);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        focusButton.startAnimation(animation);
        // Tagged with this page's id; onFocusFansStateChange below acts only on profile-page
        // events, so this fragment does not react to its own post.
        ShortVideoFocusFansEvent focusFansEvent = new ShortVideoFocusFansEvent();
        focusFansEvent.isFocused = true;
        focusFansEvent.page = ShortVideoFocusFansEvent.PAGE_VIDEO_DETAIL;
        EventBus.getDefault().post(focusFansEvent);
    }

    /**
     * Common log fields for one video; share, view, attention and like logs each start from this.
     */
    private StatisticsInfo getInfo(ShortVideoInfoModel resultBean) {
        StatisticsInfo info = new StatisticsInfo();
        info.docId = TextUtils.isEmpty(resultBean.getDocid()) ? resultBean.getDocId() : resultBean.getDocid();
        info.source = resultBean.getContentType();
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = TextUtils.isEmpty(resultBean.getCompanyid()) ? resultBean.getCompanyId() : resultBean.getCompanyid();
        // The doc type comes from the model's article type here, while buidlBundle picks it from
        // typeSrc.
        info.docType = StatisticsInfo.getDocType(resultBean.getArticleType());
        info.title = resultBean.getTitle();
        // Official content is logged as "mthContent" and everything else as "content".
        info.type = "official".equals(resultBean.getContentType()) ? "mthContent" : "content";
        if ("1".equals(typeSrc)) {
            info.pageId = "articleList";
        } else {
            info.pageId = "shortVideoDetial";
        }
        info.docUserId = resultBean.getUserid();
        info.userName = resultBean.getAuthor();
        return info;
    }

    /**
     * Adds the share channel for the chosen platform to the common fields before sending.
     */
    private void shareUploadLog(ShortVideoInfoModel resultBean, IShare.Platform platform) {
        StatisticsInfo info = getInfo(resultBean);
        info.shareChannel = StatisticsInfo.getShareChannel(platform);
        IService.getService(ILog.class).addActionLogByShare(info);
    }

    private void pvUploadLog(ShortVideoInfoModel resultBean) {
        IService.getService(ILog.class).addActionLogByPv(getInfo(resultBean));
    }

    private void attentionUploadLog(ShortVideoInfoModel resultBean) {
        IService.getService(ILog.class).addActionLogByAttention(getInfo(resultBean));
    }

    private void likeUploadLog(ShortVideoInfoModel resultBean) {
        IService.getService(ILog.class).addActionLogByLike(getInfo(resultBean));
    }

    /**
     * Keeps the current page's follow button in step when the follow state changes on the profile
     * page.
     */
    @Subscribe
    public void onFocusFansStateChange(ShortVideoFocusFansEvent event) {
        if (event.page == ShortVideoFocusFansEvent.PAGE_FGANSPROFILE_DETAIL) {
            BaseViewHolder viewHolder = getViewHolder(mCurrentPosition);
            ImageView focusButton = viewHolder.getView(R.id.focusButton);
            // A follow clears the button after 300 ms; an unfollow shows the add-follow icon again
            // at once.
            if (event.isFocused) {
                focusButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        focusButton.setImageResource(0);
                    }
                }, 300);
            } else {
                focusButton.setImageResource(R.drawable.sv_shortvideo_add_focus_icon);
            }
        }
    }
}
