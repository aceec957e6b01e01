/*
 * Binds a list row that shows a horizontal strip of cards for either topic or live-room entries,
 * under a header label chosen by whichever setter is called. Each setter clears the strip,
 * inflates one card per model, sets margins and the image, and stores the model as the card's tag.
 * Clicks on a card come back to onClick, which uses the tag's runtime type to choose a destination
 * screen and the extras it receives. The src value from setSrc only affects how a topic without an
 * outer link is opened.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.page.topic.TopicDetailActivity;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.SkinUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.util.List;

public class ItemHoriPicsView extends LinearLayout implements View.OnClickListener {
    /**
     * Holds one inflated card per list entry; both setters empty it before adding new cards, so
     * cards from an earlier bind never remain next to new ones.
     */
    private LinearLayout horiPicsContent;
    private TextView typeName;
    /**
     * Read only in onClick: a value of "3" passes true as the last argument to
     * TopicDetailActivity.launch, while null or any other value passes false.
     */
    private String src;

    public ItemHoriPicsView(Context context) {
        this(context, null);
    }

    public ItemHoriPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        inflate(context, R.layout.fehome_commonlist_item_horipics, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));

        horiPicsContent = findViewById(R.id.horiPicsContent);
        typeName = findViewById(R.id.typeName);
        // The header colour is applied once here, so it does not follow later changes to the main
        // text colour until the view is built again.
        typeName.setTextColor(MainColorUtils.getMainTextColor(getContext()));

    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * 设置专题数据
     */
    public void setTopicData(List<TopicInfoModel> topicInfos) {
        // A null or empty list returns without touching the view, so the header text and cards
        // from a previous bind stay visible.
        if (topicInfos != null && topicInfos.size() > 0) {
            typeName.setVisibility(VISIBLE);
            typeName.setText("专题推荐");
            horiPicsContent.removeAllViews();

            // The counter only tells the first card apart, so that it alone gets a left margin.
            int i = 0;
            for (TopicInfoModel data : topicInfos) {
                View v = inflate(getContext(), R.layout.fehome_commonlist_horipic_topicitem_layout, null);
                RelativeLayout containerLayout = v.findViewById(R.id.containerLayout);
                ImageView picView = v.findViewById(R.id.picView);
                TextView topicTitle = v.findViewById(R.id.topicTitle);
                // This cast requires containerLayout's parent in the card layout to be a
                // LinearLayout; any other parent type throws ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                // Only the first card gets a 16dp left margin and every card gets a 16dp right
                // margin, so with three cards the strip reads 16, card, 16, card, 16, card, 16 and
                // the gaps are never doubled.
                if (i == 0) {
                    params.leftMargin = DPUtils.dp2px(16);
                } else {
                    params.leftMargin = DPUtils.dp2px(0);
                }

                params.rightMargin = DPUtils.dp2px(16);
                containerLayout.setLayoutParams(params);
                // GIFs are loaded from the URL unchanged, while other images go through
                // ImageSizeUtils with width 640 and are bound with rounding value 3.
                if (UrlUtils.isGif(data.getThumbnailUrl())) {
                    ImageBinder.bindGifFromNet(picView, data.getThumbnailUrl(), R.drawable.default_img);
                } else {
                    String bigImg = ImageSizeUtils.getLoadedImageSize(data.getThumbnailUrl(), 640) ;
                    ImageBinder.bindRoundImage(picView, bigImg,
                            R.drawable.default_img, 3);
                }
                topicTitle.setText(data.getName());
                // onClick reads this tag to decide both the model type and the route, so every
                // clickable card must carry its model.
                containerLayout.setTag(data);
                horiPicsContent.addView(v);
                containerLayout.setOnClickListener(this);
                i++;
            }
        }
    }

    /**
     * 设置直播数据
     */
    public void setLiveData(List<LiveInfoModel> liveInfos) {
        if (liveInfos != null && liveInfos.size() > 0) {
            typeName.setVisibility(VISIBLE);
            typeName.setText("直播推荐");
            horiPicsContent.removeAllViews();

            int i = 0;
            for (LiveInfoModel data : liveInfos) {
                View v = inflate(getContext(), R.layout.fehome_commonlist_horipic_live_item_layout, null);
                RelativeLayout containerLayout = v.findViewById(R.id.containerLayout);
                ImageView picView = v.findViewById(R.id.picView);
                TextView liveTitle = v.findViewById(R.id.liveTitle);
                TextView type = v.findViewById(R.id.type);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                if (i == 0) {
                    params.leftMargin = DPUtils.dp2px(16);
                } else {
                    params.leftMargin = DPUtils.dp2px(0);
                }
                params.rightMargin = DPUtils.dp2px(16);
                containerLayout.setLayoutParams(params);
                if (UrlUtils.isGif(data.getListImg())) {
                    ImageBinder.bindGifFromNet(picView, data.getListImg(), R.drawable.default_img);
                } else {
                    ImageBinder.bindRoundImage(picView, ImageSizeUtils.getLoadedImageSize(data.getListImg(), 640),
                            R.drawable.default_img, 3);
                }
                liveTitle.setText(data.getRoomName());
                // The status text is worked out once, when the card is bound, from the current
                // device time, and is not refreshed while the card stays on screen.
                type.setText(getLiveStatus(data.getStartTime(), data.getEndTime()));
                containerLayout.setTag(data);
                horiPicsContent.addView(v);
                containerLayout.setOnClickListener(this);
                i++;
            }
        }
    }

    /**
     * Checks run in a fixed order: if compareTwoTime(now, start) is true the result is the preview
     * label; otherwise, if compareTwoTime(end, now) is true, it is the replay label; otherwise it
     * is the live label.
     */
    private String getLiveStatus(String startTime, String endTime) {
        String curTime = UtilsTools.getCurrentTime();
        if (UtilsTools.compareTwoTime(curTime, startTime)) {
            return "预告";
        } else {
            if (UtilsTools.compareTwoTime(endTime, curTime)) {
                return "回看";
            } else {
                return "直播中";
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only the cards' containers carry this id and this listener, so clicks from any other
        // view are ignored.
        if (view.getId() == R.id.containerLayout) {
            Object tag = view.getTag();

            if (tag instanceof TopicInfoModel) {
                TopicInfoModel data = (TopicInfoModel) tag;
                String specialType = data.getSpecialType();
                // An empty or null outer URL opens an in-app screen, chosen by the special type; a
                // non-empty one is handed to JumpUtils as a SkipData.
                if(TextUtils.isEmpty(data.getOuterUrl())) {
                    // Person topics go through the router with the person fields packed into a
                    // Bundle under fixed keys, which the receiving screen must read by the same
                    // names.
                    if("person".equals(specialType)) {
                        String companyId = data.getCompanyId();
                        String id = data.get_id();
                        String personName = data.getPersonName();
                        String personHead = data.getPersonHead();
                        String personBiography = data.getPersonBiography();
                        String personDescription = data.getPersonDescription();
                        Bundle bundle = new Bundle();
                        bundle.putString("TOPIC_ID", id);
                        bundle.putString("TOPIC_USER_HEAD", personHead);
                        bundle.putString("TOPIC_USER_NAME", personName);
                        bundle.putString("TOPIC_USER_BIO", personBiography);
                        bundle.putString("TOPIC_USER_DES", personDescription);
                        bundle.putString("TOPIC_COMPANYID", companyId);
                        Router.launchPersonTopicDetailsActivity(view.getContext(), bundle, false);
                    } else {
                        TopicDetailActivity.launch(view.getContext(), data.get_id(), data.getUserName(),
                                data.getCuserId(), data.getCompanyId(), data.getName(),
                                data.getRemark(), data.getThumbnailUrl(), "3".equals(src));
                    }
                }else {
                    SkipData skipData = new SkipData();
                    skipData.srcLink = data.getOuterUrl();
                    skipData.title = data.getName();
                    skipData.imageUrl = data.getThumbnailUrl();
                    skipData.userName = data.getUuserName();
                    skipData.userId = data.getCuserId();
                    skipData.companyId = data.getCompanyId();
                    JumpUtils.jumpFormModel(getContext(), skipData,false);
                }
            } else if (tag instanceof LiveInfoModel) {

                // Every live-room launch shares the room id, name, open flag, status and start
                // time extras, and each type branch then picks the screen.
                LiveInfoModel liveInfo = (LiveInfoModel) tag;
                String type = liveInfo.getType();
                String liveTemplate = liveInfo.getLiveTemplate();
                String viewType = liveInfo.getViewType();
                // The skin type is set before the type is checked, so a type that matches no
                // branch still changes the skin but opens nothing.
                SkinUtils.setSkinType(liveTemplate);
                Bundle intent = new Bundle();
                intent.putString("roomId", liveInfo.get_id());//房间号
                intent.putString("roomName", liveInfo.getRoomName());//房间名字
                intent.putString("IS_OPEN", liveInfo.getIsOpen());
                intent.putString("LIVE_STATUS", liveInfo.getLiveStatus());
                intent.putString("START_TIME", liveInfo.getStartTime());

                if ("stream".equals(type)) {
                    // For stream rooms, only the exact value "landscape" opens the small-screen
                    // audience page; any other view type, including null, opens the vertical room.
                    if ("landscape".equals(viewType)) {//跳转横屏
                        Router.launchAudienceSmallScreenActivity(view.getContext(), intent, false);
                    } else {//跳转竖屏
                        Router.launchVerticalAudientRoomActivity(view.getContext(),intent,false);
                    }

                } else if ("H5".equals(type)) {
                    intent.putString("WEB_URL", liveInfo.getH5url());
                    intent.putString("WEB_TITLE", liveInfo.getRoomName());
                    intent.putString("WEB_DESC", liveInfo.getDesc());
                    Router.launchWebViewActivity(view.getContext(),intent,false);

                    // A page-view action log is written only for H5 rooms; the other room types
                    // are not logged from here.
                    IService.getService(ILog.class).addActionLogByPv(getInfo(liveInfo));

                } else if ("imgText".equals(type)) {
                    Router.launchPictureAndTextLiveActivity(view.getContext(), intent, false);
                }
            } else {
                // Reached only when a container's tag is neither model type, such as a container
                // with no tag at all.
                ToastUtils.show("未知类型");
            }
        }
    }

    /**
     * Builds the page-view record for an H5 room; a null room gives an empty StatisticsInfo with
     * no fields filled in.
     */
    private StatisticsInfo getInfo(LiveInfoModel data) {
        if(data == null) {
            return new StatisticsInfo();
        }
        StatisticsInfo info = new StatisticsInfo();
        info.docId = data.get_id();
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        // An empty or null company id falls back to OnAirConsts.COMPANY_ID, so the record never
        // carries an empty company.
        info.docCompanyId = TextUtils.isEmpty(data.getCompanyId()) ? OnAirConsts.COMPANY_ID : data.getCompanyId();
        info.docType = StatisticsInfo.getDocType(-1);
        info.title = data.getRoomName();
        info.type = "videoLive";
        info.pageId = "liveDetails";
        info.docUserId = data.getCuserId();
        info.userName = data.getCuserName();
        info.watchSource = "0";

        return info;
    }
}
