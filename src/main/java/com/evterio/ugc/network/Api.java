package com.evterio.ugc.network;

import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * URLs of the tip-off (UGC) server calls: publicUrl() + "api/xy/app/v1/" + the call's name, then the query that names the app (and the page type).
 */
public class Api {

    private static final String PATH = "api/xy/app/v1/";

    private static String url(String name) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    public static String queryToBUerId(String pageType) {
        return url("queryToBUerId") + "&pageType=" + pageType;
    }

    public static String queryUgcList() {
        return url("queryUgcList");
    }

    public static String queryMyUgc() {
        return url("queryMyUgc");
    }
}
