/*
 * Shows the detail page of one live room whose id comes from the fragment arguments. onCreateView
 * wires the views, asks whether the logged-in user may comment, and calls queryDetailData, whose
 * response fills the header, builds the tabs through getProductId and initTab, and on a main load
 * reports a page view and logs it. Each successful response ends in loopLiveState, which uses
 * getStatus and mStateHandler to fetch again ten seconds later while the room keeps polling.
 * EventBus subscriptions for hot-sell views and comment replies are registered in onCreateView
 * and, with pending handler messages and the share listener, cleared in onDestroy.
 */
package com.evterio.news.page.livedetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.add_comment.CommentDialog;
import com.evterio.news.R;
import com.evterio.news.event.CommentsUpdateEvent;
import com.evterio.news.model.LiveDetailResult;
import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.network.Api;
import com.evterio.news.page.hotsell.HotSellPv;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.BeComment;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.PvCallback;
import com.zenbefen.evterio.base.service.interact.PvInfo;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.CallBack;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.TabLayoutUtil;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播详情
 */
public class LiveImageDetailFragment extends Fragment implements View.OnClickListener {

    private ImageView backImage, share_pic;
    private TextView tvTitle;
    private String title;
    private String desc = "";
    private TextView viewCount;
    private TextView tvPingLun;
    /**
     * Thumbnail height in pixels, set by setBgHeight; the app bar offset listener hides viewCount
     * once the bar has scrolled up by this much.
     */
    private int heiht;
    private AppBarLayout appBarLayout;
    private ImageView ivThumb;
    private ViewPager viewPager;
    private LiveDetailPageAdapter mPageAdapter;
    private TabLayout tab;
    private String startTime;
    private String endTime;
    private String liveId;
    /**
     * Request kinds passed to queryDetailData: a main load also counts a page view, stores
     * liveInfoModel and logs, while a refresh only updates fields and keeps the poll going.
     */
    private int TYPE_MAIN_CHANNEL = 0;
    private int TYPE_REFRESH = 1;
    /**
     * stateHanderTime is the 10 s delay between polls; pvHanderTime works out to 300000 ms, five
     * minutes.
     */
    private final int stateHanderTime = 10000, pvHanderTime = 5000 * 60;
    private CommentDialog commentDialog;
    private String companyId;
    //有评论引用
    private com.zenbefen.evterio.base.model.BeComment beComment;
    private StateFrameLayout stateFrameLayout;
    private String thumb;
    private LiveInfoModel liveInfoModel;
    private String productId;

    /**
     * Every message, whatever its what value, triggers a refresh fetch; loopLiveState posts them
     * and onDestroy removes them so no fetch starts after the fragment is gone.
     */
    Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryDetailData(TYPE_REFRESH);
        }
    };

    /**
     * The id is stored in the arguments and read back in onCreateView with an empty-string
     * default, so the fragment must be created here for getArguments to be non-null.
     */
    public static LiveImageDetailFragment newInstance(String liveId) {
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        LiveImageDetailFragment fragment = new LiveImageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fehome_fragment_liveimagedetail, container, false);
        // liveId must be read before initViews, because the page adapter is constructed with it
        // there.
        liveId = getArguments().getString("liveId", "");
        initViews(rootView);
        addListener();
        // The speak status is only queried for logged-in users; for others the comment box keeps
        // its layout state and a tap opens the login screen.
        if (IService.getService(IUserData.class).isLogined()) {
            IService.getService(IUserData.class).querySpeakStatus(new CallBack() {
                @Override
                public void status(boolean canSend) {
                    if (canSend) {
                        tvPingLun.setEnabled(true);
                        tvPingLun.setHint("写评论...");
                    } else {
                        tvPingLun.setEnabled(false);
                        tvPingLun.setHint(getResources().getString(R.string.cannot_speak));
                    }
                }
            });
        }
        // The initial fetch uses the main type so the page view is counted once; registration here
        // is paired with unregister in onDestroy.
        queryDetailData(TYPE_MAIN_CHANNEL);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Posts a JSON body of access token, current time and live id to the live-detail endpoint and
     * applies the parsed result on the callback.
     */
    private void queryDetailData(final int tpaeType) {
        String liveById = Api.getLiveById();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        jsonObject.put("timeStamp", System.currentTimeMillis());
        jsonObject.put("id", liveId);
        DefaultHttpManager.getInstance().postJsonStringForData(2, liveById, jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // The response can arrive after the fragment is detached; returning early avoids
                // touching views and resources of a dead fragment.
                if (!isAdded()) return;
                stateFrameLayout.hideStateView();
                LiveDetailResult liveDetailResult = JSON.parseObject(response, LiveDetailResult.class);
                // On a non-zero code or an unparsable body the method returns before
                // loopLiveState, so no further poll is scheduled from this response.
                if (liveDetailResult == null || liveDetailResult.getCode() != 0) {
                    return;
                }
                title = liveDetailResult.getData().getRoomName();
                tvTitle.setText("" + title);
                desc = liveDetailResult.getData().getDesc();
                // The model carries two spellings of the company id; the lowercase one wins and
                // the other is used only when it is empty.
                companyId = liveDetailResult.getData().getCompanyid();
                if (TextUtils.isEmpty(companyId)) {
                    companyId = liveDetailResult.getData().getCompanyId();
                }
                startTime = liveDetailResult.getData().getStartTime();
                endTime = liveDetailResult.getData().getEndTime();
                thumb = liveDetailResult.getData().getListImg();
                ImageBinder.bind(ivThumb, thumb, R.drawable.default_img);
                // pvShow and pvBase feed queryPv: the base is added to the counted views only when
                // pvShow is "yes"; pvBase is parsed only when non-empty, e.g. "120" gives 120.
                baseCountOpend = liveDetailResult.getData().getViewSet().getPvShow();
                if (!TextUtils.isEmpty(liveDetailResult.getData().getViewSet().getPvBase())) {
                    baseCount = Integer.valueOf(liveDetailResult.getData().getViewSet().getPvBase());
                }
                // Runs on every response, so the tabs are rebuilt with the latest status on each
                // refresh.
                getProductId(liveDetailResult.getData().getMenu(), liveDetailResult.getData().getCuserId());
                // liveInfoModel stays null until a main load succeeds; buidlBundle and getInfo
                // fall back to empty values until then.
                if (tpaeType == TYPE_MAIN_CHANNEL) {
                    queryPv();
                    liveInfoModel = liveDetailResult.getData();
                    pvUploadLog();
                }
                loopLiveState();
            }

            @Override
            public void onResponseError(Throwable error) {
                error.printStackTrace();
                stateFrameLayout.hideStateView();
                stateFrameLayout.showErrorDataView();
                // A failed poll refresh polls again, so the live's end is still seen.
                if (tpaeType == TYPE_REFRESH && isAdded()) loopLiveState();
            }
        });
    }

    /**
     * productId is derived from companyId, so this must run after companyId is set from the
     * response.
     */
    private void getProductId(List<String> menuList, String cuserId) {
        productId = OnAirConsts.getProductId(companyId);
        initTab(menuList, cuserId);
    }

    private String baseCountOpend;
    private int baseCount;
    /**
     * Starts at -1 so that if the first status seen is 2, no poll is scheduled.
     */
    private int preState = -1;
    /**
     * After a comment is sent, closes the dialog and posts a type-1 CommentsUpdateEvent for any
     * subscriber that shows comments.
     */
    private CommentDialog.CommentResultListener resultListener = new CommentDialog.CommentResultListener() {
        @Override
        public void onSuccess() {
            commentDialog.dismiss();
            CommentsUpdateEvent event = new CommentsUpdateEvent();
            event.type = 1;
            EventBus.getDefault().post(event);

        }
    };

    /**
     * Counts one view for this live and shows the total. Example: the service returns 30, pvShow
     * is "yes" and pvBase is 100, so "130人参与" is shown; on error only the base (or 0) is shown.
     */
    private void queryPv() {
        PvInfo pvInfo = new PvInfo();
        pvInfo.id = liveId;
        pvInfo.name = title;
        pvInfo.type = "videoLivePv";
        IService.getService(IInteract.class).addPv(pvInfo, new PvCallback() {
            @Override
            public void onSuccess(int count) {
                Log.d("live detail:", "num：" + count);
                if ("yes".equals(baseCountOpend)) {
                    count += baseCount;
                }
                viewCount.setText(count + "人参与");
            }

            @Override
            public void onError(String message) {
                int count = 0;
                if ("yes".equals(baseCountOpend)) {
                    count += baseCount;
                }
                viewCount.setText(count + "人参与");
            }
        });
    }

    /**
     * Compares the current time with startTime first, so 3 wins when both tests would hold; 1 is
     * returned when neither holds.
     */
    private int getStatus() {
        String currentTime = UtilsTools.getCurrentTime();
        if (UtilsTools.compareTwoTime(currentTime, startTime)) {
            return 3;
        }
        if (UtilsTools.compareTwoTime(endTime, currentTime)) {
            return 2;
        }
        return 1;
    }

    /**
     * Statuses 3 and 1 always schedule another fetch. Status 2 schedules one only when the
     * previous status was 1. Trace: responses giving 1, then 2 schedule one more fetch; that fetch
     * gives 2 with preState 2, and polling stops.
     */
    private void loopLiveState() {
        int status = getStatus();
        Logger.e("=====", "status==" + status);
        if (status == 3) {
            mStateHandler.sendEmptyMessageDelayed(0, stateHanderTime);
        } else if (status == 2) {
            if (preState == 1) {
                mStateHandler.sendEmptyMessageDelayed(0, stateHanderTime);
            }
        } else if (status == 1) {
            mStateHandler.sendEmptyMessageDelayed(0, stateHanderTime);
        }
        preState = status;
    }

    /**
     * Menu keys are mapped in order to tab titles; unknown keys map to "" and are dropped. The
     * adapter is given the current status, company and product ids, and whether the current user
     * is the room's creator, then refreshed.
     */
    private void initTab(List<String> menu, String cuserId) {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            String tabName = getTabName(menu.get(i));
            if (!TextUtils.isEmpty(tabName)) {
                tabs.add(tabName);
            }
        }
        mPageAdapter.setStatus(getStatus(), companyId, productId);
        mPageAdapter.setSelf(IService.getService(IUserData.class).getUserId().equals(cuserId));
        mPageAdapter.setmTab(tabs);
        mPageAdapter.notifyDataSetChanged();
        // With fewer than five tabs, TabLayoutUtil.reflex is called with the tab count; with five
        // or more, the TabLayout is left as is.
        if (tabs.size() < 5) {
            TabLayoutUtil.reflex(tab, tabs.size());
        }
    }

    /**
     * Returns "" for any key outside the five known menu entries, which initTab uses to skip it.
     */
    private String getTabName(String key) {
        String tabName = "";
        switch (key) {
            case "liveNotice":
                tabName = "公告";
                break;
            case "imgText":
                tabName = "看现场";
                break;
            case "comment":
                tabName = "热门评论";
                break;
            case "review":
                tabName = "精彩回顾";
                break;
            case "hotSell":
                tabName = "热卖";
                break;
            default:
                break;
        }
        return tabName;
    }

    private void addListener() {
        share_pic.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // A retry reloads with the main type, so a recovered page counts a view and logs as on
        // first load.
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                stateFrameLayout.showLoadingDataView();
                queryDetailData(TYPE_MAIN_CHANNEL);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset goes negative as the bar collapses; with heiht 607, viewCount
                // hides from offset -607 onward and shows again above it.
                if (verticalOffset <= -heiht) {
                    viewCount.setVisibility(View.INVISIBLE);
                } else {
                    viewCount.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe
    public void pvPotSell(HotSellPv hotSellPv) {
        // Only hot-sell events flagged to add a view produce a log entry.
        if (hotSellPv.isAddPv()) {
            pvHotSellUploadLog(hotSellPv);
        }
    }

    @Subscribe
    public void replayComment(BeComment beComment) {
        //用户输入评论回复信息
        //如果是自己 则不能评论
        this.beComment = beComment;
        // Replying to one's own comment is refused with a toast; otherwise the dialog is shown and
        // beComment is cleared after showCommentDialog has read it.
        if (beComment.getBeCommentedId().equals(IService.getService(IUserData.class).getUserId())) {
            ToastUtils.show("不能回复自己～");
            this.beComment = null;
        } else {
            //弹出对话框
            if (beComment != null) {
                showCommentDialog();
                this.beComment = null;
            }
        }
    }

    private void initViews(View rootView) {

        tvTitle = rootView.findViewById(R.id.tv_title);
        backImage = rootView.findViewById(R.id.backImage);
        ivThumb = rootView.findViewById(R.id.iv_live_top);
        viewCount = rootView.findViewById(R.id.viewCount);
        tab = rootView.findViewById(R.id.tab);
        viewPager = rootView.findViewById(R.id.viewPager);
        tab.setSelectedTabIndicatorColor(MainColorUtils.getMainTextColor(getActivity()));
        tab.setTabTextColors(ContextCompat.getColor(rootView.getContext(), R.color.color_666666), MainColorUtils.getMainTextColor(getActivity()));
        appBarLayout = rootView.findViewById(R.id.live_appbar_layout);
        // The adapter is created here with liveId, but its tabs and status arrive later through
        // initTab once the detail response is in.
        mPageAdapter = new LiveDetailPageAdapter(getChildFragmentManager(), liveId);
        viewPager.setAdapter(mPageAdapter);
        // Keeps two pages on each side of the current one alive, so neighbouring tabs are not
        // rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tab.setupWithViewPager(viewPager);
        tvPingLun = rootView.findViewById(R.id.editview);
        share_pic = rootView.findViewById(R.id.share_pic);
        stateFrameLayout = rootView.findViewById(R.id.live_detail_state_layout);
        // Must run before the offset listener fires, since that listener compares against heiht
        // set here.
        setBgHeight();
        tvPingLun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
              if (IService.getService(IUserData.class).isLogined()) {

                    showCommentDialog();
                } else {
                    Router.launchLoginActivity(view.getContext());
                }

            }
        });
    }

    //启动评论
    private void showCommentDialog() {

        // The bundle is built when the dialog opens, so the current beComment decides between a
        // top-level comment and a reply.
        commentDialog = CommentDialog.newInstance(buidlBundle());
        commentDialog.show(getChildFragmentManager(), "COMMENT");
        commentDialog.setListener(resultListener);
    }

    /**
     * A top-level comment uses the live id as pid with stype "videoLive"; a reply instead sends
     * the quoted comment's pid, author id and name with stype "comment", and secondComment
     * reflects which case applies.
     */
    private Bundle buidlBundle() {
        Bundle args = new Bundle();
        args.putString("sid", liveId);
        args.putBoolean("secondComment", beComment != null);
        if (beComment == null) {
            args.putString("pid", liveId);
            args.putString("beCommentedId", "");
            args.putString("beCommentedName", "");
            args.putString("stype", "videoLive");
        } else {
            args.putString("commentId", beComment.getPid());
            args.putString("beCommentedId", beComment.getBeCommentedId());
            args.putString("beCommentedName", beComment.getBeCommentedName());
            args.putString("stype", "comment");
        }

        args.putString("title", title);
        // The comment link is the company's H5 base URL followed by the live id.
        args.putString("commentLink", CommonApi.getH5Url(companyId) + liveId);
        args.putBoolean("oldInterface", false);
        args.putString("companyId", companyId);
        args.putString("sourceType", "2");
        args.putString("docCompanyId", companyId);
        // Before a main load succeeds liveInfoModel is null, so creator id and name fall back to
        // empty strings.
        args.putString("docUserId", liveInfoModel == null ? "" : liveInfoModel.getCuserId());
        args.putString("source", "dazzle");
        args.putString("pageId", "liveDetails");
        args.putString("docType", StatisticsInfo.getDocType(-1));
        args.putString("userName", liveInfoModel != null ? liveInfoModel.getCuserName() : "");

        return args;
    }

    @Override
    public void onClick(View v) {
        // Both the share button and the back button are routed here by addListener; back finishes
        // the host activity.
        if (v == share_pic) {
            doShare(v);
        } else if (v == backImage) {
            getActivity().finish();
        }
    }

    /**
     * Builds the share payload from the thumbnail, title and description, and a link of the H5
     * live URL for this company and product plus the live id and a downloadTips flag. Listeners
     * are set on the share service before share is called; onDestroy clears the share listener.
     */
    private void doShare(View v) {

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imgUrl = thumb;
        shareInfo.title = title;
        shareInfo.description = desc;
        String currentUrl = CommonApi.getH5LiveUrl(companyId, productId) + liveId + "&downloadTips=true" ;
        shareInfo.pathUrl = currentUrl;
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform paramPlatform) {
                // Logged when sharing starts, whatever its outcome; the share count is only raised
                // on success.
                shareUploadLog(paramPlatform);
            }

            @Override
            public void onSuccess(IShare.Platform paramPlatform, ShareInfo paramShareInfo) {//分享成功
                ToastUtils.show("分享成功！");
                addShareCount();
            }

            @Override
            public void onError() {//分享失败
                ToastUtils.show("分享失败！");
            }

            @Override
            public void onCancel() {//取消分享
                ToastUtils.show("取消分享！");
            }
        });

        shareInfo.copyShow = true;
        shareInfo.reportShow = false;
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {

            @Override
            public void copy() {
                // The copy action copies the same link that is shared and logs it as the copy
                // channel.
                CopyUtils.copy(getContext(), currentUrl);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });
        IService.getService(IShare.class).share((Activity) v.getContext(), shareInfo);
    }


    /**
     * 分享完成，给分享计数
     */
    private void addShareCount() {
        // Adds one to this live's share count; the null callback means the result is not checked.
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = liveId;
        supportInfo.name = title;
        supportInfo.type = "videoLive";
        supportInfo.countType = "share";
        supportInfo.sid = "";
        supportInfo.ACTION = 2;
        IService.getService(IInteract.class).addOneCount(supportInfo, 1, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        IService.getService(IShare.class).addShareListener(null);
        mStateHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sizes the thumbnail to screen width at 16:9 using integer math: width 1080 gives 1080*9/16 =
     * 607 px.
     */
    private void setBgHeight() {
        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) ivThumb
                .getLayoutParams();
        layoutParams.width = DPUtils.getScreenWidth(getActivity());
        layoutParams.height = layoutParams.width * 9 / 16;
        ivThumb.setLayoutParams(layoutParams);
        heiht = layoutParams.height;
    }

    /**
     * Logs a commodity view for the tapped hot-sell item, with the item's id, company and name and
     * the live creator as document owner.
     */
    private void pvHotSellUploadLog(HotSellPv hotSellPv) {
        if (hotSellPv == null) return;

        StatisticsInfo info = new StatisticsInfo();
        info.docId = hotSellPv.getId();
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = hotSellPv.getCompanyId();
        info.docType = StatisticsInfo.getDocType(-5);
        info.title = hotSellPv.getName();
        info.type = "commodity";
        info.pageId = "commodityDetails";
        info.docUserId = liveInfoModel.getCuserId();
        info.userName = liveInfoModel.getCuserName();
        IService.getService(ILog.class).addActionLogByPv(info);
    }

    /**
     * Returns a blank StatisticsInfo before a main load has stored liveInfoModel; otherwise fills
     * it from the live, choosing the company id spelling the same way queryDetailData does.
     */
    private StatisticsInfo getInfo() {

        if (liveInfoModel == null) return new StatisticsInfo();

        StatisticsInfo info = new StatisticsInfo();
        info.docId = liveId;
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        if (TextUtils.isEmpty(liveInfoModel.getCompanyid())) {
            info.docCompanyId = liveInfoModel.getCompanyId();
        } else {
            info.docCompanyId = liveInfoModel.getCompanyid();
        }
        info.docType = StatisticsInfo.getDocType(-1);
        info.title = liveInfoModel.getRoomName();
        info.type = "videoLive";
        info.pageId = "liveDetails";
        info.docUserId = liveInfoModel.getCuserId();
        info.userName = liveInfoModel.getCuserName();
        info.watchSource = "0";
        return info;
    }

    /**
     * Called only from a main load after liveInfoModel is set, so getInfo returns a filled record
     * here.
     */
    private void pvUploadLog() {
        Logger.e("=====status", preState + "---" + getStatus());
        IService.getService(ILog.class).addActionLogByPv(getInfo());
    }

    /**
     * Reuses the live's statistics record and adds the channel derived from the share platform.
     */
    private void shareUploadLog(IShare.Platform paramPlatform) {
        StatisticsInfo info = getInfo();
        info.shareChannel = StatisticsInfo.getShareChannel(paramPlatform);
        IService.getService(ILog.class).addActionLogByShare(info);
    }
}
