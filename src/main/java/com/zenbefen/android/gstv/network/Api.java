package com.zenbefen.android.gstv.network;

import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * URLs of the app's own service calls (views, reports): publicUrl() + "api/xy/toc/v1/"
 * + the call's name, then the query that names the app (reports: the reported content's place).
 */
public class Api {

    private static final String PATH = "api/xy/toc/v1/";

    private static String url(String name) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    public static String addPv() {
        return OnAirConsts.COMMENT_HOST + OnAirConsts.pathCommonParam() + "/v2/statistic/addPv";
    }

    public static String addPvNew() {
        return url("addPvNew");
    }

    public static String createReport(String companyId) {
        return OnAirConsts.publicUrl() + PATH + "createReport"
                + OnAirConsts.faBuAppCode(companyId, OnAirConsts.getProductId(companyId));
    }
}
