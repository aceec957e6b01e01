package com.evterio.frequencyroom.network;

import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * URLs of the TV/radio tab's server calls: publicUrl() + "api/xy/app/v1/" + the call's name, then the query that names the app (and the tab).
 */
public class Api {

    private static final String PATH = "api/xy/app/v1/";

    private static String url(String name) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    public static String queryColumnDocList() {
        return url("queryColumnDocList");
    }

    public static String querySpecialDocList() {
        return url("querySpecialDocList");
    }

    public static String queryTvRadioList(String tabName) {
        return url("queryTvRadioList") + "&tabName=" + tabName;
    }

    public static String queryTvRadioSpecial(String tabName) {
        return url("queryTvRadioSpecial") + "&tabName=" + tabName;
    }
}
