/*
 * Shows half-screen-width picture cards whose image, labels and tap target depend on the model's
 * src: topics and columns, live rooms, or media accounts. onBindViewHolder sizes the card, resets
 * the two label views, then takes the branch for the src. Each branch binds the image, fills the
 * texts and installs a listener that routes to the matching screen. getLiveStatus derives a live
 * room's label from the current time, and getInfo builds the page-view log record sent when an H5
 * live room is opened.
 */
package com.evterio.news.page.list.items.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.model.MediaNumInfo;
import com.evterio.news.model.Model;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.page.topic.TopicDetailActivity;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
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
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.util.ArrayList;
import java.util.List;

public class SmallPicsAdapter extends RecyclerView.Adapter<SmallPicsAdapter.SmallViewHolder> {
    List<Model> models;
    public List<Model> getModels() {
        if(models == null) {
            models = new ArrayList<>();
        }
        return models;
    }

    /**
     * The first call adopts the caller's list; later calls append to it rather than replace it.
     */
    public void setModels(List<Model> models) {
        if(this.models == null) {
            this.models = models;
        }else {
            this.models.addAll(models);
        }

    }

    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.fehome_commonlist_smallpics_item, null);
        return new SmallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmallViewHolder holder, int position) {
        // 修改item的布局
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.flItem.getLayoutParams();
        // Width is half the screen width less 22dp, and height keeps 16:9 in integer math: on a
        // 1080px screen where dp2px(22) returns 66, width is 474 and height is 4266/16 = 266.
        layoutParams.width = DPUtils.getScreenWidth(holder.itemView.getContext()) / 2 - DPUtils.dp2px(22);
        layoutParams.height = (layoutParams.width * 9)/16;
        holder.flItem.setLayoutParams(layoutParams);

        // A src other than "2", "3", "4" or "5" matches no branch below, so only the sizing and
        // label visibility are set for it.
        Model model = models.get(position);
        // Both labels are made visible first because the topic branch hides itemTitle and the
        // media branch hides tvType; a recycled holder would otherwise keep them hidden.
        holder.itemTitle.setVisibility(View.VISIBLE);
        holder.tvType.setVisibility(View.VISIBLE);
        String src = model.getSrc();
        // json数据的来自于专题
        if("3".equals(src) || "4".equals(src)) {
            // Sources "3" and "4" share this branch and differ only in the tvType label and in the
            // last argument of TopicDetailActivity.launch, which is true only for "3".
            TopicInfoModel topicInfoModel = model.getTopicInfoModel();
            // URLs that UrlUtils.isGif accepts go to the GIF binder. Others are requested at the
            // size getLoadedImageSize gives for 640 and passed to bindRoundImage with 3 as the
            // last argument.
            if(UrlUtils.isGif(topicInfoModel.getThumbnailUrl())){
                ImageBinder.bindGifFromNet(holder.bigPicImage, topicInfoModel.getThumbnailUrl(), R.drawable.default_img);
            }else{
                ImageBinder.bindRoundImage(holder.bigPicImage, ImageSizeUtils.getLoadedImageSize(topicInfoModel.getThumbnailUrl(), 640), R.drawable.default_img, 3);
            }
            if("3".equals(src)){
                holder.tvType.setText("专题");
            }else{
                holder.tvType.setText("栏目");
            }
            holder.itemTitle.setVisibility(View.GONE);
            holder.itemTitle.setText(topicInfoModel.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The route depends first on the outer URL. Without one, a specialType of
                    // "person" opens the person topic screen with the person fields in a bundle,
                    // and any other value opens the topic detail screen. With one, the URL and
                    // topic fields go to JumpUtils.
                    String  specialType = topicInfoModel.getSpecialType();
                    if(TextUtils.isEmpty(topicInfoModel.getOuterUrl())) {
                        if("person".equals(specialType)) {
                            String companyId = topicInfoModel.getCompanyId();
                            String topicId = topicInfoModel.get_id();
                            String personName = topicInfoModel.getPersonName();
                            String personHead = topicInfoModel.getPersonHead();
                            String personBiography = topicInfoModel.getPersonBiography();
                            String personDescription = topicInfoModel.getPersonDescription();
                            Bundle bundle = new Bundle();
                            bundle.putString("TOPIC_ID", topicId);
                            bundle.putString("TOPIC_USER_HEAD", personHead);
                            bundle.putString("TOPIC_USER_NAME", personName);
                            bundle.putString("TOPIC_USER_BIO", personBiography);
                            bundle.putString("TOPIC_USER_DES", personDescription);
                            bundle.putString("TOPIC_COMPANYID", companyId);
                            Router.launchPersonTopicDetailsActivity(view.getContext(), bundle, false);
                        }else {
                            TopicDetailActivity.launch(view.getContext(), topicInfoModel.get_id(), topicInfoModel.getUserName(), topicInfoModel.getCuserId(), topicInfoModel.getCompanyId(), topicInfoModel.getName(), topicInfoModel.getRemark(), topicInfoModel.getThumbnailUrl(), "3".equals(src));
                        }
                    }else {
                        SkipData data = new SkipData();
                        data.srcLink = topicInfoModel.getOuterUrl();
                        data.title = topicInfoModel.getName();
                        data.imageUrl = topicInfoModel.getThumbnailUrl();
                        data.userName = topicInfoModel.getUuserName();
                        data.userId = topicInfoModel.getCuserId();
                        data.companyId = topicInfoModel.getCompanyId();
                        JumpUtils.jumpFormModel(view.getContext(), data, false);
                    }
                }
            });
        }else if("2".equals(src)){ // json数据来自于直播
            // Live rooms get the room name as title and a status label from getLiveStatus computed
            // at bind time, so the label only changes when the item is bound again.
            LiveInfoModel liveInfoModel = model.getLiveInfoModel();
            if(UrlUtils.isGif(liveInfoModel.getListImg())){
                ImageBinder.bindGifFromNet(holder.bigPicImage, liveInfoModel.getListImg(), R.drawable.default_img);
            }else{
                ImageBinder.bindRoundImage(holder.bigPicImage, ImageSizeUtils.getLoadedImageSize(liveInfoModel.getListImg(), 640), R.drawable.default_img, 3);
            }

            holder.itemTitle.setText(liveInfoModel.getRoomName());
            holder.tvType.setText(getLiveStatus(liveInfoModel.getStartTime(), liveInfoModel.getEndTime()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The skin type is set from the room's template before routing, even when the
                    // type matches none of the cases below and nothing is launched.
                    String type = liveInfoModel.getType();
                    String liveTemplate = liveInfoModel.getLiveTemplate();
                    String viewType = liveInfoModel.getViewType();
                    SkinUtils.setSkinType(liveTemplate);
                    // These five entries go to every live screen; the H5 case adds the page URL,
                    // title and description.
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", liveInfoModel.get_id());
                    bundle.putString("roomName", liveInfoModel.getRoomName());
                    bundle.putString("IS_OPEN", liveInfoModel.getIsOpen());
                    bundle.putString("LIVE_STATUS", liveInfoModel.getLiveStatus());
                    bundle.putString("START_TIME", liveInfoModel.getStartTime());
                    // Stream rooms pick the screen by viewType: "landscape" gets the small-screen
                    // audience screen, and any other value, null included, gets the vertical one.
                    if("stream".equals(type)) {
                        // 流直播
                        if("landscape".equals(viewType)) {
                            // 流直播的横屏和竖屏
                            Router.launchAudienceSmallScreenActivity(view.getContext(), bundle, false);
                        }else {
                            Router.launchVerticalAudientRoomActivity(view.getContext(), bundle, false);
                        }
                    }else if ("H5".equals(type)){
                        // H5 直播
                        bundle.putString("WEB_URL", liveInfoModel.getH5url());
                        bundle.putString("WEB_TITLE", liveInfoModel.getRoomName());
                        bundle.putString("WEB_DESC", liveInfoModel.getDesc());
                        Router.launchWebViewActivity(view.getContext(), bundle, false);
                        // Only the H5 route logs a page view here, using the record built by
                        // getInfo.
                        IService.getService(ILog.class).addActionLogByPv(getInfo(liveInfoModel));
                    }else if("imgText".equals(type)) {
                        Router.launchPictureAndTextLiveActivity(view.getContext(), bundle, false);
                    }
                }
            });
        }else if("5".equals(src)){ // json数据来自于媒体号
            // Media accounts show the nickname as title and hide tvType; the bundle adds
            // IS_ZF_OR_QIYE set to "no", which the route in ItemColorfulAdapter does not send.
            MediaNumInfo mediaNumInfo = model.getMediaNumInfo();
            if(UrlUtils.isGif(mediaNumInfo.getThumbnail())){
                ImageBinder.bindGifFromNet(holder.bigPicImage, mediaNumInfo.getThumbnail(), R.drawable.default_img);
            }else{
                ImageBinder.bindRoundImage(holder.bigPicImage, ImageSizeUtils.getLoadedImageSize(mediaNumInfo.getThumbnail(), 640), R.drawable.default_img, 3);
            }
            holder.itemTitle.setText(mediaNumInfo.getNickname());
            holder.tvType.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   Bundle bundle = new Bundle();
                   bundle.putString("MEDIA_NUM_ID", mediaNumInfo.get_id());
                   bundle.putString("FANS_ID", mediaNumInfo.getFansId());
                   bundle.putString("IS_ZF_OR_QIYE", "no");
                   Router.launchMediaNumDetailActivity(view.getContext(), bundle);
                }
            });

        }

    }
    /**
     * 直播埋点
     */
    private StatisticsInfo getInfo(LiveInfoModel model) {
        // A null model yields an empty record without reading the user service.
        if(model == null) {
            return new StatisticsInfo();
        }
        StatisticsInfo info = new StatisticsInfo();
        info.docId = model.get_id();
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        // A null or empty company id falls back to OnAirConsts.COMPANY_ID, since TextUtils.isEmpty
        // treats both alike.
        info.docCompanyId = TextUtils.isEmpty(model.getCompanyId()) ? OnAirConsts.COMPANY_ID : model.getCompanyId();
        // docType comes from getDocType(-1), and source, type, pageId and watchSource are fixed
        // strings that are the same for every room.
        info.docType = StatisticsInfo.getDocType(-1);
        info.title = model.getRoomName();
        info.type = "videoLive";
        info.pageId = "liveDetails";
        info.docUserId = model.getCuserId();
        info.userName = model.getCuserName();
        info.watchSource = "0";
        return info;
    }

    private String getLiveStatus(String startTime, String endTime){
        // Each call reads the clock, so the label reflects the moment of binding. The start check
        // runs first, so a room that has not begun gets the first label even if its end time is
        // also past.
        String currentTime = UtilsTools.getCurrentTime();
        if(UtilsTools.compareTwoTime(currentTime, startTime)){ //  currentTime < startTime
            return "预告";
        }else if(UtilsTools.compareTwoTime(endTime, currentTime)){ // endTime < currentTime
            return "回看";
        }else { // 直播中
            return "直播中";
        }
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    /**
     * Caches the card frame, image and two label views; flItem's parent in the layout must be a
     * LinearLayout for the cast in onBindViewHolder.
     */
    public class SmallViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout flItem;
        private ImageView bigPicImage;
        private TextView itemTitle;
        private TextView tvType;
        public SmallViewHolder(View view) {
            super(view);
            flItem = view.findViewById(R.id.fl_small_item);
            bigPicImage = view.findViewById(R.id.bigPicImage);
            itemTitle = view.findViewById(R.id.itemTitle);
            tvType = view.findViewById(R.id.type);
        }
    }

}
