/*
 * Shows one item, either a topic or a live room, as a picture and a title, and opens the matching
 * screen when the picture is tapped. setData stores the item's src and its model, and the click
 * listener set up at construction reads those same fields later, so a tap before any setData does
 * nothing. A src of "3" marks a topic; any other value, null included, marks a live room. Topics
 * open a person page, a topic detail page or an outside link, and live rooms open a player, a web
 * page or an image-and-text page, chosen by the room's type.
 */
package com.evterio.news.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.model.Model;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.page.topic.TopicDetailActivity;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.SkinUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

public class NewTopicItemView  extends FrameLayout {

    private ImageView ivPic;
    private TextView tvTitle;
    /**
     * Written only by setData; it decides both what gets bound and which branch a tap follows.
     */
    private String src;
    /**
     * Each model is replaced only when setData takes its branch, so the model from the other
     * branch keeps its earlier value.
     */
    private LiveInfoModel liveInfoModel;
    private TopicInfoModel topicInfoModel;

    public NewTopicItemView(Context context) {
        this(context, null);
    }

    public NewTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full-width, wrap-content params are set here, before any parent adds the view.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflates the layout with this view as root, so the lookups below find its children;
        // setListener needs ivPic, so it has to come after them.
        inflate(context, R.layout.layout_new_topic_item_view, this);
        ivPic = findViewById(R.id.item_image);
        tvTitle = findViewById(R.id.item_title);
        setListener();
    }

    private void setListener() {
        // Only the picture takes clicks; the title has no listener.
        ivPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("3".equals(src)) {//跳转话题
                    if(topicInfoModel != null){
                        String userPageSdk = topicInfoModel.getSpecialType();
                        // An empty or null outer URL means an in-app page; otherwise the link is
                        // handed to JumpUtils with the topic's name, thumbnail and owner ids.
                        if(TextUtils.isEmpty(topicInfoModel.getOuterUrl())) {
                            // Special type "person" opens the person topic page; TOPIC_ID carries
                            // the topic's _id and TOPIC_COMPANYID its company id.
                            if("person".equals(userPageSdk)) {
                                String specialId = topicInfoModel.getCompanyId();
                                String specialUuid = topicInfoModel.get_id();
                                String title = topicInfoModel.getPersonName();
                                String avatar = topicInfoModel.getPersonHead();
                                String shortDes = topicInfoModel.getPersonBiography();
                                String longDes = topicInfoModel.getPersonDescription();
                                Bundle bundle = new Bundle();
                                bundle.putString("TOPIC_ID", specialUuid);
                                bundle.putString("TOPIC_USER_HEAD", avatar);
                                bundle.putString("TOPIC_USER_NAME", title);
                                bundle.putString("TOPIC_USER_BIO", shortDes);
                                bundle.putString("TOPIC_USER_DES", longDes);
                                bundle.putString("TOPIC_COMPANYID", specialId);
                                Router.launchPersonTopicDetailsActivity(view.getContext(), bundle, false);
                            } else {
                                // The last argument is always true here, since this branch only
                                // runs when src is "3".
                                TopicDetailActivity.launch(view.getContext(), topicInfoModel.get_id(),
                                        topicInfoModel.getUserName(), topicInfoModel.getCuserId(), topicInfoModel.getCompanyId(),
                                        topicInfoModel.getName(), topicInfoModel.getRemark(), topicInfoModel.getThumbnailUrl(),
                                        "3".equals(src));
                            }
                        } else {
                            SkipData skipData = new SkipData();
                            skipData.srcLink = topicInfoModel.getOuterUrl();
                            skipData.title = topicInfoModel.getName();
                            skipData.imageUrl = topicInfoModel.getThumbnailUrl();
                            skipData.userName = topicInfoModel.getUuserName();
                            skipData.userId = topicInfoModel.getCuserId();
                            skipData.companyId = topicInfoModel.getCompanyId();
                            JumpUtils.jumpFormModel(getContext(), skipData, false);
                        }
                    }
                } else {//跳转直播
                    if(liveInfoModel != null){
                        String type = liveInfoModel.getType();//直播类型（stream=视频直播，imgText=图文直播）
                        String liveTemplate = liveInfoModel.getLiveTemplate();
                        String liveDirection = liveInfoModel.getViewType();
                        // The skin type is set from the live template before the type check, so it
                        // changes even when the type matches none of the three below and no screen
                        // opens.
                        SkinUtils.setSkinType(liveTemplate);
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", liveInfoModel.get_id());
                        bundle.putString("roomName", liveInfoModel.getRoomName());
                        bundle.putString("IS_OPEN", liveInfoModel.getIsOpen());
                        bundle.putString("LIVE_STATUS", liveInfoModel.getLiveStatus());
                        bundle.putString("START_TIME", liveInfoModel.getStartTime());
                        if("stream".equals(type)) {
                            // Only a view type of exactly "landscape" gets the small-screen
                            // player; any other value, null included, opens the vertical room.
                            if ("landscape".equals(liveDirection)) {
                                //横屏
                                Router.launchAudienceSmallScreenActivity(view.getContext(), bundle, false);
                            } else {
                                Router.launchVerticalAudientRoomActivity(view.getContext(), bundle, false);
                            }
                        } else if("H5".equals(type)) {
                            // Only the H5 branch adds web fields to the shared room bundle.
                            bundle.putString("WEB_URL", liveInfoModel.getH5url());
                            bundle.putString("WEB_TITLE", liveInfoModel.getRoomName());
                            bundle.putString("WEB_DESC", liveInfoModel.getDesc());
                            Router.launchWebViewActivity(getContext(), bundle, false);
                            // Of the live types, only H5 logs a page view, built by getInfo from
                            // the same room.
                            IService.getService(ILog.class).addActionLogByPv(getInfo());
                        } else if("imgText".equals(type)) {
                            Router.launchPictureAndTextLiveActivity(view.getContext(), bundle, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the page-view record for the current live room, or an empty StatisticsInfo when there
     * is no room. For example, a room with an empty company id is logged under
     * OnAirConsts.COMPANY_ID instead.
     */
    private StatisticsInfo getInfo() {
        if (liveInfoModel == null) {
            return new StatisticsInfo();
        }
        StatisticsInfo info = new StatisticsInfo();
        info.docId = liveInfoModel.get_id();

        info.source = "dazzle";

        // The viewer's id is read from the user-data service at tap time, not when the item was
        // bound.
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = !TextUtils.isEmpty(liveInfoModel.getCompanyId()) ? liveInfoModel.getCompanyId() : OnAirConsts.COMPANY_ID;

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
     * model must not be null, since its src is read first.
     */
    public void setData(Model model){
        src = model.getSrc();
        if("3".equals(src)) {//话题
            topicInfoModel = model.getTopicInfoModel();
            // When the inner model is null, the image and title keep whatever an earlier setData
            // put there.
            if (topicInfoModel != null) {
                // GIF thumbnails use the GIF binder and others the plain one; both show
                // default_img as the placeholder.
                if (UrlUtils.isGif(topicInfoModel.getThumbnailUrl())) {
                    ImageBinder.bindGifFromNet(ivPic, topicInfoModel.getThumbnailUrl(), R.drawable.default_img);
                } else {
                    ImageBinder.bind(ivPic, topicInfoModel.getThumbnailUrl(), R.drawable.default_img);
                }
                tvTitle.setText(topicInfoModel.getName());
            }
        } else {//直播
            liveInfoModel = model.getLiveInfoModel();
            if (liveInfoModel != null) {
                if (UrlUtils.isGif(liveInfoModel.getListImg())) {
                    ImageBinder.bindGifFromNet(ivPic, liveInfoModel.getListImg(), R.drawable.default_img);
                } else {
                    ImageBinder.bind(ivPic, liveInfoModel.getListImg(), R.drawable.default_img);
                }
                tvTitle.setText(liveInfoModel.getRoomName());
            }
        }
    }
}
