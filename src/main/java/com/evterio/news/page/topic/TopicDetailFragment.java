/*
 * Shows one topic's detail page: a 16:9 header image, a collapsing title bar, a description that
 * can be folded to three lines, a share button, and a child list of the topic's content.
 * newInstance packs the caller's values into the arguments, and onCreateView copies them into
 * fields and builds the views. getDetails then asks TopicDetailsApi for fresh details and
 * overwrites those fields with the server's values before it adds the child fragment. Sharing, its
 * statistics and the share counter all read the same fields, so they use the server values once
 * the response has arrived and the argument values before that. isTopic picks both the request
 * address and which child fragment fills the content area.
 */
package com.evterio.news.page.topic;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.evterio.news.R;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.page.persontopic.TopicListFragment;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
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

/**
 * 专题详情
 */
public class TopicDetailFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreateView reads back.
     */
    private static final String TOPIC_ID = "TOPIC_ID";
    private static final String TOPIC_USER_NAME = "TOPIC_USER_NAME";
    private static final String TOPIC_USER_ID = "TOPIC_USER_ID";
    private static final String TOPIC_COMPANY_ID = "TOPIC_COMPANY_ID";
    private static final String TOPIC_TITLE = "TOPIC_TITLE";
    private static final String TOPIC_DESC = "TOPIC_DESC";
    private static final String TOPIC_IMAGE = "TOPIC_IMAGE";
    private static final String IS_TOPIC = "IS_TOPIC";

    private String topicId;
    private String userName;
    private String userId;
    private String doCompanyId;
    private String titleStr;
    private String descStr;
    private String imageUrl;
    /**
     * Set only in the getDetails callback, from the company id, so doShare and its copy action
     * pass null here until that response arrives.
     */
    private String productId;

    private Toolbar toolbar;
    private ImageView topicImage;
    private LinearLayout describe_parent;
    private TextView describe;
    private TextView expandTip;
    private ImageView ivShare;
    /**
     * True while the description is folded to three lines. The toggle in initViews reads and flips
     * it, and the layout check in getDetails sets its first value.
     */
    private boolean isClose = false;
    private boolean isTopic = true;

    /**
     * This is the only place the arguments are set, and onCreateView uses getArguments() without a
     * null check, so the fragment has to be built through this method.
     */
    public static TopicDetailFragment newInstance(String topicId, String userName, String userId, String companyId, String name, String desc, String imageUrl, boolean isTopic) {
        Bundle bundle = new Bundle();
        TopicDetailFragment fragment = new TopicDetailFragment();
        bundle.putString(TOPIC_ID, topicId);
        bundle.putString(TOPIC_USER_NAME, userName);
        bundle.putString(TOPIC_USER_ID, userId);
        bundle.putString(TOPIC_COMPANY_ID, companyId);
        bundle.putString(TOPIC_TITLE, name);
        bundle.putString(TOPIC_DESC, desc);
        bundle.putString(TOPIC_IMAGE, imageUrl);
        bundle.putBoolean(IS_TOPIC, isTopic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fehome_fragment_topic_detail_layout, viewGroup, false);
        topicId = getArguments().getString(TOPIC_ID);
        userName = getArguments().getString(TOPIC_USER_NAME);
        userId = getArguments().getString(TOPIC_USER_ID);
        doCompanyId = getArguments().getString(TOPIC_COMPANY_ID);
        titleStr = getArguments().getString(TOPIC_TITLE);
        descStr = getArguments().getString(TOPIC_DESC);
        imageUrl = getArguments().getString(TOPIC_IMAGE);
        isTopic = getArguments().getBoolean(IS_TOPIC);
        // The fields must be filled first, since initViews sets the title from titleStr and
        // setBgHeight loads imageUrl.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        describe_parent = view.findViewById(R.id.describe_parent);
        describe = view.findViewById(R.id.describe);
        expandTip = view.findViewById(R.id.expandTip);

        expandTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When folded, the line cap is lifted and the tip offers to fold again; when
                // unfolded, the text is capped at three lines and the tip offers to expand. The
                // flag is flipped afterwards so it matches what was just drawn.
                if (isClose) {
                    expandTip.setText("收起");
                    describe.setMaxLines(Integer.MAX_VALUE);
                } else {
                    expandTip.setVisibility(View.VISIBLE);
                    expandTip.setText("展开");
                    describe.setMaxLines(3);
                }
                isClose = !isClose;
            }
        });

        toolbar.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        topicImage = view.findViewById(R.id.topicImage);
        ivShare = view.findViewById(R.id.iv_share);
        CollapsingToolbarLayout collapsingToolbarLayout = view.findViewById(R.id.collapsingLayout);
        collapsingToolbarLayout.setContentScrimColor(MainColorUtils.getMainColor(getActivity()));
        collapsingToolbarLayout.setTitle(titleStr);

        // The same font is used for the collapsed and expanded title, so the title keeps one
        // typeface while the bar collapses.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.gb2312);
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        // Runs after topicImage is found, because it resizes that view; it shows the argument
        // image until getDetails loads the thumbnail.
        setBgHeight();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });

        // Started last, once every view field the callback touches has been assigned.
        getDetails();
    }

    /**
     * 获取专题详情
     */
    private void getDetails() {
        new TopicDetailsApi(topicId).queryTopicContent(isTopic, new TopicDetailsApi.TopicContentListener() {
            @Override
            public void getTopicDetails(TopicInfoModel topicDetailsModel) {
                // The response can arrive after the fragment has left its activity. Returning here
                // avoids touching views and the child fragment manager once the fragment is no
                // longer added.
                if (!isAdded()) return;
                // A null model means the request failed. The argument values then stay in the
                // fields, but the content area below is still filled.
                if (null != topicDetailsModel) {
                    doCompanyId = topicDetailsModel.getCompanyId();
                    userName = topicDetailsModel.getUserName();
                    userId = topicDetailsModel.getCuserId();
                    titleStr = topicDetailsModel.getName();
                    descStr = topicDetailsModel.getDescribe();
                    if (!TextUtils.isEmpty(topicDetailsModel.getDescribe())) {
                        describe_parent.setVisibility(View.VISIBLE);
                        describe.setText(descStr);
                        // The line count is only known after layout, so the check is posted to run
                        // once the new text has been measured.
                        describe.post(new Runnable() {
                            @Override
                            public void run() {
                                // A text of three or more lines, for example five, is folded to
                                // three and shows the expand tip. A two-line text hides the tip
                                // and stays unfolded.
                                if (describe.getLineCount() >= 3) {
                                    expandTip.setVisibility(View.VISIBLE);
                                    expandTip.setText("展开");
                                    describe.setMaxLines(3);
                                    isClose = true;
                                } else {
                                    expandTip.setVisibility(View.GONE);
                                    isClose = false;
                                }
                            }
                        });

                    } else {
                        describe_parent.setVisibility(View.GONE);
                    }
                    ImageBinder.bind(topicImage, topicDetailsModel.getThumbnailUrl(), R.drawable.default_img);
                }
                // Uses whichever company id is current: the server's, or the argument's if the
                // response was null.
                productId = OnAirConsts.getProductId(doCompanyId);
                if (isTopic) {
                    // commitAllowingStateLoss lets the add go through even if the activity state
                    // was already saved when the response came back.
                    getChildFragmentManager().beginTransaction().add(R.id.contentView,
                            TopicDetailTabFragment.newInstance(topicId)).commitAllowingStateLoss();
                } else {
                    // Reset to the first tab before the single list page is added.
                    RippleApi.getInstance().setTabPosition(0);
                    getChildFragmentManager().beginTransaction().add(R.id.contentView,
                            TopicListFragment.newInstance(topicId, doCompanyId, true, false, 0)).commitAllowingStateLoss();
                }
            }
        });
    }

    private void setBgHeight() {
        // The cast requires the image's parent to be a FrameLayout. Height is 9/16 of the screen
        // width with integer division: a 1080 px width gives 9720 / 16 = 607 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topicImage.getLayoutParams();
        layoutParams.width = DPUtils.getScreenWidth(getActivity());
        layoutParams.height = layoutParams.width * 9 / 16;
        topicImage.setLayoutParams(layoutParams);
        ImageBinder.bind(topicImage, imageUrl, R.drawable.default_img);
    }

    /**
     * 分享
     */
    private void doShare() {
        ShareInfo info = new ShareInfo();
        info.shareTopic = true;
        info.imgUrl = imageUrl;
        info.copyShow = true;
        info.reportShow = false;
        info.title = titleStr;
        // The link is the H5 topic address for this kind of content followed by the topic id; the
        // copy action rebuilds the same string.
        info.pathUrl = CommonApi.getH5TopicUrl(isTopic, doCompanyId, productId) + topicId;
        //增加监听
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                // start only logs the chosen channel; only onSuccess raises the share count.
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
                String url = CommonApi.getH5TopicUrl(isTopic, doCompanyId, productId) + topicId;
                CopyUtils.copy(getActivity(), url);
                ToastUtils.show("复制成功");
                // A copy is logged as a share under the COPY channel, but it does not call
                // addShareCount.
                shareUploadLog(IShare.Platform.COPY);
            }
        });
        IService.getService(IShare.class).share(getActivity(), info);
    }

    /**
     * 分享加一
     */
    private void addShareCount() {
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = topicId;
        supportInfo.name = titleStr;
        supportInfo.type = "content";
        supportInfo.countType = "share";
        supportInfo.sid = "";
        supportInfo.ACTION = 2;
        // Asks the interact service to add one share to this topic's count, with no callback.
        IService.getService(IInteract.class).addOneCount(supportInfo, 1, null);
    }

    /**
     * Builds the statistics record from the current fields, so once getDetails has run it reports
     * the values from the server response.
     */
    private StatisticsInfo getInfo() {
        StatisticsInfo info = new StatisticsInfo();
        info.docId = topicId;
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = doCompanyId;
        info.docType = StatisticsInfo.getDocType(-4);
        info.title = titleStr;
        info.type = "special";
        info.pageId = "specialList";
        info.docUserId = userId;
        info.userName = userName;
        return info;
    }

    /*分享上报*/
    private void shareUploadLog(IShare.Platform platform) {
        // Each report takes a fresh record from getInfo and adds only the channel that the
        // platform maps to.
        StatisticsInfo info = getInfo();
        info.shareChannel = StatisticsInfo.getShareChannel(platform);
        IService.getService(ILog.class).addActionLogByShare(info);
    }
}
