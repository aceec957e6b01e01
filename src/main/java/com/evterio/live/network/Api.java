/*
 * Builds each server call's URL by joining the public base URL, a fixed path, the call's name and
 * the app's suffix. Both OnAirConsts values are read on every call rather than cached.
 */
package com.evterio.live.network;

import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * URLs of the live rooms' server calls: publicUrl() + "api/xy/app/v1/" + the call's name, then the query that names the app.
 */
public class Api {

    /**
     * PATH has no leading slash, so publicUrl() must end with one for the URL to be well formed.
     */
    private static final String PATH = "api/xy/app/v1/";

    /**
     * For example, queryChatMsgList() gives publicUrl() + "api/xy/app/v1/queryChatMsgList" +
     * faBuAppCode(), with no separator added before the suffix.
     */
    private static String url(String name) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    public static String queryForbiddenList() {
        return url("queryForbiddenList");
    }

    public static String startLive() {
        return url("startLive");
    }

    public static String closeLive() {
        return url("closeLive");
    }

    public static String createLiveRoom() {
        return url("createLiveRoom");
    }

    public static String queryLiveRoomList() {
        return url("queryLiveRoomList");
    }

    public static String queryMyCommoditys() {
        return url("queryMyCommoditys");
    }

    public static String queryChatMsgList() {
        return url("queryChatMsgList");
    }

    public static String sendChatMsg() {
        return url("sendChatMsg");
    }
}
