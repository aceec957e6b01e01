/*
 * Routes a push-notification payload to the screen it points at. jump chooses a path based on
 * whether ActivityCollector tracks any activity. With none, the raw JSON goes to the splash screen
 * under PUSH_MODEL. Otherwise jumpDetailsActivity parses it into a PushModel and dispatches on its
 * type to one of three lookups. Each lookup sends one request through DefaultHttpManager keyed by
 * the push docid and opens a screen only inside the asynchronous callback, so navigation happens
 * after the response arrives, not when jump returns.
 */
package com.evterio.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.live.model.LiveRoomInfo;
import com.evterio.live.model.LiveRoomInfoResult;
import com.evterio.news.model.TopicDetailsModel;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.network.Api;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.business.model.ContentDetailResult;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.PushModel;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ActivityCollector;
import com.zenbefen.evterio.base.utils.SkinUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so each call works solely from its own arguments.
 */
public class HandleJumpUtils {

    /**
     * Parses and reserializes the payload, so both branches receive fastjson's normalized form of
     * the same object. An activity count above zero means there is a screen stack to open details
     * on. At zero, the payload travels with the splash launch instead.
     */
    public static void jump(Context activity, String json) {
        JSONObject object = JSON.parseObject(json);
        String pushJson = object.toString();
        if (ActivityCollector.getActivitySize() > 0) {
            jumpDetailsActivity(activity, pushJson);
        } else {
            jumpSplashActivity(activity, pushJson);
        }
    }

    /**
     * Stores the JSON string unparsed under PUSH_MODEL for Router.launchSplashActivity.
     */
    private static void jumpSplashActivity(Context context, String json) {
        Bundle bundle = new Bundle();
        bundle.putString("PUSH_MODEL", json);
        Router.launchSplashActivity(context, bundle);
    }

    /**
     * Dispatch compares exact, case-sensitive type strings. "liveRoom" goes to the room lookup and
     * "special" to the topic lookup. Anything else, including a null type, falls through to the
     * document lookup. A payload that parses to null opens nothing.
     */
    public static void jumpDetailsActivity(final Context context, String json) {
        PushModel model = JSONObject.parseObject(json, PushModel.class);
        if (model != null) {
            String type = model.getType();
            if ("liveRoom".equals(type)) {
                getLiveById(context, model);
            } else if ("special".equals(type)) {
                queryTopicContent(context, model);
            } else {
                queryContentByDocId(context, model);
            }
        }
    }

    /**
     * Fetches topic details by docid and opens one of three screens. A non-empty outer URL wins
     * and goes through JumpUtils as a SkipData link. Otherwise specialType "person" picks the
     * person-topic screen, and any other value, null included, picks the generic topic screen.
     */
    private static void queryTopicContent(final Context context, PushModel model) {
        String url = Api.getTopicContent();
        // Capacity 1 because only the id parameter is sent.
        Map<String, String> params = new HashMap<>(1);
        params.put("id", model.getDocid());
        DefaultHttpManager.getInstance().
                callForStringData(1, url, params, new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String response) {
                        TopicDetailsModel model = JSON.parseObject(response, TopicDetailsModel.class);
                        // A body that parses to null, or one without a data object, ends the flow
                        // without opening a screen.
                        if (model != null && model.getData() != null) {
                            TopicInfoModel topicInfoModel = model.getData();
                            String specialType = topicInfoModel.getSpecialType();
                            String url = topicInfoModel.getOuterUrl();
                            // A null or empty outer URL means the topic is shown in a native
                            // screen rather than as a link.
                            if (TextUtils.isEmpty(url)) {
                                Bundle bundle = new Bundle();
                                // Person topics carry head picture, biography and description
                                // fields. The company id key here is TOPIC_COMPANYID, unlike
                                // TOPIC_COMPANY_ID in the generic branch.
                                if ("person".equals(specialType)) {
                                    String companyId = topicInfoModel.getCompanyId();
                                    String topicId = topicInfoModel.get_id();
                                    String name = topicInfoModel.getPersonName();
                                    String headPic = topicInfoModel.getPersonHead();
                                    String desc = topicInfoModel.getPersonBiography();
                                    String sign = topicInfoModel.getPersonDescription();
                                    bundle.putString("TOPIC_ID", topicId);
                                    bundle.putString("TOPIC_USER_HEAD", headPic);
                                    bundle.putString("TOPIC_USER_NAME", name);
                                    bundle.putString("TOPIC_USER_BIO", desc);
                                    bundle.putString("TOPIC_USER_DES", sign);
                                    bundle.putString("TOPIC_COMPANYID", companyId);
                                    Router.launchPersonTopicDetailsActivity(context, bundle, true);
                                } else {
                                    bundle.putString("TOPIC_ID", topicInfoModel.get_id());
                                    bundle.putString("TOPIC_USER_NAME", topicInfoModel.getUserName());
                                    bundle.putString("TOPIC_USER_ID", topicInfoModel.getCuserId());
                                    bundle.putString("TOPIC_COMPANY_ID", topicInfoModel.getCompanyId());
                                    // The remark fills both the title and the description entries.
                                    bundle.putString("TOPIC_TITLE", topicInfoModel.getRemark());
                                    bundle.putString("TOPIC_DESC", topicInfoModel.getRemark());
                                    bundle.putString("TOPIC_IMAGE", topicInfoModel.getThumbnailUrl());
                                    bundle.putBoolean("IS_TOPIC", true);
                                    Router.launchTopicDetailsActivity(context, bundle, true);
                                }
                            } else {
                                // The link, name, thumbnail, user and company fields are packed
                                // into a SkipData, and JumpUtils decides how the link is opened.
                                SkipData skipData = new SkipData();
                                skipData.srcLink = topicInfoModel.getOuterUrl();
                                skipData.title = topicInfoModel.getName();
                                skipData.imageUrl = topicInfoModel.getThumbnailUrl();
                                skipData.userName = topicInfoModel.getUuserName();
                                skipData.userId = topicInfoModel.getCuserId();
                                skipData.companyId = topicInfoModel.getCompanyId();
                                JumpUtils.jumpFormModel(context, skipData, true);
                            }
                        }
                    }

                    @Override
                    public void onResponseError(Throwable error) {

                    }
                });
    }

    /**
     * Looks up a live room by docid, applies its template as the skin, then picks a screen from
     * the room type. "stream" splits on viewType, "H5" opens a web view and logs a page view, and
     * "imgText" opens the picture-and-text screen. Any other type, or a missing data object, opens
     * nothing.
     */
    private static void getLiveById(final Context context, PushModel model) {
        String url = Api.getRoomDetails();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", model.getDocid());
        final Bundle bundle = new Bundle();
        bundle.putString("LIVE_ID", model.getDocid());
        DefaultHttpManager.getInstance().
                callForStringData(1, url, params, new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String response) {
                        LiveRoomInfoResult result = JSON.parseObject(response, LiveRoomInfoResult.class);
                        if (result != null && result.getData() != null) {
                            LiveRoomInfo liveRoomInfo = result.getData();
                            String type = liveRoomInfo.getType();
                            String template = liveRoomInfo.getLiveTemplate();
                            String viewType = liveRoomInfo.getViewType();
                            // Runs before the branch on type, so the skin changes even for room
                            // types that then open no screen.
                            SkinUtils.setSkinType(template);
                            // This bundle is filled from the server response, so the room id
                            // passed on is the one the server returned, not the push docid.
                            Bundle bundle = new Bundle();
                            bundle.putString("roomId", liveRoomInfo.getLiveRoomId());
                            bundle.putString("roomName", liveRoomInfo.getRoomName());
                            bundle.putString("IS_OPEN", liveRoomInfo.getIsOpen());
                            bundle.putString("LIVE_STATUS", liveRoomInfo.getLiveStatus());
                            bundle.putString("START_TIME", liveRoomInfo.getStartTime());
                            if ("stream".equals(type)) {
                                // 推拉流
                                if ("landscape".equals(viewType)) { //横屏
                                    // Only the exact value "landscape" selects the small-screen
                                    // audience activity; null or any other viewType gets the
                                    // vertical room.
                                    Router.launchAudienceSmallScreenActivity(context, bundle, true);
                                } else { //默认竖屏 ,verticalScreen:竖屏
                                    Router.launchVerticalAudientRoomActivity(context, bundle, true);
                                }
                            } else if ("H5".equals(type)) { //H5
                                // The room name fills both the web title and the description.
                                String roomH5Url = liveRoomInfo.getH5url();
                                bundle.putString("WEB_URL", roomH5Url);
                                bundle.putString("WEB_TITLE", liveRoomInfo.getRoomName());
                                bundle.putString("WEB_DESC", liveRoomInfo.getRoomName());
                                // The page-view record is built by getInfo from the same room and
                                // is logged after the launch call.
                                Router.launchWebViewActivity(context, bundle, true);
                                //产生pv
                                IService.getService(ILog.class).addActionLogByPv(getInfo(liveRoomInfo));
                            } else if ("imgText".equals(type)) { // 图文直播
                                Router.launchPictureAndTextLiveActivity(context, bundle, true);
                            }
                        }
                    }

                    @Override
                    public void onResponseError(Throwable error) {
                        // A failed request only prints the stack trace, and no screen opens.
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Resolves a document and opens it. The request body is JSON holding the docid and isNew
     * "yes". A successful response with a srclink opens that link. Otherwise, and also when the
     * request fails, articleType picks the screen: "1" opens media-number news, "2" the picture
     * collection and "3" video detail. Any other value opens the push URL as an external link, but
     * only when the URL is non-empty.
     */
    public static void queryContentByDocId(final Context context, final PushModel model) {
        String docid = model.getDocid();
        final String pushUrl = model.getUrl();
        final String articleType = model.getArticleType();
        final String title = model.getTitle();
        // A push without a docid falls back to the value decodeUrlInfo finds after the "docid="
        // key in the push URL.
        if (TextUtils.isEmpty(docid)) {
            docid = UtilsTools.decodeUrlInfo(pushUrl, "docid=");
        }
        // Copied into a final local so the anonymous callback can capture it after docid may have
        // been reassigned.
        final String finalDocId = docid;
        String url = Api.queryContentByDocId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("docid", finalDocId);
        jsonObject.put("isNew", "yes");
        DefaultHttpManager.getInstance().
                postJsonStringForData(2, url, jsonObject.toString(), new DefaultHttpCallback<String>() {
                    @Override
                    public void onResponseError(Throwable error) {
                        // On request failure the push's own fields drive the articleType dispatch,
                        // so the user still lands on a screen when one can be chosen.
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", articleType);
                        bundle.putString("DOC_ID", finalDocId);
                        bundle.putString("WEB_TITLE", title);
                        bundle.putString("WEB_URL", pushUrl);
                        if ("1".equals(articleType)) {
                            Router.launchMediaNumNewsActivity(context, bundle, true);
                        } else if ("2".equals(articleType)) {
                            Router.launchPicsCollectionActivity(context, bundle, true);
                        } else if ("3".equals(articleType)) {
                            Router.launchVideodetailActivity(context, bundle, true);
                        } else {
                            // 跳转到外链
                            if (!TextUtils.isEmpty(pushUrl)) {
                                SkipData skipData = new SkipData();
                                skipData.srcLink = pushUrl;
                                skipData.title = title;
                                JumpUtils.jumpFormModel(context, skipData, true);
                            }
                        }
                    }

                    @Override
                    public void handleResponse(String response) {
                        ContentDetailResult model = JSON.parseObject(response, ContentDetailResult.class);
                        // Only code 0 counts as success. A body that parses to null or carries any
                        // other code opens nothing, unlike the error path, which always attempts
                        // the fallback dispatch.
                        if (model != null && model.getCode() == 0) {
                            String openLinkUrl = model.getData().getSrclink();
                            // A non-empty srclink overrides articleType and opens as an external
                            // link titled with the push title.
                            if (!TextUtils.isEmpty(openLinkUrl)) {
                                SkipData skipData = new SkipData();
                                skipData.srcLink = openLinkUrl;
                                skipData.title = title;
                                JumpUtils.jumpFormModel(context, skipData, true);
                            } else {
                                // Builds the same bundle and runs the same articleType dispatch as
                                // the error path.
                                Bundle bundle = new Bundle();
                                bundle.putString("TYPE", articleType);
                                bundle.putString("DOC_ID", finalDocId);
                                bundle.putString("WEB_TITLE", title);
                                bundle.putString("WEB_URL", pushUrl);
                                if ("1".equals(articleType)) {
                                    Router.launchMediaNumNewsActivity(context, bundle, true);
                                } else if ("2".equals(articleType)) {
                                    Router.launchPicsCollectionActivity(context, bundle, true);
                                } else if ("3".equals(articleType)) {
                                    Router.launchVideodetailActivity(context, bundle, true);
                                } else {
                                    if (!TextUtils.isEmpty(pushUrl)) {
                                        SkipData skipData = new SkipData();
                                        skipData.srcLink = pushUrl;
                                        skipData.title = title;
                                        JumpUtils.jumpFormModel(context, skipData, true);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the page-view record for an H5 room; a null room yields an empty StatisticsInfo.
     * Fixed values label the record as a live video view from the live details page with watch
     * source "0".
     */
    private static StatisticsInfo getInfo(LiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo == null) {
            return new StatisticsInfo();
        }
        StatisticsInfo info = new StatisticsInfo();
        info.docId = liveRoomInfo.getLiveRoomId();
        info.source = "dazzle";
        // This is the current app user's id from the IUserData service, while the room owner goes
        // into docUserId.
        info.userId = IService.getService(IUserData.class).getUserId();
        // Falls back to OnAirConsts.COMPANY_ID when the room's company id is null or empty.
        info.docCompanyId = TextUtils.isEmpty(liveRoomInfo.getCompanyId()) ? OnAirConsts.COMPANY_ID : liveRoomInfo.getCompanyId();
        info.docType = StatisticsInfo.getDocType(StatisticsInfo.ARTICLE_TYPE_LIVE);
        info.title = liveRoomInfo.getRoomName();
        info.type = "videoLive";
        info.pageId = "liveDetails";
        info.docUserId = liveRoomInfo.getCuserId();
        info.userName = liveRoomInfo.getCuserName();
        info.watchSource = "0";
        return info;
    }

}
