/*
 * Shows a vertical banner of thumbnails inside a list and routes taps on them. loadData stores the
 * NewBannerInfo list and passes the thumbnail URLs, in the same order, to the BannerVerticalView
 * base. This view registers itself as the base's listener: currentSelect updates the caption and
 * the counter, and itemOnClick picks a destination from the item's src code, such as content, a
 * live room, a topic or an outer link, with an ad check when no code matches. Both callbacks index
 * the stored list by the position they receive, so loadData must run first.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.model.NewBannerInfo;
import com.evterio.news.page.topic.TopicDetailActivity;
import com.evterio.news.utils.JumpUtils;
import com.evterio.news.widget.BannerVerticalView;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.SkinUtils;

import java.util.List;

/**
 * 竖版banner
 */
public class ItemVerticalBanner extends BannerVerticalView implements BannerVerticalView.BannerListener{

    /**
     * Set by loadData; positions reported by the base index into this list.
     */
    private List<NewBannerInfo> newBannerInfos;

    public ItemVerticalBanner(Context context) {
        this(context, null);
    }

    public ItemVerticalBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses RecyclerView.LayoutParams because the banner is placed as a row of a RecyclerView.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setListener(this);
    }

    public void loadData(List<NewBannerInfo> newBannerInfos) {
        this.newBannerInfos = newBannerInfos;
        parseData();
    }

    private void parseData() {
        // The URL array keeps the order of the list, so banner position i maps back to
        // newBannerInfos.get(i). An empty list gives an empty array, and the list must not be
        // null.
        int size = newBannerInfos.size();
        String[] bannerDatas = new String[size];
        for (int i = 0 ; i < size; i++) {
            bannerDatas[i] = newBannerInfos.get(i).getThumbnail();
        }
        setBannerData(bannerDatas);
    }


    @Override
    public void itemOnClick(int pos) {

        NewBannerInfo info = newBannerInfos.get(pos);

        String srcStr = info.getSrc();
        String srcLinkStr = info.getSrclink();
        String contentDoc = info.getDocid();

        // Prefers the docid and falls back to the content id when the docid is empty; only the
        // topic branch ("3") uses this id.
        String id = TextUtils.isEmpty(contentDoc) ? info.getContentId() : contentDoc;
        if ("1".equals(srcStr)) {
            // For src "1", an empty srclink opens content detail by docid; any other srclink is
            // sent to JumpUtils as an outer link.
            if (TextUtils.isEmpty(srcLinkStr)) {
                // 内容
                JumpUtils.jumpDetailNew(getContext(), info.getDocid());
            } else {
                //外链
                SkipData skipData = new SkipData();
                skipData.srcLink = srcLinkStr;
                skipData.title = info.getTitle();
                skipData.imageUrl = info.getThumbnail();
                skipData.userName = info.getUserName();
                skipData.userId = info.getCuserId();
                skipData.companyId = info.getCompanyId();
                JumpUtils.jumpFormModel(getContext(), skipData, false);
            }
        } else if ("2".equals(srcStr)) {
            // 直播跳转
            String type = info.getType();
            String liveTemplate = info.getLiveTemplate();
            String viewType = info.getViewType();
            // The skin type is set from the live template before any launch. This happens for
            // every live type, including types that launch nothing.
            SkinUtils.setSkinType(liveTemplate);
            // The room id, name, open flag, live status and start time are shared by all live
            // screens; the H5 branch adds its web keys to the same bundle.
            Bundle bundle = new Bundle();
            bundle.putString("roomId", info.get_id());
            bundle.putString("roomName", info.getRoomName());
            bundle.putString("IS_OPEN", info.getIsOpen());
            bundle.putString("LIVE_STATUS", info.getLiveStatus());
            bundle.putString("START_TIME", info.getStartTime());
            // A stream opens the small-screen audience screen only when viewType is "landscape";
            // any other viewType, including null, opens the vertical room.
            if ("stream".equals(type)) {
                if ("landscape".equals(viewType)) {
                    // 视频,横屏
                    Router.launchAudienceSmallScreenActivity(getContext(), bundle, false);
                } else {
                    // 竖屏
                    Router.launchVerticalAudientRoomActivity(getContext(), bundle, false);
                }

            } else if ("H5".equals(type)) {
                // h5直播类型,跳转h5页面
                bundle.putString("WEB_URL", info.getH5url());
                bundle.putString("WEB_TITLE", info.getRoomName());
                bundle.putString("WEB_DESC", info.getDesc());
                Router.launchWebViewActivity(getContext(), bundle, false);
                // Of the live types, only H5 logs a page view, using the record built by getInfo.
                IService.getService(ILog.class).addActionLogByPv(getInfo(info));
            }else if ("imgText".equals(type)) {
                // 图文直播
                Router.launchPictureAndTextLiveActivity(getContext(), bundle, false);
            }
        } else if ("3".equals(srcStr)) {
            // 专题

            if (TextUtils.isEmpty(info.getOuterUrl())) {
                // 内链
                if ("person".equals(info.getSpecialType())) {
                    //个人专题

                    String companyId = info.getCompanyId();//专题所属机构
                    // For a person topic, the person's head image, name, biography and description
                    // travel in the bundle together with the topic id and company id.
                    String personHead = info.getPersonHead();
                    String personDescription = info.getPersonDescription();
                    String personBiography = info.getPersonBiography();
                    String userName = info.getPersonName();

                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", id);
                    bundle.putString("TOPIC_USER_HEAD", personHead);
                    bundle.putString("TOPIC_USER_NAME", userName);
                    bundle.putString("TOPIC_USER_BIO", personBiography);
                    bundle.putString("TOPIC_USER_DES", personDescription);
                    bundle.putString("TOPIC_COMPANYID", companyId);

                    Router.launchPersonTopicDetailsActivity(getContext(), bundle, false);

                } else {
                    // 专题
                    TopicDetailActivity.launch(getContext(), id,  info.getUserName(), info.getCuserId(),
                            info.getCompanyId(), info.getTitle(), "", info.getThumbnail(), true);
                }
            } else {
                // 外链
                SkipData skipData = new SkipData();
                skipData.srcLink = info.getOuterUrl();
                skipData.title = info.getTitle();
                skipData.imageUrl = info.getThumbnail();
                skipData.userName = info.getUserName();
                skipData.userId = info.getCuserId();
                skipData.companyId = info.getCompanyId();
                JumpUtils.jumpFormModel(getContext(), skipData, false);
            }
            
        } else if("9".equals(srcStr)){
            // Src "9" passes the outer URL to JumpUtils without checking whether it is empty.
            SkipData skipData = new SkipData();
            skipData.srcLink = info.getOuterUrl();
            skipData.title = info.getTitle();
            skipData.imageUrl = info.getThumbnail();
            skipData.userName = info.getUserName();
            skipData.userId = info.getCuserId();
            skipData.companyId = info.getCompanyId();
            JumpUtils.jumpFormModel(getContext(), skipData, false);
        }else if (info.isAdv()) {
            Bundle bundle = new Bundle();
            bundle.putString("WEB_URL", info.getH5url());
            Router.launchWebViewActivity(getContext(), bundle, false);
            IService.getService(ILog.class).addAdvLog(info.getPutid());
        }
    }

    @Override
    public void currentSelect(int pos) {

        // Updates the caption and counter for the newly shown item. The counter is one-based, so
        // pos 2 with size 5 reads "3/5".
        NewBannerInfo info = newBannerInfos.get(pos);
        if (info != null) {
            bannerDesc.setText(info.getTitle());
            // The font size is read again on each selection, so the caption follows the current
            // app font setting.
            int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
            bannerDesc.setTextSize(currentFontSize);
            indecatorText.setText((pos + 1) + "/" + size);
        }

    }




    /**
     * A null item gives an empty record. An empty company id falls back to OnAirConsts.COMPANY_ID.
     */
    private StatisticsInfo getInfo(NewBannerInfo mLiveRoomInfo) {
        if (mLiveRoomInfo == null) {
            return new StatisticsInfo();
        }
        StatisticsInfo info = new StatisticsInfo();
        info.docId = mLiveRoomInfo.get_id();
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = TextUtils.isEmpty(mLiveRoomInfo.getCompanyId()) ? OnAirConsts.COMPANY_ID : mLiveRoomInfo.getCompanyId();
        info.docType = StatisticsInfo.getDocType(-1);
        info.title = mLiveRoomInfo.getRoomName();
        info.type = "videoLive";
        info.pageId = "liveDetails";
        info.docUserId = mLiveRoomInfo.getCuserId();
        info.userName = mLiveRoomInfo.getCuserName();
        info.watchSource = "0";
        return info;
    }
}
