/*
 * Shows one news article, chosen by the docId argument, inside a cached WebView, and around it the
 * like, collect, follow, share, comment and audio-playback actions plus a list of related
 * articles. Loading is a chain of callbacks: queryContentByDocId feeds onDetailInfoSuccess, which
 * sets isMediaNum and the id fields and calls initTitle, which pushes the raw JSON into the page
 * and asks for the app config that reaches showDetailPv. Fields filled in that chain (mediaId,
 * companyId, docCompanyId, contentType, mediaName, thumbnail) are later read by the comment
 * bundle, the statistics logs, sharing and the follow buttons. onCreateView must read docId before
 * initViews, because the WebView is taken from the cache by that id.
 */
package com.evterio.news.page.newsdetail;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evterio.add_comment.CommentDialog;
import com.evterio.comment_layout.CommentTreeListLayout;
import com.evterio.news.R;
import com.evterio.news.model.ArticleInfo;
import com.evterio.news.model.CommonDetailShowModel;
import com.evterio.news.model.MediaNumberDetailResult;
import com.evterio.news.model.ReleaseContentResult;
import com.evterio.news.model.configmodel.DocDetailPageBean;
import com.evterio.news.network.Api;
import com.evterio.news.network.CommentApi;
import com.evterio.news.page.htmlcontent.WebViewActivity;
import com.evterio.news.utils.NewsMediaPlayer;
import com.evterio.news.utils.SysWebViewCacheManager;
import com.evterio.news.widget.DragFloatActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.FocusChangeApi;
import com.zenbefen.evterio.base.business.FocusStateChageUtil;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.event.WebviewHeightEvent;
import com.zenbefen.evterio.base.business.listener.AppBarStateChangeListener;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.business.model.ContentDetailModel;
import com.zenbefen.evterio.base.business.model.ContentDetailResult;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.BeComment;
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
import com.zenbefen.evterio.base.service.userdata.CallBack;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.ReportDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.NumImageView;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;
import com.zenbefen.evterio.base.utils.ViewUtils;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the views wired in addListener and for voiceBtn in initViews;
 * onClick tells them apart by view id.
 */
public class CommonNewsSysDetailFragment extends Fragment implements View.OnClickListener {

    private TextView tvPingLun;
    private NumImageView ivPingLun, likePic;
    private ImageView focusPic, sharePic, moreAction;

    private Toolbar toolbar;
    private TextView title;
    private TextView newsTitle;
    private TextView companyName;
    private TextView time;
    private TextView focus;
    private TextView tvNewsSoucre;
    private TextView tvNewsTime;
    private TextView mediaViewCount;
    private View viewLine;
    private TextView wordType;
    private ImageView companyPic;
    private FrameLayout webViewContainer;
    private RecyclerView recyclerView;
    private CommonNewsDetailAdapter adapter;
    private TextView viewCount;

    private AppBarLayout appBarLayout;
    private LinearLayout companyInfoLayout;
    private LinearLayout mediaInfoLayout;
    private ImageView companyPicTop;
    private TextView companyNameTop;
    private TextView timeTop;
    private TextView focusTop;
    private WebView x5WebView;

    private RelativeLayout wordTypeLayout;
    private RelativeLayout like_layout, comment_layout;
    private LinearLayout llNewsPv;


    /**
     * Filled from the detail response in initTitle.
     */
    ContentDetailModel.CDetailBean cDetail;
    /**
     * Raw article content from the detail response; doShare strips its HTML to build the share
     * description.
     */
    private String srcContent = "";

    /**
     * Recreated on every detail load; queryReleaseContent and handleSuccess add entries to it in
     * step with the rows they add to showModels.
     */
    private List<String> contentIds;
    /**
     * Last known comment total; showComments hands it to the comment panel as its starting total.
     */
    private int commentSize = 0;
    /**
     * Drives the sliding comment panel built in initViews, which starts hidden.
     */
    private SlideUp mSlideUp;
    private String cbName;
    private String cbId;
    private CommentTreeListLayout myCommentTreeListLayout;
    private CommonNewsDetailApi commonNewsDetailApi;
    private boolean isMediaNum;
    private boolean isFocused;
    private boolean isCollected;
    /**
     * Most of these are set in onDetailInfoSuccess, so requests and logs that read them before the
     * detail arrives see null; docId alone comes from the arguments.
     */
    private String docId, mediaId, companyId, productId, docCompanyId, contentType;
    private String mediaName;
    /**
     * Follower count of the media account; set from onMediaNumInfo and moved by one in
     * focusStatus.
     */
    private int currentFocusCount;
    private int articleType;
    private String thumbnail;
    private View rootView;
    private View inputLayout;
    private View emptyView2;
    /**
     * Mirrors the viewer's current like state; the like click uses it to choose between cancelLike
     * and addLike.
     */
    private boolean checkFlag = false;
    private DragFloatActionButton voiceBtn;
    private String voiceUrl = "";
    private NewsMediaPlayer newsMediaPlayer;
    /**
     * Comment picked in the comment panel through setLzCommentInfo; cleared when the panel hides
     * or closes, so the input box then posts a top-level comment.
     */
    private BeComment lzComment;
    /**
     * Target of the comment dialog; null means a comment on the article itself (see buidlBundle).
     */
    private BeComment beComment;
    private boolean relativeShow;
    private boolean isQueryRelatived = false;
    /**
     * Row list handed to the adapter in showDetailPv; related-article rows are appended to it
     * later.
     */
    private List<CommonDetailShowModel> showModels;
    /**
     * Like count last reported by the interact service; sent back as countNum in addLike and
     * cancelLike.
     */
    private int currentSupportNum = 0;
    protected FrameLayout baseLikeAnimLayout;
    protected LottieAnimationView lottieView;


    /**
     * The only place docId enters the arguments; onCreateView calls getArguments() and reads
     * "docId", so creating the fragment another way leaves it without arguments.
     */
    public static CommonNewsSysDetailFragment newInstance(String docId) {
        CommonNewsSysDetailFragment fragment = new CommonNewsSysDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("docId", docId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters here: docId and the detail API must exist before initViews acquires the
     * WebView and addListener wires clicks, and the network checks start only after the views they
     * update are found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local root is what gets returned and searched; the field of the same name is set in
        // initViews to the inner view with id rootView.
        View rootView = inflater.inflate(R.layout.news_sysfragment_commonnew_detail_layout, container, false);
        docId = getArguments().getString("docId");
        commonNewsDetailApi = new CommonNewsDetailApi(docId);
        commonNewsDetailApi.setListener(commonNewsDetailListener);
        initViews(rootView);
        addListener(rootView);
        // Starts the loading chain; the answer arrives in
        // commonNewsDetailListener.onDetailInfoSuccess.
        queryContentByDocId();
        checkLike();
        //获取禁言状态
        checkBanned();
        //已登录时查询收藏状态
        if (IService.getService(IUserData.class).isLogined()) {
            // Queries the collection state (the focusPic icon), which needs a logged-in user.
            checkIsFocused();
        }
        // Registration enables onLikeAnimPlay and getHeight; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * The answer comes back through supportCallback.supportStatus, which sets the icon, badge and
     * checkFlag.
     */
    private void checkLike() {
        IService.getService(IInteract.class).checkSupport(docId, supportCallback);
    }

    /**
     * One callback object is shared by checkLike, addLike and cancelLike, so every like answer
     * goes through updateLikepicStatus and refreshes currentSupportNum.
     */
    private SupportCallback supportCallback = new SupportCallback() {
        @Override
        public void supportStatus(String id, boolean checked, int num) {
            currentSupportNum = num;
            updateLikepicStatus(checked, num);
        }

        @Override
        public void addSupportSuccess(int num) {
            // Records the new count and like state in the ViewCountApi singleton with its refresh
            // flag set, so code reading that singleton can update its own display.
            ViewCountApi.getInstance().setRefreshItem(true);
            ViewCountApi.getInstance().setViewCount(num);
            ViewCountApi.getInstance().setLiked(true);
            updateLikepicStatus(true, num);
            // The animation and the like log are tied to a confirmed add, not to the tap.
            showLikeAnim();
            currentSupportNum = num;
            likeUploadLog();
        }

        @Override
        public void cancelSupportSuccess(int num) {
            ViewCountApi.getInstance().setRefreshItem(true);
            ViewCountApi.getInstance().setViewCount(num);
            ViewCountApi.getInstance().setLiked(false);
            updateLikepicStatus(false, num);
            currentSupportNum = num;
        }

        @Override
        public void failed(boolean isSupported) {
            like_layout.setEnabled(true);
        }
    };


    /**
     * Called from every success path; it also re-enables like_layout. The badge shows only for a
     * positive count: num 12 shows "12", num 0 hides it.
     */
    private void updateLikepicStatus(boolean checked, int num) {
        checkFlag = checked;
        like_layout.setEnabled(true);
        if (checked) {
            likePic.setImageResource(R.drawable.base_icon_like_select);
        } else {
            likePic.setImageResource(R.drawable.base_icon_like);
        }
        if (num > 0) {
            likePic.showPoint(num + "");
        } else {
            likePic.hidePoint();
        }
    }


    /**
     * The result reaches onDetailInfoSuccess through the listener set in onCreateView.
     */
    private void queryContentByDocId() {
        commonNewsDetailApi.queryContentByDocId();
    }


    /**
     * Keeps the bottom and top follow buttons in the same state and records it in
     * FocusStateChageUtil with the change flag set. The followed state uses separate backgrounds
     * for the two buttons; the unfollowed state uses the same background for both. getActivity()
     * must be non-null when it runs.
     */
    private void updateFocusBtn(boolean focus) {
        FocusStateChageUtil.getInstance().setFocusStateChange(true);
        FocusStateChageUtil.getInstance().setCurrentFocusState(focus);
        if (focus) {
            this.focus.setText("已关注");
            this.focusTop.setText("已关注");
            this.focus.setTextColor(getActivity().getResources().getColor(R.color.main_gray_color));
            this.focus.setBackgroundResource(R.drawable.news_focus_btn_selected_bg);
            this.focusTop.setTextColor(getActivity().getResources().getColor(R.color.main_gray_color));
            this.focusTop.setBackgroundResource(R.drawable.news_focustop_btn_selected_bg);
        } else {
            this.focus.setText("关注");
            this.focusTop.setText("关注");
            this.focus.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.focus.setBackgroundResource(R.drawable.news_focus_btn_normal_bg);
            this.focusTop.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.focusTop.setBackgroundResource(R.drawable.news_focus_btn_normal_bg);


        }
    }

    /**
     * 查询阅读量（pv）
     */
    private void queryPvUv() {
        // Called only from showDetailPv when the page config says "yes" for pvShow.
        String url = Api.queryPvUv();
        Map<String, String> map = new HashMap<>();
        map.put("beCountId", docId);
        map.put("token", "TOKEN");
        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void onResponseError(Throwable e) {

            }

            @Override
            public void handleResponse(String res) {
                Log.d("TAG", "/queryPvUv: " + res);
                JSONObject jsonObject = JSON.parseObject(res);
                // Across the callbacks in this class a response counts as successful only when its
                // "code" is 0; anything else leaves the views unchanged.
                if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    // The read-count views stay hidden until a successful answer makes them
                    // visible.
                    llNewsPv.setVisibility(View.VISIBLE);
                    mediaViewCount.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    // The shown count is the server count plus one, so this view is included: pv
                    // 41 shows "42" and "42阅读", and 42 is also stored in ViewCountApi.
                    int pv = object.getInteger("pv");
                    viewCount.setText((pv + 1) + "");
                    mediaViewCount.setText((pv + 1) + "阅读");
                    ViewCountApi.getInstance().setRefreshViewCount((pv + 1));
                }
            }
        });
    }


    /**
     * Reached from getCommentSizeTaskNew and from the comment panel's updateCommentList; stores
     * the total used by showComments and publishes it through ViewCountApi. A count of 0 hides the
     * badge.
     */
    public void updateCommentSize(int num) {
        this.commentSize = num;
        Log.d("TAG", "comment size ;" + num);
        if (num > 0) {
            ivPingLun.showPoint(num + "");
        } else {
            ivPingLun.hidePoint();
        }

        ViewCountApi.getInstance().setComment(true);
        ViewCountApi.getInstance().setCommentNum(commentSize);
    }

    /**
     * Refreshes the comment count every time the page comes back, such as after returning from the
     * login screen; the WebView resume pairs with onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCommentSizeTaskNew();
        x5WebView.onResume();
    }

    /**
     * On success the count comes from data.num; on a network error the badge is reset by passing
     * 0.
     */
    private void getCommentSizeTaskNew() {
        CommentApi.getCommentSizeTaskNew(docId, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String res) {
                JSONObject jsonObject = JSON.parseObject(res);
                if (null != jsonObject && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    JSONObject resultJs = jsonObject.getJSONObject("data");
                    int commentNum = resultJs.getInteger("num");
                    updateCommentSize(commentNum);
                }
            }
            @Override
            public void onResponseError(Throwable e) {
                updateCommentSize(0);
                Log.e("TAG", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
        });
    }

    String url = "";

    /**
     * Runs only after onDetailInfoSuccess has set isMediaNum and the ids, which the branches and
     * requests below read; a null model returns without touching the views.
     */
    private void initTitle(ContentDetailModel contentDetailModel, String result) {
        if (contentDetailModel == null) {
            return;
        }
        // A hasVoice of -1 hides the audio button at once; any other value hands the decision to
        // queryVoice, which shows the button only if an audio URL comes back.
        if (contentDetailModel.getHasVoice() == -1) {
            voiceBtn.setVisibility(View.GONE);
        } else {
            queryVoice();
        }
        cDetail = contentDetailModel.getCDetail();
        srcContent = contentDetailModel.getSrcontent();
        newsTitle.setText(contentDetailModel.getTitle());
        companyInfoLayout.setVisibility(View.GONE);
        String source = contentDetailModel.getSource();
        // Without a source the toolbar title falls back to a fixed label and the source line is
        // hidden.
        if (TextUtils.isEmpty(source)) {
            tvNewsSoucre.setVisibility(View.GONE);
            title.setText("文章详情");
        } else {
            tvNewsSoucre.setVisibility(View.VISIBLE);
            tvNewsSoucre.setText("" + source);
            title.setText("" + source);
        }
        String pushtime = contentDetailModel.getPushtime();
        tvNewsTime.setText(RelativeDateFormat.format(pushtime));
        // Media-account articles show the author block instead of the word-type block. timeTop
        // uses currentFocusCount, which stays 0 until onMediaNumInfo answers.
        if (isMediaNum) {
            // 媒体账号
            wordTypeLayout.setVisibility(View.GONE);
            mediaInfoLayout.setVisibility(View.VISIBLE);
            companyName.setText(contentDetailModel.getAuthor());
            time.setText(RelativeDateFormat.format(contentDetailModel.getPushtime()));

            companyNameTop.setText(contentDetailModel.getAuthor());
            timeTop.setText(currentFocusCount + "粉丝");
        } else {
            wordTypeLayout.setVisibility(View.VISIBLE);
            mediaInfoLayout.setVisibility(View.GONE);
        }
        //保存浏览历史
        addFocus("browse");
        // Hands the whole detail response to the page's getDetailsSuccess JavaScript function;
        // nothing is shown there unless the page loaded in the WebView defines it.
        x5WebView.loadUrl("javascript:getDetailsSuccess(" + result + ")");
        //查询应用配置
        commonNewsDetailApi.queryAppConfig(docCompanyId, productId);
        //上传浏览日志
        pvUploadLog();
    }

    /**
     * voiceUrl starts empty and is only replaced when "data" is present, so a success without data
     * keeps the button hidden; errors and non-zero codes hide it too.
     */
    private void queryVoice() {
        String url = Api.broadcastContent();
        JSONObject obj = new JSONObject();
        obj.put("docid", docId);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, obj.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (null != jsonObject && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    if (jsonObject.containsKey("data") && jsonObject.getJSONObject("data")!=null) {
                        voiceUrl = jsonObject.getJSONObject("data").getString("url");
                    }
                    if (!TextUtils.isEmpty(voiceUrl)) {
                        voiceBtn.setVisibility(View.VISIBLE);
                    } else {
                        voiceBtn.setVisibility(View.GONE);
                    }
                } else {
                    voiceBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                throwable.printStackTrace();
                voiceBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Must run after initViews, since every view used here is looked up there.
     */
    private void addListener(View rootView) {
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Expanded always shows the plain title. Collapsed swaps it for the company block only for
        // media accounts; any other state changes nothing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    companyInfoLayout.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    if (isMediaNum) {
                        companyInfoLayout.setVisibility(View.VISIBLE);
                        title.setVisibility(View.GONE);
                    }
                }
            }
        });
        emptyView2.setOnClickListener(this);
        comment_layout.setOnClickListener(this);
        focusPic.setOnClickListener(this);
        sharePic.setOnClickListener(this);
        moreAction.setOnClickListener(this);
        wordType.setOnClickListener(this);
        companyPic.setOnClickListener(this);
        companyPicTop.setOnClickListener(this);
        focus.setOnClickListener(this);
        focusTop.setOnClickListener(this);
        // The button is disabled before the request and re-enabled by updateLikepicStatus or
        // failed, blocking repeat taps while one call is out. Logged-out users go to login
        // instead.
        ViewUtils.bindSingleClick(rootView, R.id.like_layout, new ViewUtils.SingleOnClicklistener() {
            @Override
            public void onClick(View v) {
                if (!IService.getService(IUserData.class).isLogined()) {
                    Router.launchLoginActivity(CommonNewsSysDetailFragment.this.getActivity());
                } else {
                    like_layout.setEnabled(false);
                    if (checkFlag) {
                        cancelLike();
                    } else {
                        addLike();
                    }
                }
            }
        });
        // The player listener only swaps the audio button between its play animation and idle
        // icon.
        newsMediaPlayer = NewsMediaPlayer.getMediaPlayer(getActivity());
        newsMediaPlayer.setPlayerListener(new NewsMediaPlayer.PlayerListener() {
            @Override
            public void onPlayOrPause(boolean isPlay) {
                playBtn(isPlay);
            }
        });
    }

    /**
     * Must run after docId is read, because the WebView is acquired from the cache by docId.
     */
    private void initViews(View rootView) {
        baseLikeAnimLayout = rootView.findViewById(com.zenbefen.evterio.base.R.id.baseLikeAnimLayout);
        this.rootView = rootView.findViewById(R.id.rootView);

        myCommentTreeListLayout = rootView.findViewById(R.id.commentLayout);
        int screenHeight = DPUtils.getScreenHeight(getActivity());
        // Sizes the comment panel from the full screen height before building the slide
        // controller.
        myCommentTreeListLayout.setViewWH(screenHeight);
        myCommentTreeListLayout.setVisibility(View.INVISIBLE);
        // Showing the panel enables the content root and shows the emptyView2 overlay, whose click
        // hides it; hiding reverses both and clears lzComment so the next comment targets the
        // article.
        mSlideUp = new SlideUpBuilder(myCommentTreeListLayout).withListeners(new SlideUp.Listener.Events() {
            @Override
            public void onSlide(float percent) {
                Log.d("TAG", "percent: " + percent);
            }

            @Override
            public void onVisibilityChanged(int visibility) {
                // 评论列表隐藏
                if (visibility == View.GONE) {
                    emptyView2.setVisibility(View.GONE);
                    CommonNewsSysDetailFragment.this.rootView.setEnabled(false);
                    lzComment = null;
                } else {
                    CommonNewsSysDetailFragment.this.rootView.setEnabled(true);
                    emptyView2.setVisibility(View.VISIBLE);
                }
            }
        }).withTouchableAreaPx(screenHeight * 2 / 3).withStartGravity(Gravity.BOTTOM).withLoggingEnabled(true).withGesturesEnabled(true).withStartState(SlideUp.State.HIDDEN).build();
        lottieView = rootView.findViewById(com.zenbefen.evterio.base.R.id.lottieView);
        inputLayout = rootView.findViewById(R.id.inputLayout);
        emptyView2 = rootView.findViewById(R.id.emptyView2);
        toolbar = rootView.findViewById(R.id.toolbar);
        title = rootView.findViewById(R.id.title);
        moreAction = rootView.findViewById(R.id.moreAction);
        companyPic = rootView.findViewById(R.id.companyPic);
        newsTitle = rootView.findViewById(R.id.newsTitle);
        companyName = rootView.findViewById(R.id.companyName);
        time = rootView.findViewById(R.id.time);
        mediaViewCount = rootView.findViewById(R.id.media_viewCount);
        viewLine = rootView.findViewById(R.id.view_line);
        focus = rootView.findViewById(R.id.focus);
        webViewContainer = rootView.findViewById(R.id.webViewContainer);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonNewsDetailAdapter();
        recyclerView.setAdapter(adapter);

        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        companyInfoLayout = rootView.findViewById(R.id.companyInfoLayout);
        mediaInfoLayout = rootView.findViewById(R.id.mediaInfoLayout);
        companyPicTop = rootView.findViewById(R.id.companyPicTop);
        companyNameTop = rootView.findViewById(R.id.companyNameTop);
        timeTop = rootView.findViewById(R.id.timeTop);
        focusTop = rootView.findViewById(R.id.focusTop);
        viewCount = rootView.findViewById(R.id.viewCount);
        wordType = rootView.findViewById(R.id.wordType);
        tvNewsSoucre = rootView.findViewById(R.id.tv_media_source);
        tvNewsTime = rootView.findViewById(R.id.tv_news_time);
        like_layout = rootView.findViewById(R.id.like_layout);
        likePic = rootView.findViewById(R.id.likePic);
        tvPingLun = rootView.findViewById(R.id.editview1);
        ivPingLun = rootView.findViewById(R.id.commentPic);
        comment_layout = rootView.findViewById(R.id.comment_layout);
        focusPic = rootView.findViewById(R.id.focusPic);
        sharePic = rootView.findViewById(R.id.sharePic);
        wordTypeLayout = rootView.findViewById(R.id.wordTypeLayout);
        llNewsPv = rootView.findViewById(R.id.ll_news_pv);
        // The WebView belongs to SysWebViewCacheManager and is keyed by docId; onDestroy destroys
        // it and asks the manager to prepare a new one.
        x5WebView = SysWebViewCacheManager.getInstance().acquireWebViewInternal(getActivity(), docId);

        webViewContainer.addView(x5WebView);

        // Only the end of an animation matters: it hides the overlay shared by the like and
        // collect animations.
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                baseLikeAnimLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // A logged-in tap copies lzComment into beComment, so a comment picked in the panel
        // becomes the reply target; replying to one's own comment is refused by comparing user
        // ids, and with no pick the dialog posts a top-level comment.
        tvPingLun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录则跳转登录
                if (IService.getService(IUserData.class).isLogined()) {
                    beComment = lzComment;
                    if (beComment != null && IService.getService(IUserData.class).getUserId().equals(beComment.getBeCommentedId())) {
                        ToastUtils.show("不能回复自己~");
                    } else {
                        showCommentDialog();
                    }
                } else {
                    Router.launchLoginActivity(v.getContext());
                }
            }
        });
        // Closing from inside the panel does the same as tapping the overlay and also drops the
        // picked comment.
        myCommentTreeListLayout.setCloseListener(new CommentTreeListLayout.CloseListener() {
            @Override
            public void close() {
                //隐藏评论列表
                lzComment = null;
                emptyView2.setVisibility(View.GONE);
                mSlideUp.hide();
            }
        });
        myCommentTreeListLayout.setResetBeComment(new CommentTreeListLayout.ResetBeComment() {
            @Override
            public void resetBeComment() {
                lzComment = null;
            }
        });

        // The content root stays disabled until the comment panel is shown.
        this.rootView.setEnabled(false);
        voiceBtn = rootView.findViewById(R.id.voiceBtn);
        voiceBtn.setImageResource(R.drawable.news_audio_icon);
        voiceBtn.setOnClickListener(this);
        // These callbacks are how the panel talks back: totals feed the badge, a picked comment
        // becomes lzComment, and a direct reply opens the dialog at once.
        myCommentTreeListLayout.setCommentListCallBack(new CommentTreeListLayout.CommentListCallBack() {

            @Override
            public void updateCommentList(int total, int position, String commentId) {
                updateCommentSize(total);
            }

            @Override
            public void setLzCommentInfo(CommentInfo info) {
                lzComment = new BeComment();
                lzComment.setPid(info.getCommentId());
                lzComment.setBeCommentedId(info.getDoCommentId());
                lzComment.setBeCommentedName(info.getDoCommentName());
                // For a picked comment the scid is its own comment id, while a direct reply in
                // secondCreateComment takes scid from info.getScid().
                lzComment.setScid(info.getCommentId());
            }

            @Override
            public void secondCreateComment(CommentInfo info) {
                //回复评论
                beComment = new BeComment();
                beComment.setPid(info.getCommentId());
                beComment.setBeCommentedId(info.getDoCommentId());
                beComment.setBeCommentedName(info.getDoCommentName());
                beComment.setScid(info.getScid());
                showCommentDialog();
            }
        });
    }

    private CommentDialog commentDialog;

    /**
     * A new dialog is built on each open from the current beComment; its result comes back through
     * resultListener.
     */
    private void showCommentDialog() {
        commentDialog = CommentDialog.newInstance(buidlBundle());
        commentDialog.show(getChildFragmentManager(), "COMMENT");
        commentDialog.setListener(resultListener);
    }

    /**
     * With no target (beComment null) pid is the article's docId, the commented fields are empty
     * and secondComment is false; otherwise commentId, the commented user and scid come from
     * beComment. stype and source follow isMediaNum, and commentLink is the detail H5 URL with
     * docId appended.
     */
    private Bundle buidlBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("sid", docId);
        String stype = isMediaNum ? "mthContent" : "content";
        boolean secondComment = true;
        if (beComment == null) {
            bundle.putString("pid", docId);
            bundle.putString("beCommentedId", "");
            bundle.putString("beCommentedName", "");
            secondComment = false;
        } else {
            bundle.putString("commentId", beComment.getPid());
            bundle.putString("beCommentedId", beComment.getBeCommentedId());
            bundle.putString("beCommentedName", beComment.getBeCommentedName());
            bundle.putString("scid", beComment.getScid());
        }
        bundle.putBoolean("secondComment", secondComment);
        bundle.putString("stype", stype);
        bundle.putString("title", newsTitle.getText().toString());
        bundle.putString("commentLink", CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + docId);

        bundle.putBoolean("oldInterface", false);
        bundle.putString("companyId", companyId);
        bundle.putString("productId", productId);
        bundle.putString("sourceType", "0");//评论来源
        bundle.putString("docCompanyId", docCompanyId);
        bundle.putString("docUserId", mediaId);
        bundle.putString("source", isMediaNum ? "official" : "dazzle");//评论来源
        bundle.putString("pageId", "articleDetails");//页面ID
        bundle.putString("docType", "article");
        bundle.putString("userName", mediaName);
        return bundle;
    }

    /**
     * 查询文章是否关闭评论
     */
    private void checkBanned() {
        String url = Api.queryArticleIsNoComment();
        List<String> docIds = new ArrayList<>();
        docIds.add(docId);
        JSONObject object = new JSONObject();
        object.put("docids", docIds);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(String res) {
                JSONObject jsonObject = JSON.parseObject(res);
                if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    if (data != null && data.size() > 0) {
                        tvPingLun.setHint("评论已关闭");
                        tvPingLun.setEnabled(false);
                    } else {
                        tvPingLun.setHint(R.string.comment_hint);
                        tvPingLun.setEnabled(true);
                        isNoComment();
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                isNoComment();
            }
        });
    }

    /**
     * 查询当前用户是否被禁言
     */
    private void isNoComment() {
        if (IService.getService(IUserData.class).isLogined()) {
            IService.getService(IUserData.class).querySpeakStatus(new CallBack() {
                @Override
                public void status(boolean canSpeak) {
                    if (canSpeak) {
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

    /**
     * After posting, the panel refresh argument depends on whether a comment was picked, the panel
     * is opened if hidden, and the comment count is fetched again.
     */
    private CommentDialog.CommentResultListener resultListener = new CommentDialog.CommentResultListener() {
        @Override
        public void onSuccess() {
            commentDialog.dismiss();
            if (lzComment != null) {
                myCommentTreeListLayout.startRefesh(2);
            } else {
                myCommentTreeListLayout.startRefesh(1);
            }
            showComments();
            getCommentSizeTaskNew();
        }
    };

    /**
     * Receives every answer from commonNewsDetailApi; the detail answer triggers the media, follow
     * and config queries whose answers come back here too.
     */
    private CommonNewsDetailApi.CommonNewsDetailListener commonNewsDetailListener = new CommonNewsDetailApi.CommonNewsDetailListener() {
        @Override
        public void onDetailInfoSuccess(String result) {
            //queryContentByDocId 成功回调信息
            Log.d("TAG", "/queryContentByDocId: " + result);
            ContentDetailResult contentDetailResult = JSON.parseObject(result, ContentDetailResult.class);
            // Nothing happens for a null parse or a non-zero code, so a failed detail leaves the
            // page empty.
            if (contentDetailResult != null && contentDetailResult.getCode() == 0) {
                String src = contentDetailResult.getData().getSrc();
                contentType = contentDetailResult.getData().getContentType();
                // An article counts as a media account when src equals this label or contentType
                // is "official"; the flag steers the layout, comment type, share URL and logs.
                if ("媒体号".equals(src) || "official".equals(contentType)) {
                    isMediaNum = true;
                } else {
                    isMediaNum = false;
                }
                thumbnail = contentDetailResult.getData().getThumbnail();
                mediaName = contentDetailResult.getData().getAuthor();
                contentIds = new ArrayList<>();
                companyId = contentDetailResult.getData().getCompanyid();

                // Only the first entry of the list is used for the word-type link.
                if (contentDetailResult.getData().getCibiao() != null && contentDetailResult.getData().getCibiao().size() > 0) {
                    cbId = contentDetailResult.getData().getCibiao().get(0).getCbid();
                    cbName = contentDetailResult.getData().getCibiao().get(0).getCbname();
                }

                articleType = contentDetailResult.getData().getArticleType();
                // Falls back to the second company field when the first is empty, and mediaId
                // likewise to the second user field.
                docCompanyId = contentDetailResult.getData().getCompanyid();
                if (TextUtils.isEmpty(docCompanyId)) {
                    docCompanyId = contentDetailResult.getData().getCompanyId();
                }
                mediaId = contentDetailResult.getData().getUserid();
                if (TextUtils.isEmpty(mediaId)) {
                    mediaId = contentDetailResult.getData().getCuserId();
                }

                // For media accounts the author profile and follow state are requested; the follow
                // buttons are hidden when the viewer's user id equals mediaId.
                if (isMediaNum) {
                    commonNewsDetailApi.queryMediaNumDetail(mediaId);
                    commonNewsDetailApi.queryFocus(mediaId);
                    if (IService.getService(IUserData.class).getUserId().equals(mediaId)) {
                        focus.setVisibility(View.GONE);
                        focusTop.setVisibility(View.GONE);
                    } else {
                        focus.setVisibility(View.VISIBLE);
                        focusTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(cbName)) {
                        wordType.setVisibility(View.VISIBLE);
                        wordType.setText(cbName);
                    } else {
                        wordType.setVisibility(View.GONE);
                    }
                }
                // productId is passed through OnAirConsts.getProductId before initTitle and the
                // later requests read it.
                productId = OnAirConsts.getProductId(productId);

                // The raw response string goes along so initTitle can forward it to the page's
                // JavaScript.
                initTitle(contentDetailResult.getData(), result);
            }
        }

        @Override
        public void onMediaNumInfo(String result) {
            // Overwrites the author name set in initTitle with the profile name in all three title
            // views and sets the follower count and avatars.
            MediaNumberDetailResult mediaNumberDetailResult = JSON.parseObject(result, MediaNumberDetailResult.class);
            if (mediaNumberDetailResult != null && mediaNumberDetailResult.getCode() == 0) {
                companyName.setText(mediaNumberDetailResult.getData().getColorfulCloudName());
                companyNameTop.setText(mediaNumberDetailResult.getData().getColorfulCloudName());
                title.setText(mediaNumberDetailResult.getData().getColorfulCloudName());
                currentFocusCount = mediaNumberDetailResult.getData().getVolumeOfFollowed();
                timeTop.setText(currentFocusCount + "粉丝");
                ImageBinder.bind(companyPic, mediaNumberDetailResult.getData().getThumbnail(), R.drawable.default_img);
                ImageBinder.bind(companyPicTop, mediaNumberDetailResult.getData().getThumbnail(), R.drawable.default_img);
            }
        }

        @Override
        public void focusStatus(boolean update, boolean isFocused) {
            // The stored flag decides whether the next follow click calls cancelFocus or addFocus.
            CommonNewsSysDetailFragment.this.isFocused = isFocused;
            updateFocusBtn(isFocused);
            // The count is changed by one only when update is true. A follow adds one,
            // for example 10 to 11. An unfollow subtracts one but never goes below zero. Only a
            // follow is logged.
            if (update) {
                if (CommonNewsSysDetailFragment.this.isFocused) {
                    currentFocusCount++;
                    attentionUploadLog();
                } else {
                    if (currentFocusCount > 0) {
                        currentFocusCount--;
                    }
                }
                timeTop.setText(currentFocusCount + "粉丝");
            }
        }

        @Override
        public void focusFail() {
            ToastUtils.show("关注失败");
        }

        @Override
        public void cancelFocusFail() {
            ToastUtils.show("取关失败");
        }

        // pvShow and relatedShow must equal "yes" to trigger the read-count and related-article
        // requests. The adapter gets the same list object now, so later appends only need
        // notifyDataSetChanged.
        @Override
        public void showDetailPv(DocDetailPageBean docDetailPageBean) {
            if ("yes".equals(docDetailPageBean.getPvShow())) {
                queryPvUv();
            }
            relativeShow = "yes".equals(docDetailPageBean.getRelatedShow());
            if (showModels == null) {
                showModels = new ArrayList<>();

            }
            if (contentIds == null) {
                contentIds = new ArrayList<>();
            }
            adapter.setShowModels(showModels);
            if (relativeShow) {
                queryReleaseContent();
            }
        }
    };

    /**
     * Like, collect, follow, browse and share logs all send the same getInfo payload, share adding
     * its channel.
     */
    private void likeUploadLog() {
        IService.getService(ILog.class).addActionLogByLike(getInfo());
    }

    private void keepUploadLog() {
        IService.getService(ILog.class).addActionLogByKeep(getInfo());
    }

    private void attentionUploadLog() {
        IService.getService(ILog.class).addActionLogByAttention(getInfo());
    }

    /**
     * Sends the last known count as countNum; cancelLike sends the same fields without sid. Both
     * answer through supportCallback.
     */
    private void addLike() {
        SupportInfo info = new SupportInfo();
        info.id = docId;
        info.name = newsTitle.getText().toString();
        info.type = "content";
        info.countType = "support";
        info.sid = mediaId;
        info.countNum = currentSupportNum;
        info.companyId = companyId;
        info.productId = productId;

        IService.getService(IInteract.class).addSupportNew(info, supportCallback);
    }

    private void cancelLike() {
        SupportInfo info = new SupportInfo();
        info.id = docId;
        info.name = newsTitle.getText().toString();
        info.type = "content";
        info.countType = "support";
        info.countNum = currentSupportNum;
        info.companyId = companyId;
        info.productId = productId;
        IService.getService(IInteract.class).cancelSupportNew(info, supportCallback);
    }

    /**
     * Does nothing if the panel is already showing; otherwise gives the panel the current total
     * and document ids before sliding it in.
     */
    private void showComments() {
        if (!mSlideUp.isVisible()) {
            rootView.setEnabled(true);
            emptyView2.setVisibility(View.VISIBLE);
            myCommentTreeListLayout.setCommentsTotal(commentSize);
            myCommentTreeListLayout.setFirstDocData(docId, mediaId, true);
            mSlideUp.show();
        }
    }

    private void hideComments() {
        rootView.setEnabled(false);
        emptyView2.setVisibility(View.GONE);
        mSlideUp.hide();
    }

    /**
     * Used by both the share and the more buttons. The link is the detail H5 URL plus docId,
     * "&isNew=yes" and "&downloadTips=true"; copy builds the same string. Listeners are registered
     * on the share service on every call.
     */
    private void doShare(View v) {
        ShareInfo info = new ShareInfo();
        info.imgUrl = thumbnail;
        info.copyShow = true;
        info.title = newsTitle.getText().toString();
        info.description = UtilsTools.Html2Text(srcContent);
        String h5Url = CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum);
        h5Url = h5Url + docId + "&isNew=yes";
        info.pathUrl = h5Url + "&downloadTips=true";

        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                //分享统计
                shareUploadLog(platform);
            }

            @Override
            public void onSuccess(IShare.Platform mPlatform, ShareInfo info) {
                //分享成功-增加一次转载数量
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
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                String copyUrl = CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum);
                copyUrl = copyUrl + docId + "&isNew=yes";
                copyUrl = copyUrl + "&downloadTips=true";
                CopyUtils.copy(getActivity(), copyUrl);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });

        IService.getService(IShare.class).addReportListener(new IShare.IReportListener() {
            @Override
            public void report() {
                // Reporting needs a logged-in user; otherwise the login screen opens.
                if (!IService.getService(IUserData.class).isLogined()) {
                    Router.launchLoginActivity(getActivity());
                } else {
                    ReportDialog reportDialog = new ReportDialog(getActivity());
                    reportDialog.setContentInfo(companyId, docId, ReportInfo.REPORT_ACTIONS);
                    reportDialog.show();
                }
            }
        });

        IService.getService(IShare.class).share((Activity) v.getContext(), info);
    }

    /**
     * When contentType is still empty it is filled from isMediaNum ("official" or "normal") and
     * kept in the field, so later logs reuse it.
     */
    private StatisticsInfo getInfo() {
        StatisticsInfo info = new StatisticsInfo();
        info.docId = docId;
        if (TextUtils.isEmpty(contentType)) {
            if (isMediaNum) {
                contentType = "official";
            } else {
                contentType = "normal";
            }
        }
        info.source = contentType;
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = docCompanyId;
        info.docType = StatisticsInfo.getDocType(articleType);
        info.title = newsTitle.getText().toString();
        info.type = isMediaNum ? "mthContent" : "content";
        info.pageId = "articleDetails";//页面ID
        info.docUserId = mediaId;
        info.userName = mediaName;
        return info;
    }

    private void pvUploadLog() {
        IService.getService(ILog.class).addActionLogByPv(getInfo());
    }

    private void shareUploadLog(IShare.Platform mPlatform) {
        StatisticsInfo info = getInfo();
        info.shareChannel = StatisticsInfo.getShareChannel(mPlatform);
        IService.getService(ILog.class).addActionLogByShare(info);
    }

    /**
     * Adds one to the article's share count with no callback, so failures are not reported.
     */
    private void addShareCount() {
        SupportInfo info = new SupportInfo();
        info.id = docId;
        info.name = newsTitle.getText().toString();
        info.type = "content";
        info.countType = "share";
        info.sid = "";
        info.ACTION = 2;
        IService.getService(IInteract.class).addOneCount(info, 1, null);
    }

    /**
     * Despite the shared endpoint naming, this reads the collection state of the article
     * (beFollowedId is docId) and sets the focusPic icon from data.checkFlag.
     */
    private void checkIsFocused() {
        String focusUrl = CommonApi.isFocus();
        JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        object.put("timeStamp", System.currentTimeMillis());
        object.put("beFollowedId", docId);
        DefaultHttpManager.getInstance().postJsonStringForData(2, focusUrl, object.toString(), new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(String res) {
                Log.d("TAG", "" + res);
                JSONObject jsonObject = JSON.parseObject(res);
                if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    isCollected = data.getBoolean("checkFlag");
                    if (isCollected) {
                        focusPic.setImageResource(R.drawable.news_icon_collection_s);
                    } else {
                        focusPic.setImageResource(R.drawable.base_icon_save);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                Log.e("TAG", "" + e.getMessage());
            }
        });
    }

    /**
     * 取消收藏：
     */
    private void cancelFocus() {
        String url = CommonApi.cancelFocus();
        JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        object.put("timeStamp", System.currentTimeMillis());
        object.put("beFollowedId", docId);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(String res) {
                Log.e("TAG", "" + res);
                JSONObject jsonObject = JSON.parseObject(res);
                if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    isCollected = false;
                    focusPic.setImageResource(R.drawable.base_icon_save);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("取消收藏失败");
            }
        });
    }

    /**
     * 浏览、收藏：
     */
    private void addFocus(final String beFollowedType) {
        final JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        object.put("timeStamp", System.currentTimeMillis() + "");
        object.put("beFollowedId", docId);
        object.put("beFollowedName", newsTitle.getText().toString());
        object.put("beFollowedType", beFollowedType);

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("thumbnail", thumbnail);
        jsonObj.put("url", CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + docId + "&isNew=yes");
        jsonObj.put("type", "CLOUDTYPE");
        // The author is the top name text unless that text equals the fixed string compared here,
        // in which case it is empty.
        jsonObj.put("author", !"详情".equals(companyNameTop.getText().toString()) ? companyNameTop.getText().toString() : "");
        jsonObj.put("isNew", "yes");
        object.put("others", jsonObj);
        String url;
        if ("browse".equals(beFollowedType)) {
            url = CommonApi.addBrowse();
        } else {
            url = CommonApi.addFocus();
        }
        Log.d("http", "url: " + url);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(final String res) {
                Log.e("TAG", "" + res);
                if ("collection".equals(beFollowedType)) {
                    JSONObject jsonObject = JSON.parseObject(res);
                    if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                        isCollected = true;
                        focusPic.setImageResource(R.drawable.news_icon_collection_s);
                        showCollectAnim();
                        keepUploadLog();
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("收藏失败");
            }
        });
    }

    /**
     * Collect and follow taps send logged-out users to login and stop; the other actions run
     * without a login check.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.emptyView2) {
            hideComments();
        } else if (view.getId() == R.id.comment_layout) {
            // The comment button toggles the panel.
            if (!mSlideUp.isVisible()) {
                showComments();
            } else {
                hideComments();
            }
        } else if (view.getId() == R.id.focusPic) {
            if (!IService.getService(IUserData.class).isLogined()) {
                Router.launchLoginActivity(view.getContext());
                return;
            }
            if (isCollected) {
                cancelFocus();
            } else {
                addFocus("collection");
            }
        } else if (view.getId() == R.id.sharePic) {
            doShare(view);

        } else if (view.getId() == R.id.moreAction) {
            doShare(view);
        } else if (view.getId() == R.id.wordType) {
            String docUrl = CommonApi.getWorkMarkH5Url() + cbId;
            WebViewActivity.launch(view.getContext(), docUrl, cbName, thumbnail);
        } else if (view.getId() == R.id.companyPic || view.getId() == R.id.companyPicTop) {
            Bundle bundle = new Bundle();
            bundle.putString("MEDIA_NUM_ID", mediaId);
            bundle.putString("FANS_ID", mediaId);
            Router.launchUserMediaNumDetailActivity(view.getContext(), bundle);
        } else if (view.getId() == R.id.focus || view.getId() == R.id.focusTop) {
            if (!IService.getService(IUserData.class).isLogined()) {
                Router.launchLoginActivity(view.getContext());
                return;
            }
            // Sets the FocusChangeApi refresh flag before the request; the result returns through
            // focusStatus.
            FocusChangeApi.getInstance().setRefreshItem(true);
            if (isFocused) {
                commonNewsDetailApi.cancelFocus(mediaId);
            } else {
                commonNewsDetailApi.addFocus(mediaId);
            }
        } else if (view.getId() == R.id.voiceBtn) {
            // While playing, a tap goes to playOrPause; otherwise playback starts from voiceUrl.
            if (newsMediaPlayer.isPlay==true) {
                newsMediaPlayer.playOrPause();
            } else {

                newsMediaPlayer.player(voiceUrl);
            }
        }
    }

    private void playBtn(boolean isPlay) {
        if (isPlay) {
            ImageBinder.bindLocalGif(voiceBtn, R.drawable.news_audio_play_gif, 0);
        } else {
            voiceBtn.setImageResource(R.drawable.news_audio_icon);
        }
    }

    /**
     * 相关推荐
     */
    private void queryReleaseContent() {
        String url = Api.queryRecommend(companyId, productId);
        Map<String, String> map = new HashMap<>();
        map.put("docId", docId);
        map.put("userName", IService.getService(IUserData.class).getNickName());
        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void onResponseError(Throwable e) {
                Log.e("yzp", String.valueOf(e.getMessage()));
            }

            @Override
            public void handleResponse(String res) {
                Log.d("TAG", "/queryReleaseContent: " + res);
                ReleaseContentResult releaseContentResult = JSON.parseObject(res, ReleaseContentResult.class);
                if (releaseContentResult != null && releaseContentResult.getCode() == 0) {
                    if (releaseContentResult.getData() != null && releaseContentResult.getData().size() > 0) {
                        CommonDetailShowModel title = new CommonDetailShowModel();
                        title.setType(4097);
                        showModels.add(title);
                        contentIds.add("1");
                        adapter.setSeeShow(true);
                        handleSuccess(releaseContentResult.getData());
                    }
                }
            }
        });

    }

    /**
     * Each article adds its docid to contentIds and a row of type 4098 to showModels in the same
     * order, then the adapter is refreshed once.
     */
    private void handleSuccess(List<ArticleInfo> contentList) {
        recyclerView.setVisibility(View.VISIBLE);
        for (ArticleInfo articleInfo : contentList) {
            contentIds.add(articleInfo.getDocid());
            CommonDetailShowModel articleShow = new CommonDetailShowModel();
            articleShow.setType(4098);
            articleShow.setArticleModel(articleInfo);
            showModels.add(articleShow);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The WebView is destroyed and the field cleared, then the cache manager is asked to prepare a
     * fresh one for the next detail page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        x5WebView.destroy();
        x5WebView = null;
        SysWebViewCacheManager.getInstance().prepareNewWebView();
    }

    /**
     * 点赞动画：
     */
    protected void showLikeAnim() {
        baseLikeAnimLayout.setVisibility(View.VISIBLE);
        lottieView.setAnimation("like_anim.json");
        lottieView.playAnimation();
    }

    /**
     * 收藏动画：
     */
    protected void showCollectAnim() {
        baseLikeAnimLayout.setVisibility(View.VISIBLE);
        lottieView.setAnimation("collect_anim.json");
        lottieView.playAnimation();
    }

    /**
     * Has no thread mode, so it runs on the posting thread; only an event whose add is 1 plays the
     * animation.
     */
    @Subscribe
    public void onLikeAnimPlay(AddLikeEvent event) {
        if (event.add == 1) {
            showLikeAnim();
        }
    }

    /**
     * Only events for this docId resize the WebView: full screen width, and height times density,
     * so 800 at density 2.75 gives 2200 px.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHeight(WebviewHeightEvent event) {
        if (docId.equals(event.docId)) {
            Logger.e("======getHeight", "---------" + event.height);
            x5WebView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (event.height * getResources().getDisplayMetrics().density)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio and clears isPlay, so the next voice tap starts from voiceUrl again instead
        // of resuming.
        x5WebView.onPause();
        newsMediaPlayer.stopPlay();
        newsMediaPlayer.isPlay=false;
    }

}
