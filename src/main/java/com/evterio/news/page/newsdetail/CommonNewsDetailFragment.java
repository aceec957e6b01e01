/*
 * Shows one news article in a fragment. It takes a doc id from its arguments, borrows a cached X5
 * WebView for the body and asks CommonNewsDetailApi for the detail JSON. That API's listener fills
 * the header, starts the media-account lookups, hands the JSON to the page's JavaScript and asks
 * for the app config, whose reply decides whether page views and the recommended list load. Like,
 * collect, follow, comment and share actions each call a service or HTTP endpoint, and the bottom
 * bar is redrawn from the reply. Comments open in a slide-up panel, and replies go through
 * CommentDialog with a target taken from beComment and lzComment. EventBus registration in
 * onCreateView and unregistration in onDestroy bracket the two subscribers.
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
import com.evterio.news.utils.WebViewCacheManager;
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
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通模式的新闻详情页
 */

public class CommonNewsDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Taken from WebViewCacheManager keyed by docId in initViews and placed in webViewContainer.
     * Its height is set from WebviewHeightEvent. onDestroy destroys it and sets it to null, so the
     * onResume and onPause calls rely on the fragment not outliving that point.
     */
    private WebView x5WebView;
    private Toolbar toolbar;
    private TextView title;
    private TextView time;
    private TextView mediaViewCount;
    private TextView focus;
    private TextView viewCount;
    private TextView wordType;
    private ImageView moreAction;
    private ImageView companyPic;

    private AppBarLayout appBarLayout;
    private LinearLayout companyInfoLayout;
    private LinearLayout mediaInfoLayout;
    private ImageView companyPicTop;
    private TextView companyNameTop;
    private TextView timeTop;
    private TextView focusTop;
    private TextView newsTitle;
    private TextView companyName;
    /**
     * Read from the fragment arguments in onCreateView. It keys every request on this page:
     * detail, like, collect, browse history, comment count, voice and page views. It also filters
     * which WebviewHeightEvent is applied.
     */
    private String docId;
    /**
     * Author id from the detail reply: userid, or cuserId when that is empty. It is the follow
     * target, the media profile id, the like sid, and the docUserId sent to comments and logs.
     */
    private String mediaId;
    private TextView tvNewsSoucre;
    private TextView tvNewsTime;
    private LinearLayout llNewsPv;

    private RelativeLayout like_layout;
    private NumImageView likePic;
    private TextView tvPingLun;//评论
    private NumImageView ivPingLun;//评论数
    private RelativeLayout comment_layout;
    private ImageView focusPic;
    private ImageView sharePic;
    private RelativeLayout wordTypeLayout;

    private SlideUp slideUp;
    private CommentTreeListLayout commentLayout;
    private View emptyView2;

    private RecyclerView recyclerView;
    private CommonNewsDetailAdapter adapter;

    /**
     * Set only from getCompanyid(). It feeds OnAirConsts.getProductId and every H5 detail url
     * built on this page.
     */
    private String companyId;
    /**
     * Starts as getCompanyid() and falls back to getCompanyId() when that is empty. It goes to the
     * app-config query, the comment bundle and the statistics logs.
     */
    private String docCompanyId;
    private String productId;
    /**
     * Follow state of the author, written only by focusStatus. The follow buttons read it to
     * choose between cancelFocus and addFocus on the API.
     */
    private boolean isFocused;
    /**
     * True only when the app config's relatedShow is "yes"; it gates queryReleaseContent.
     */
    private boolean relativeShow;
    private String srcContent = "";

    /**
     * Set per detail reply from the source and contentType checks. It switches the header layout,
     * the comment stype, the log type and source, and the H5 url variant.
     */
    private boolean isMediaNum = false;
    private FrameLayout webViewContainer;
    private NewsMediaPlayer newsMediaPlayer;
    private View rootView;
    private String thumbnail;
    /**
     * Target of the next CommentDialog. Null means a reply to the article itself; otherwise it
     * carries the comment id, the replied-to user and scid.
     */
    private BeComment beComment;
    /**
     * Top-level comment chosen inside the comment panel. Tapping the input copies it into
     * beComment. It is cleared when the panel closes or resets, so the next comment goes back to
     * the article.
     */
    private BeComment lzComment;
    private int commentSize = 0;
    private CommentDialog commentDialog;
    /**
     * Favorite (collection) state of this article. checkIsFocused, cancelFocus and a
     * collection-type addFocus write it, and the collect icon's tap reads it.
     */
    private boolean isCollected = false;
    /**
     * Like state last reported to supportCallback; it decides whether the next like tap adds or
     * cancels.
     */
    private boolean checkFlag = false;
    /**
     * Audio url from queryVoice. While it is empty the voice button stays hidden, so
     * player(voiceUrl) is only reachable with a value.
     */
    private String voiceUrl = "";
    private boolean isQueryRelatived = false;
    private String contentType;
    private String cbId;
    private String cbName;
    private DragFloatActionButton voiceBtn;
    private int articleType;
    private String mediaName;
    private View inputLayout;
    private View viewLine;


    private CommonNewsDetailApi commonNewsDetailApi;
    /**
     * Rows handed to CommonNewsDetailAdapter in showDetailPv. queryReleaseContent and
     * handleSuccess append to this same list, so the adapter sees the additions after
     * notifyDataSetChanged.
     */
    private List<CommonDetailShowModel> showModels;
    /**
     * Doc ids for the rows appended to showModels. It is recreated on each detail reply and
     * created again in showDetailPv if still null.
     */
    private List<String> contentIds;
    /**
     * Last like count from the interact service. It is sent back as countNum on the next add or
     * cancel, and every supportCallback success overwrites it.
     */
    private int currentSupportNum = 0;

    /**
     * The doc id is the only argument. onCreateView reads it from getArguments() without a null
     * check, so the fragment must be created through this factory.
     */
    public static CommonNewsDetailFragment newInstance(String docId) {
        CommonNewsDetailFragment fragment = new CommonNewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("docId", docId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the API object needs docId before its listener is set, and initViews runs
        // before any request, so reply callbacks that touch views find them assigned.
        View view = inflater.inflate(R.layout.news_fragment_commonnew_detail_layout, container, false);
        docId = getArguments().getString("docId");
        commonNewsDetailApi = new CommonNewsDetailApi(docId);
        commonNewsDetailApi.setListener(commonNewsDetailListener);
        initViews(view);
        addListener(view);
        queryContentByDocId();                     //获取新闻详情

        // Like state and the comment switch are checked for everyone. The favorite state is only
        // asked for when logged in; otherwise focusPic keeps its layout image.
        checkLike();
        checkBanned();
        boolean isLogined = IService.getService(IUserData.class).isLogined();
        if (isLogined) {
            checkIsFocused();                     //判断用户是否收藏
        }

        // Registered after the views exist because getHeight resizes x5WebView. onDestroy
        // unregisters, keeping the subscription to the view's lifetime.
        EventBus.getDefault().register(this);
        return view;
    }

    // 判断是否点赞
    private void checkLike() {
        IService.getService(IInteract.class).checkSupport(docId, supportCallback);
    }


    /**
     * Shared by checkLike, addLike and cancelLike. Each success path stores the count in
     * currentSupportNum and redraws the like icon. failed only re-enables like_layout, which the
     * like tap disabled to stop double requests.
     */
    private SupportCallback supportCallback = new SupportCallback() {
        @Override
        public void supportStatus(String id, boolean checked, int count) {
            currentSupportNum = count;
            updateLikepicStatus(checked, count);
        }

        @Override
        public void addSupportSuccess(int count) {
            // Adding a like records the refresh flag, the new count and liked=true in the
            // ViewCountApi singleton. The animation and the like log run only on add, never on
            // cancel.
            ViewCountApi.getInstance().setRefreshItem(true);
            ViewCountApi.getInstance().setViewCount(count);
            ViewCountApi.getInstance().setLiked(true);
            updateLikepicStatus(true, count);
            showLikeAnim();
            currentSupportNum = count;
            likeUploadLog();
        }

        @Override
        public void cancelSupportSuccess(int count) {
            // Cancelling mirrors the add path with liked=false, but plays no animation and writes
            // no log.
            ViewCountApi.getInstance().setRefreshItem(true);
            ViewCountApi.getInstance().setViewCount(count);
            ViewCountApi.getInstance().setLiked(false);
            updateLikepicStatus(false, count);
            currentSupportNum = count;
        }

        @Override
        public void failed(boolean isAdd) {
            like_layout.setEnabled(true);
        }
    };

    /**
     * checkFlag copies checked, so the next tap picks the opposite action. The badge shows the
     * count when positive, for example 12 shows "12"; 0 or a negative count hides it.
     */
    private void updateLikepicStatus(boolean checked, int count) {
        checkFlag = checked;
        like_layout.setEnabled(true);
        if (checked) {
            likePic.setImageResource(R.drawable.base_icon_like_select);
        } else {
            likePic.setImageResource(R.drawable.base_icon_like);
        }
        if (count > 0) {
            likePic.showPoint(count + "");
        } else {
            likePic.hidePoint();
        }
    }

    private void queryContentByDocId() {
        commonNewsDetailApi.queryContentByDocId();
    }

    private CommonNewsDetailApi.CommonNewsDetailListener commonNewsDetailListener = new CommonNewsDetailApi.CommonNewsDetailListener() {
        @Override
        public void onDetailInfoSuccess(String json) {
            Log.d("TAG", "/queryContentByDocId: " + json);
            ContentDetailResult result = JSONObject.parseObject(json, ContentDetailResult.class);
            if (result != null && result.getCode() == 0) {
                String source = result.getData().getSrc();
                contentType = result.getData().getContentType();
                // Media-account mode holds when either the source matches that string or
                // contentType is "official". Any other combination resets it to false.
                if ("媒体号".equals(source) || "official".equals(contentType)) {//媒体号
                    isMediaNum = true;
                } else {
                    isMediaNum = false;
                }
                thumbnail = result.getData().getThumbnail();
                mediaName = result.getData().getAuthor();

                // Recreated on every detail reply, so ids from an earlier load are dropped before
                // recommendations add new ones.
                contentIds = new ArrayList<>();
                companyId = result.getData().getCompanyid();
                // Only the first cibiao entry supplies the word-type tag. When the list is empty
                // or null, cbId and cbName keep their previous values, null on first load.
                if (result.getData().getCibiao() != null && result.getData().getCibiao().size() > 0) {
                    cbId = result.getData().getCibiao().get(0).getCbid();
                    cbName = result.getData().getCibiao().get(0).getCbname();
                }
                articleType = result.getData().getArticleType();
                docCompanyId = result.getData().getCompanyid();
                if (TextUtils.isEmpty(docCompanyId)) {
                    docCompanyId = result.getData().getCompanyId();
                }
                mediaId = result.getData().getUserid();
                if (TextUtils.isEmpty(mediaId)) {
                    mediaId = result.getData().getCuserId();
                }
                // Media accounts need two more lookups, the profile and the follow state. Both
                // answer through onMediaNumInfo and focusStatus. The follow buttons are hidden
                // when the logged-in user id equals mediaId, since a user cannot follow themself.
                if (isMediaNum) {
                    commonNewsDetailApi.queryMediaNumDetail(mediaId);
                    commonNewsDetailApi.queryFocus(mediaId);
                    if (IService.getService(IUserData.class).getUserId().equals(mediaId)) {//登录用户即作者,不显示关注按钮
                        focus.setVisibility(View.GONE);
                        focusTop.setVisibility(View.GONE);
                    } else {
                        focus.setVisibility(View.VISIBLE);
                        focusTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Ordinary articles show the word-type tag only when a tag name exists; media
                    // accounts skip this, and initTitle hides the whole tag row for them.
                    if (!TextUtils.isEmpty(cbName)) {
                        wordType.setVisibility(View.VISIBLE);
                        wordType.setText(cbName);
                    } else {
                        wordType.setVisibility(View.GONE);
                    }
                }
                // productId is resolved from the article's company before initTitle sends the
                // app-config query and the page-view log.
                productId = OnAirConsts.getProductId(companyId);
                initTitle(result.getData(), json);
            }
        }

        @Override
        public void onMediaNumInfo(String json) {
            MediaNumberDetailResult result = JSONObject.parseObject(json, MediaNumberDetailResult.class);
            if (result != null && result.getCode() == 0) {
                companyName.setText(result.getData().getColorfulCloudName());
                companyNameTop.setText(result.getData().getColorfulCloudName());
                title.setText(result.getData().getColorfulCloudName());
                // Seeds the follower count that focusStatus later moves by one on each follow
                // change.
                currentFocusCount = result.getData().getVolumeOfFollowed();
                timeTop.setText(currentFocusCount + "粉丝");
                ImageBinder.bind(companyPic, result.getData().getThumbnail(), R.drawable.default_img);
                ImageBinder.bind(companyPicTop, result.getData().getThumbnail(), R.drawable.default_img);
            }
        }

        @Override
        public void focusStatus(boolean shouldUpdate, boolean focused) {
            isFocused = focused;
            updateFocusBtn(focused);
            if (shouldUpdate) {
                if (isFocused) {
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

        @Override
        public void showDetailPv(DocDetailPageBean bean) {
            if ("yes".equals(bean.getPvShow())) {
                queryPvUv();
            }
            relativeShow = "yes".equals(bean.getRelatedShow());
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


    private int currentFocusCount;

    //更新关注按钮状态、文字对应的点击事件
    private void updateFocusBtn(boolean isFocused) {
        FocusStateChageUtil.getInstance().setFocusStateChange(true);
        FocusStateChageUtil.getInstance().setCurrentFocusState(isFocused);
        if (isFocused) {
            focus.setText("已关注");
            focusTop.setText("已关注");
            focus.setTextColor(getActivity().getResources().getColor(R.color.main_gray_color));
            focus.setBackgroundResource(R.drawable.news_focus_btn_selected_bg);
            focusTop.setTextColor(getActivity().getResources().getColor(R.color.main_gray_color));
            focusTop.setBackgroundResource(R.drawable.news_focustop_btn_selected_bg);
        } else {
            focus.setText("关注");
            focusTop.setText("关注");
            focus.setTextColor(getActivity().getResources().getColor(R.color.white));
            focus.setBackgroundResource(R.drawable.news_focus_btn_normal_bg);
            focusTop.setTextColor(getActivity().getResources().getColor(R.color.white));
            focusTop.setBackgroundResource(R.drawable.news_focus_btn_normal_bg);

        }
    }

    /**
     * Fetches the page-view count for docId. Only a code-0 reply shows the count row, the media
     * view count and the divider. An error is ignored, leaving them hidden.
     */
    private void queryPvUv() {
        String url = Api.queryPvUv();
        Map<String, String> params = new HashMap<>();
        params.put("beCountId", docId);
        params.put("token", "TOKEN");
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/queryPvUv: " + data);
                JSONObject object = JSONObject.parseObject(data);
                if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
                    // The data object is used without a null check once code is 0.
                    JSONObject pvUvObject = object.getJSONObject("data");
                    llNewsPv.setVisibility(View.VISIBLE);
                    mediaViewCount.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    int pv = pvUvObject.getInteger("pv");
                    // pv counts this view too: pvUploadLog logged it before the config answer that asks for pv.
                    viewCount.setText(pv + "");
                    mediaViewCount.setText(pv + "阅读");
                    // Publishes pv to ViewCountApi after both labels show it.
                    ViewCountApi.getInstance().setRefreshViewCount(pv);
                }

            }

            @Override
            public void onResponseError(Throwable e) {

            }
        });
    }

    /**
     * Fed from three places: the comment-count reply, its error path (0) and the comment panel's
     * updateCommentList. A positive count shows the badge, for example 3 shows "3", and
     * ViewCountApi always gets the comment flag and the number.
     */
    public void updateCommentSize(int commentSize) {
        this.commentSize = commentSize;
        Log.d("TAG", "comment size ;" + commentSize);
        if (commentSize > 0) {
            ivPingLun.showPoint(commentSize + "");
        } else {
            ivPingLun.hidePoint();
        }
        ViewCountApi.getInstance().setComment(true);
        ViewCountApi.getInstance().setCommentNum(this.commentSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        getCommentSizeTaskNew();
        x5WebView.onResume();
    }

    /**
     * 获取评论总数
     */
    private void getCommentSizeTaskNew() {
        CommentApi.getCommentSizeTaskNew(docId, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                JSONObject object = JSONObject.parseObject(data);
                if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
                    JSONObject dataObject = object.getJSONObject("data");
                    int num = dataObject.getInteger("num");
                    updateCommentSize(num);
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

    /**
     * A null model returns before the app config and the page-view log are sent. hasVoice of -1
     * hides the voice button; any other value asks the server for an audio url.
     */
    private void initTitle(ContentDetailModel model, String json) {
        if (model == null) {
            return;
        }
        if (model.getHasVoice() == -1) {
            voiceBtn.setVisibility(View.GONE);
        } else {
            queryVoice();
        }
        cDetail = model.getCDetail();
        srcContent = model.getSrcontent();
        newsTitle.setText(model.getTitle());
        companyInfoLayout.setVisibility(View.GONE);
        String source = model.getSource();
        // An empty source hides the source label and falls back to a generic toolbar title;
        // otherwise the source is both label and title.
        if (TextUtils.isEmpty(source)) {
            tvNewsSoucre.setVisibility(View.GONE);
            title.setText("文章详情");
        } else {
            tvNewsSoucre.setVisibility(View.VISIBLE);
            tvNewsSoucre.setText("" + source);
            title.setText("" + source);
        }
        String pushtime = model.getPushtime();
        tvNewsTime.setText(RelativeDateFormat.format(pushtime));
        // Media accounts show the author block with a follower count. That count is 0 until
        // onMediaNumInfo arrives, unless a follow change has already moved it.
        if (isMediaNum) {
            wordTypeLayout.setVisibility(View.GONE);
            mediaInfoLayout.setVisibility(View.VISIBLE);
            companyName.setText(model.getAuthor());
            time.setText(RelativeDateFormat.format(model.getPushtime()));
            companyNameTop.setText(model.getAuthor());
            timeTop.setText(currentFocusCount + "粉丝");
        } else {
            wordTypeLayout.setVisibility(View.VISIBLE);
            mediaInfoLayout.setVisibility(View.GONE);

        }

        // Each detail load records a browse-history entry. addFocus sends "browse" to the browse
        // endpoint and ignores its reply, since only "collection" replies are parsed.
        addFocus("browse");//添加到我的-浏览历史
        // The full detail reply is re-serialized and passed to getDetailsSuccess in the WebView
        // page, which renders the body. The null callback drops any return value.
        JSONObject detailObject = JSONObject.parseObject(json);
        if (detailObject != null) {
            x5WebView.evaluateJavascript("getDetailsSuccess(" + detailObject.toJSONString() + ")", null);//传值到JS中
        }

        // 获取应用配置
        commonNewsDetailApi.queryAppConfig(docCompanyId, productId);

        //添加上报
        pvUploadLog();
    }


    /**
     * CDetail section of the last detail model, stored by initTitle.
     */
    ContentDetailModel.CDetailBean cDetail;

    //播报语音
    private void queryVoice() {
        // Posts the doc id and takes data.url from a code-0 reply. A missing data object leaves
        // voiceUrl as it was, and any non-zero code or request error hides the button.
        String url = Api.broadcastContent();
        JSONObject param = new JSONObject();
        param.put("docid", docId);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                JSONObject object = JSONObject.parseObject(data);
                if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
                    if (object.containsKey("data")) {
                        if (object.getJSONObject("data") != null) {
                            voiceUrl = object.getJSONObject("data").getString("url");
                        }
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
            public void onResponseError(Throwable e) {
                e.printStackTrace();
                voiceBtn.setVisibility(View.GONE);
            }
        });
    }

    private void addListener(View view) {
        // The toolbar uses the app main color, and its navigation icon finishes the whole
        // activity, not just this fragment.
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Collapsing shows the compact author row instead of the title, but only for media
        // accounts. Expanding always restores the title. Other states change nothing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    companyInfoLayout.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态

                    if (isMediaNum) {
                        companyInfoLayout.setVisibility(View.VISIBLE);
                        title.setVisibility(View.GONE);
                    }
                }
            }
        });

        // These views share the fragment's onClick, which branches on view id. The like button is
        // wired separately through bindSingleClick.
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
        // Logged-out taps go to login. Otherwise like_layout is disabled until supportCallback
        // re-enables it, and checkFlag picks cancel or add.
        ViewUtils.bindSingleClick(view, R.id.like_layout, new ViewUtils.SingleOnClicklistener() {
            @Override
            public void onClick(View v) {
                boolean isLogined = IService.getService(IUserData.class).isLogined();
                if (!isLogined) {
                    Router.launchLoginActivity(getActivity());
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

        // The player is obtained with the activity. Its listener swaps the voice icon between the
        // animated and static image whenever playback starts or pauses.
        newsMediaPlayer = NewsMediaPlayer.getMediaPlayer(getActivity());
        newsMediaPlayer.setPlayerListener(new NewsMediaPlayer.PlayerListener() {
            @Override
            public void onPlayOrPause(boolean isPlaying) {
                playBtn(isPlaying);
            }
        });

    }


    private void initViews(View view) {
        // The comment panel is built first. Its visibility listener reads emptyView2 only when an
        // event fires, by which time the assignment below has run.
        baseLikeAnimLayout = view.findViewById(com.zenbefen.evterio.base.R.id.baseLikeAnimLayout);
        rootView = view.findViewById(R.id.rootView);
        commentLayout = view.findViewById(R.id.commentLayout);
        int screenHeight = DPUtils.getScreenHeight(getActivity());
        // The panel is given the full screen height and starts invisible. SlideUp starts hidden at
        // the bottom, with a touch area of two thirds of the screen; for example a 1920 px screen
        // gives 1280 px.
        commentLayout.setViewWH(screenHeight);
        commentLayout.setVisibility(View.INVISIBLE);
        slideUp = new SlideUpBuilder(commentLayout)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        Log.d("TAG", "percent: " + percent);
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {

                        // Hiding the panel clears lzComment and disables rootView. Showing it
                        // enables rootView and the dim overlay that closes the panel on tap.
                        if (visibility == View.GONE) {
                            emptyView2.setVisibility(View.GONE);
                            rootView.setEnabled(false);
                            lzComment = null;
                        } else {
                            rootView.setEnabled(true);
                            emptyView2.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .withTouchableAreaPx(screenHeight * 2 / 3)
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withGesturesEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        lottieView = view.findViewById(com.zenbefen.evterio.base.R.id.lottieView);
        inputLayout = view.findViewById(R.id.inputLayout);
        emptyView2 = view.findViewById(R.id.emptyView2);
        toolbar = view.findViewById(R.id.toolbar);
        title = view.findViewById(R.id.title);
        moreAction = view.findViewById(R.id.moreAction);
        companyPic = view.findViewById(R.id.companyPic);
        newsTitle = view.findViewById(R.id.newsTitle);
        companyName = view.findViewById(R.id.companyName);
        time = view.findViewById(R.id.time);
        mediaViewCount = view.findViewById(R.id.media_viewCount);
        viewLine = view.findViewById(R.id.view_line);
        focus = view.findViewById(R.id.focus);
        webViewContainer = view.findViewById(R.id.webViewContainer);
        recyclerView = view.findViewById(R.id.recyclerView);

        // A vertical list with an empty adapter. Rows only appear after showDetailPv attaches
        // showModels and recommendations are appended.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonNewsDetailAdapter();
        recyclerView.setAdapter(adapter);


        appBarLayout = view.findViewById(R.id.appBarLayout);
        companyInfoLayout = view.findViewById(R.id.companyInfoLayout);
        mediaInfoLayout = view.findViewById(R.id.mediaInfoLayout);
        companyPicTop = view.findViewById(R.id.companyPicTop);
        companyNameTop = view.findViewById(R.id.companyNameTop);
        timeTop = view.findViewById(R.id.timeTop);
        focusTop = view.findViewById(R.id.focusTop);

        viewCount = view.findViewById(R.id.viewCount);//浏览量

        wordType = view.findViewById(R.id.wordType);//牍型
        tvNewsSoucre = view.findViewById(R.id.tv_media_source);//文章来源
        tvNewsTime = view.findViewById(R.id.tv_news_time);//文章发布时间
        like_layout = view.findViewById(R.id.like_layout);
        likePic = view.findViewById(R.id.likePic);
        tvPingLun = view.findViewById(R.id.editview1);
        ivPingLun = view.findViewById(R.id.commentPic);
        comment_layout = view.findViewById(R.id.comment_layout);
        focusPic = view.findViewById(R.id.focusPic);
        sharePic = view.findViewById(R.id.sharePic);
        wordTypeLayout = view.findViewById(R.id.wordTypeLayout);
        llNewsPv = view.findViewById(R.id.ll_news_pv);
        // The WebView comes from the cache manager for this doc id. onDestroy destroys it and asks
        // the manager to prepare a new one.
        x5WebView = WebViewCacheManager.getInstance().acquireWebViewInternal(getActivity(), docId);
        webViewContainer.addView(x5WebView);
        // The overlay is hidden when any animation ends, so the like and collect animations share
        // one layout.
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

        tvPingLun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users go to login. Otherwise the reply target becomes the top-level
                // comment picked in the panel, and a reply to the user's own comment is refused
                // before the dialog opens.
                boolean login = IService.getService(IUserData.class).isLogined();
                if (login) {
                    CommonNewsDetailFragment.this.beComment = lzComment;
                    if (beComment != null) {
                        if (IService.getService(IUserData.class).getUserId().equals(beComment.getBeCommentedId())) {
                            ToastUtils.show("不能回复自己~");
                            return;
                        }
                    }
                    showCommentDialog();
                } else {
                    Router.launchLoginActivity(view.getContext());
                }
            }
        });

        //评论组件
        commentLayout.setCloseListener(new CommentTreeListLayout.CloseListener() {
            @Override
            public void close() {
                // Closing from inside the panel clears the target, hides the overlay and slides
                // the panel down.
                lzComment = null;
                emptyView2.setVisibility(View.GONE);
                slideUp.hide();
            }
        });

        commentLayout.setResetBeComment(new CommentTreeListLayout.ResetBeComment() {
            @Override
            public void resetBeComment() {
                lzComment = null;
            }
        });

        // rootView stays disabled while the panel is hidden; showComments and hideComments toggle
        // it.
        rootView.setEnabled(false);
        voiceBtn = view.findViewById(R.id.voiceBtn);
        voiceBtn.setImageResource(R.drawable.news_audio_icon);
        voiceBtn.setOnClickListener(this);
        // secondCreateComment replies directly to the tapped comment, keeping its scid.
        // setLzCommentInfo only stores a top-level target, using the comment's own id as scid.
        // updateCommentList forwards the new total to the badge.
        commentLayout.setCommentListCallBack(new CommentTreeListLayout.CommentListCallBack() {
            @Override
            public void secondCreateComment(CommentInfo info) {
                beComment = new BeComment();
                beComment.setPid(info.getCommentId());
                beComment.setBeCommentedId(info.getDoCommentId());
                beComment.setBeCommentedName(info.getDoCommentName());
                beComment.setScid(info.getScid());
                showCommentDialog();
            }

            @Override
            public void setLzCommentInfo(CommentInfo info) {
                lzComment = new BeComment();
                lzComment.setPid(info.getCommentId());
                lzComment.setBeCommentedId(info.getDoCommentId());
                lzComment.setBeCommentedName(info.getDoCommentName());
                lzComment.setScid(info.getCommentId());
            }

            @Override
            public void updateCommentList(int commentSize, int replySize, String type) {
                updateCommentSize(commentSize);
            }
        });
    }

    /**
     * 展示评论弹框
     */
    private void showCommentDialog() {
        // The dialog is built from beComment as it stands now, so setting the target must happen
        // before this call.
        commentDialog = CommentDialog.newInstance(buidlBundle());
        commentDialog.show(getChildFragmentManager(), "COMMENT");
        commentDialog.setListener(resultListener);
    }

    /**
     * Builds the CommentDialog arguments. Without a target, pid is docId with empty target fields
     * and secondComment false. With one, commentId, target id, name and scid are set and
     * secondComment is true. stype and source follow media-account mode, for example "mthContent"
     * and "official" for a media account.
     */
    private Bundle buidlBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("sid", docId);

        boolean isSecond = false;
        String title = isMediaNum ? "mthContent" : "content";

        if (beComment == null) {
            bundle.putString("pid", docId);
            bundle.putString("beCommentedId", "");
            bundle.putString("beCommentedName", "");
        } else {
            isSecond = true;
            bundle.putString("commentId", beComment.getPid());
            bundle.putString("beCommentedId", beComment.getBeCommentedId());
            bundle.putString("beCommentedName", beComment.getBeCommentedName());
            bundle.putString("scid", beComment.getScid());
        }
        bundle.putBoolean("secondComment", isSecond);
        bundle.putString("stype", title);
        bundle.putString("title", newsTitle.getText().toString());
        // The link is the H5 detail url for this company, product and mode, followed directly by
        // docId.
        bundle.putString("commentLink", CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + docId);
        bundle.putBoolean("oldInterface", false);
        bundle.putString("companyId", companyId);
        bundle.putString("productId", productId);
        bundle.putString("sourceType", "0");
        bundle.putString("docCompanyId", docCompanyId);
        bundle.putString("docUserId", mediaId);
        bundle.putString("source", isMediaNum ? "official" : "dazzle");
        bundle.putString("pageId", "articleDetails");
        bundle.putString("docType", "article");
        bundle.putString("userName", mediaName);
        return bundle;
    }

    /**
     * 查询评论开关
     */
    private void checkBanned() {
        // Sends a list holding only this doc id. A non-empty data array means comments are closed
        // for it: the input is disabled with a closed hint. An empty array, or a failed request,
        // goes on to the user mute check; a non-zero code changes nothing.
        String url = Api.queryArticleIsNoComment();
        List<String> ids = new ArrayList<>();
        ids.add(docId);
        JSONObject param = new JSONObject();
        param.put("docids", ids);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                JSONObject object = JSONObject.parseObject(data);
                if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
                    JSONArray dataArray = object.getJSONArray("data");
                    if (dataArray != null && dataArray.size() > 0) {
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

    private void isNoComment() {
        //一键禁言
        boolean login = IService.getService(IUserData.class).isLogined();
        if (login) {
            IService.getService(IUserData.class).querySpeakStatus(new CallBack() {
                @Override
                public void status(boolean status) {
                    if (status) {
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

    private void checkIsFocused() {
        // Asks whether this article is in the user's favorites, using docId as the followed id.
        // data.checkFlag sets isCollected and the collect icon, and errors are only logged.
        String focusUrl = CommonApi.isFocus();

        JSONObject param = new JSONObject();
        param.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        param.put("timeStamp", System.currentTimeMillis());
        param.put("beFollowedId", docId);
        DefaultHttpManager.getInstance().postJsonStringForData(2, focusUrl, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "" + data);
                JSONObject object = JSONObject.parseObject(data);
                if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
                    isCollected = object.getJSONObject("data").getBoolean("checkFlag");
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


    @Override
    public void onClick(View v) {
        // Dispatches all taps registered in addListener and initViews by view id.
        int id = v.getId();
        if (id == R.id.emptyView2) {
            hideComments();
        } else if (id == R.id.comment_layout) {
            // The comment button toggles the panel: it opens when hidden and closes when visible.
            if (!slideUp.isVisible()) {
                showComments();
            } else {
                hideComments();
            }
        } else if (id == R.id.focusPic) {
            //判断用户是否登陆了
            boolean isLogined = IService.getService(IUserData.class).isLogined();
            if (!isLogined) {
                //跳转到登陆界面
                Router.launchLoginActivity(v.getContext());
            } else {
                // Collect requires login, then removes or adds the favorite depending on the last
                // known state.
                if (isCollected) {
                    cancelFocus();
                } else {
                    addFocus("collection");
                }
            }
        } else if (id == R.id.sharePic || id == R.id.moreAction) {
            doShare(v);
        } else if (id == R.id.wordType) {
            // Opens the word-type H5 page with cbId appended, titled with cbName and using the
            // article thumbnail.
            String workMarkH5Url = CommonApi.getWorkMarkH5Url() + cbId;
            WebViewActivity.launch(v.getContext(), workMarkH5Url,cbName,thumbnail);
        } else if (id == R.id.companyPic || id == R.id.companyPicTop) {
            // Both avatar views open the author's profile, passing mediaId under both keys.
            Bundle bundle = new Bundle();
            bundle.putString("MEDIA_NUM_ID", mediaId);
            bundle.putString("FANS_ID", mediaId);
            Router.launchUserMediaNumDetailActivity(v.getContext(), bundle);
        } else if (id == R.id.focus || id == R.id.focusTop) {
            //关注
            //判断用户是否登陆了
            boolean login = IService.getService(IUserData.class).isLogined();
            if (!login) {
                //跳转到登陆界面
                Router.launchLoginActivity(v.getContext());
                return;
            }
            // The FocusChangeApi refresh flag is set before the request. The outcome arrives
            // through focusStatus, or through a failure toast.
            FocusChangeApi.getInstance().setRefreshItem(true);
            //取关和关注
            if (isFocused) {
                commonNewsDetailApi.cancelFocus(mediaId);
            } else {
                commonNewsDetailApi.addFocus(mediaId);
            }
        } else if (id == R.id.voiceBtn) {
            // While playing, the tap toggles pause. Otherwise playback starts from voiceUrl, which
            // onPause also falls back to by clearing isPlay.
            if (newsMediaPlayer.isPlay) {
                newsMediaPlayer.playOrPause();
            } else {
                newsMediaPlayer.player(voiceUrl);
            }
        }
    }

    private void playBtn(boolean isPlay) {
        if (isPlay) {
            // Playing shows the animated audio icon and pausing restores the static one; it is
            // called from the player listener.
            ImageBinder.bindLocalGif(voiceBtn, R.drawable.news_audio_play_gif, 0);
        } else {
            voiceBtn.setImageResource(R.drawable.news_audio_icon);
        }
    }

    /**
     * Only add sends sid as the author id; cancel leaves it out. Both send the last known count so
     * the service can report the new one.
     */
    private void addLike() {
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = docId;
        supportInfo.name = newsTitle.getText().toString();
        supportInfo.type = "content";
        supportInfo.countType = "support";
        supportInfo.sid = mediaId;//专栏作者ID
        supportInfo.countNum = currentSupportNum;
        supportInfo.companyId = companyId;
        supportInfo.productId = productId;
        IService.getService(IInteract.class).addSupportNew(supportInfo, supportCallback);
    }

    private void cancelLike() {
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = docId;
        supportInfo.name = newsTitle.getText().toString();
        supportInfo.type = "content";
        supportInfo.countType = "support";
        supportInfo.countNum = currentSupportNum;
        supportInfo.companyId = companyId;
        supportInfo.productId = productId;
        IService.getService(IInteract.class).cancelSupportNew(supportInfo, supportCallback);
    }

    /**
     * Does nothing if the panel is already showing. Before sliding up it hands the panel the
     * current comment total and the doc and author ids.
     */
    private void showComments() {
        if (!slideUp.isVisible()) {
            rootView.setEnabled(true);
            emptyView2.setVisibility(View.VISIBLE);
            commentLayout.setCommentsTotal(commentSize);
            commentLayout.setFirstDocData(docId, mediaId, true);
            slideUp.show();
        }
    }

    /**
     * Called from the overlay and the comment button. The panel's visibility listener also clears
     * lzComment once it reports GONE.
     */
    private void hideComments() {
        rootView.setEnabled(false);
        emptyView2.setVisibility(View.GONE);
        slideUp.hide();
    }

    /**
     * The share url is the H5 detail url plus docId, "&isNew=yes" and "&downloadTips=true". The
     * description is srcContent converted from HTML to plain text. The share, copy and report
     * listeners are registered on every call, before share opens.
     */
    private void doShare(View v) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imgUrl = thumbnail;
        shareInfo.copyShow = true;
        shareInfo.title = newsTitle.getText().toString();
        shareInfo.description = UtilsTools.Html2Text(srcContent);
        String prefixUrl = CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + docId + "&isNew=yes";
        shareInfo.pathUrl = prefixUrl + "&downloadTips=true";
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                // The share log is written when the channel is picked. The share count is only
                // added after a successful share.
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
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                // Copy builds the same url as the share path, puts it on the clipboard and logs it
                // as the copy channel.
                String prefixUrl = CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + docId + "&isNew=yes";
                String url = prefixUrl + "&downloadTips=true";
                CopyUtils.copy(getActivity(), url);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });
        IService.getService(IShare.class).addReportListener(new IShare.IReportListener() {
            @Override
            public void report() {
                // Reporting needs login; the dialog is tied to this company and doc.
                boolean login = IService.getService(IUserData.class).isLogined();
                if (!login) {
                    Router.launchLoginActivity(getActivity());
                } else {
                    ReportDialog dialog = new ReportDialog(getActivity());
                    dialog.setContentInfo(companyId, docId, ReportInfo.REPORT_ACTIONS);
                    dialog.show();
                }
            }
        });
        IService.getService(IShare.class).share((Activity) v.getContext(), shareInfo);
    }

    /**
     * Builds the shared statistics payload. A missing contentType is filled as "official" or
     * "normal" from media-account mode and stored in the field, so later calls reuse that value.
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
        // The log's doc type is derived from the detail's articleType.
        info.docType = StatisticsInfo.getDocType(articleType);
        info.title = newsTitle.getText().toString();
        info.type = isMediaNum ? "mthContent" : "content";//log 中type为content或者mthContent
        info.pageId = "articleDetails";
        info.docUserId = mediaId;
        info.userName = mediaName;
        return info;
    }

    /**
     * Page-view log, sent once per detail load from initTitle.
     */
    private void pvUploadLog() {
        IService.getService(ILog.class).addActionLogByPv(getInfo());
    }

    private void shareUploadLog(IShare.Platform channel) {
        StatisticsInfo info = getInfo();
        info.shareChannel = StatisticsInfo.getShareChannel(channel);
        IService.getService(ILog.class).addActionLogByShare(info);
    }

    //log 点赞
    private void likeUploadLog() {
        IService.getService(ILog.class).addActionLogByLike(getInfo());
    }

    //log 收藏
    private void keepUploadLog() {
        IService.getService(ILog.class).addActionLogByKeep(getInfo());
    }

    //log 关注
    private void attentionUploadLog() {
        IService.getService(ILog.class).addActionLogByAttention(getInfo());
    }

    /**
     * 添加分享量
     */
    private void addShareCount() {
        // Adds one share to the count with countType "share" and ACTION 2. No callback is passed,
        // so the result is not shown.
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = docId;
        supportInfo.name = newsTitle.getText().toString();
        supportInfo.type = "content";
        supportInfo.countType = "share";
        supportInfo.sid = "";//专栏作者ID
        supportInfo.ACTION = 2;
        //新的添加计数方法
        IService.getService(IInteract.class).addOneCount(supportInfo, 1, null);
    }

    /**
     * 取消收藏
     */
    private void cancelFocus() {
        // Removes this article from the user's favorites. Only a code-0 reply clears isCollected
        // and the icon, and a failed request shows a toast and keeps the state.
        String url = CommonApi.cancelFocus();
        JSONObject param = new JSONObject();
        param.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        param.put("timeStamp", System.currentTimeMillis());
        param.put("beFollowedId", docId);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e("TAG", "" + data);
                JSONObject object = JSONObject.parseObject(data);
                if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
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
     * Serves both browse history and favorites, choosing the endpoint by beFollowedType. The
     * others object carries the thumbnail, the H5 url and the author from companyNameTop; the
     * author is empty when that view still holds the literal compared there.
     */
    private void addFocus(final String beFollowedType) {

        JSONObject param = new JSONObject();
        param.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        param.put("timeStamp", System.currentTimeMillis() + "");
        param.put("beFollowedId", docId);
        param.put("beFollowedName", newsTitle.getText().toString());
        param.put("beFollowedType", beFollowedType);

        JSONObject others = new JSONObject();
        others.put("thumbnail", thumbnail);
        others.put("url", CommonApi.getNewsDetailsH5Url(companyId, productId, isMediaNum) + docId + "&isNew=yes");
        others.put("type", "CLOUDTYPE");
        others.put("author", "详情".equals(companyNameTop.getText().toString()) ? "" : companyNameTop.getText().toString());
        others.put("isNew", "yes");
        param.put("others", others);
        String addUrl;
        if ("browse".equals(beFollowedType)) {
            addUrl = CommonApi.addBrowse();
        } else {
            addUrl = CommonApi.addFocus();
        }

        Log.d("http", "url: " + addUrl);
        Log.d("http", "params: " + param.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, addUrl, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e("TAG", "" + data);
                // Only favorite replies are checked. A code-0 reply marks the article collected,
                // plays the collect animation and writes the keep log.
                if ("collection".equals(beFollowedType)) {
                    JSONObject object = JSONObject.parseObject(data);
                    if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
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

    //请求发布内容，推荐阅读
    private void queryReleaseContent() {
        // Requests recommended articles for this doc with the user's nickname. Only a non-empty
        // list changes the page: a type 4097 row is appended first, with "1" added to contentIds,
        // and then handleSuccess appends the articles.
        String url = Api.queryRecommend(companyId, productId);
        Map<String, String> map = new HashMap<>();
        map.put("docId", docId);
        map.put("userName", IService.getService(IUserData.class).getNickName());
        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/queryReleaseContent: " + data);
                ReleaseContentResult result = JSONObject.parseObject(data, ReleaseContentResult.class);
                if (result != null && result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
                    CommonDetailShowModel showAdsModel = new CommonDetailShowModel();
                    showAdsModel.setType(4097);
                    showModels.add(showAdsModel);
                    contentIds.add("1");
                    adapter.setSeeShow(true);
                    handleSuccess(result.getData());
                }
            }

            @Override
            public void onResponseError(Throwable e) {

                // A failed recommendation request is only logged, leaving the list hidden.
                Log.e("yzp", String.valueOf(e.getMessage()));
            }
        });
    }

    private void handleSuccess(List<ArticleInfo> articleInfos) {
        // Each article becomes a type 4098 row, and its doc id is added to contentIds in the same
        // order. The whole adapter is then refreshed.
        recyclerView.setVisibility(View.VISIBLE);
        for (ArticleInfo info : articleInfos) {
            contentIds.add(info.getDocid());
            CommonDetailShowModel showModel = new CommonDetailShowModel();
            showModel.setType(4098);
            showModel.setArticleModel(info);
            showModels.add(showModel);
        }
        adapter.notifyDataSetChanged();
    }


    String url = "";

    /**
     * After a posted comment the dialog closes and the panel refreshes, with mode 2 when a
     * top-level comment was targeted and mode 1 otherwise. The panel reopens and the badge count
     * is fetched again.
     */
    private CommentDialog.CommentResultListener resultListener = new CommentDialog.CommentResultListener() {
        @Override
        public void onSuccess() {
            commentDialog.dismiss();
            if (lzComment != null) {
                commentLayout.startRefesh(2);
            } else {
                commentLayout.startRefesh(1);
            }
            showComments();
            getCommentSizeTaskNew();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        x5WebView.destroy();
        x5WebView = null;
        WebViewCacheManager.getInstance().prepareNewWebView();
    }

    protected FrameLayout baseLikeAnimLayout;
    protected LottieAnimationView lottieView;

    /**
     * Shows the shared overlay and plays the like animation; the Lottie end listener hides the
     * overlay again.
     */
    protected void showLikeAnim() {
        baseLikeAnimLayout.setVisibility(View.VISIBLE);
        lottieView.setAnimation("like_anim.json");
        lottieView.playAnimation();
    }

    protected void showCollectAnim() {
        baseLikeAnimLayout.setVisibility(View.VISIBLE);
        lottieView.setAnimation("collect_anim.json");
        lottieView.playAnimation();
    }

    @Subscribe
    public void onLikeAnimPlay(AddLikeEvent event) {
        if (event.add == 1) {
            showLikeAnim();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHeight(WebviewHeightEvent event) {
        if (docId.equals(event.docId)) {
            Logger.e("======getHeight", "---------" + event.height);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (event.height * getResources().getDisplayMetrics().density));
            x5WebView.setLayoutParams(lp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        x5WebView.onPause();
        newsMediaPlayer.stopPlay();
        newsMediaPlayer.isPlay = false;
    }
}
