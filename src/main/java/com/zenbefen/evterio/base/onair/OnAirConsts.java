package com.zenbefen.evterio.base.onair;

import android.text.TextUtils;

import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

/**
 * The app's server hosts, its ids on the publishing platform, and the query parts every request
 * carries. The hosts come from the system property "onair.host" (default: this machine's
 * loopback, where the stand-in server listens).
 */
public class OnAirConsts {

    /** Base of every server URL, ending with '/'. */
    public static final String HOST = host();

    public static final String H5_HOST = HOST + "h5/";

    public static final String COMMENT_HOST = HOST;

    public static final String LOGS_URL = HOST + "logs/";

    public static final boolean COMPANY_RELEASE = true;

    public static final String COMPANY_ID = "maanshan";

    public static final String PRODUCT_ID = "maanshan_app";

    public static final String APP_CODE = "maanshan_app";

    public static final String FABU_CODE = "fabu";

    public static final String SERVICE_CODE = "onair";

    public static final String REGISTER_SOURCE = "maanshan_app";

    public static final String ACCESS_TOKEN = "";

    public static final String APP_SECRECT = "";

    /** The id under which the user's tip-offs are filed (looked up when the editor opens). */
    public static String UGC_USER_ID = "";

    public static final String defaultHeadUrl = "";

    // Keys of the outside SDKs (push, share, analytics, cast): none are held here.
    public static final String YOUMENG_APP_ID = "";
    public static final String WECHAT_APP_ID = "";
    public static final String WECHAT_APP_SECREAT = "";
    public static final String QQ_APP_ID = "";
    public static final String QQ_APP_SECREAT = "";
    public static final String SINA_APP_ID = "";
    public static final String SINA_APP_SECREAT = "";
    public static final String LEBO_APP_ID = "";
    public static final String LEBO_APP_SECREAT = "";

    private static String host() {
        String host = System.getProperty("onair.host", "http://127.0.0.1:8090/");
        return host.endsWith("/") ? host : host + "/";
    }

    public static String publicUrl() {
        return HOST;
    }

    /** The path part that names the app on the comment host. */
    public static String pathCommonParam() {
        return FABU_CODE + "/" + COMPANY_ID + "/" + PRODUCT_ID;
    }

    public static String faBuAppCode() {
        return faBuAppCode(COMPANY_ID, PRODUCT_ID);
    }

    /** The query that names the app, the place and the user: "?appCode=..&companyId=..". */
    public static String faBuAppCode(String companyId, String productId) {
        IUserData userData = IService.getService(IUserData.class);
        return "?appCode=" + FABU_CODE + "&companyId=" + companyId
                + "&userId=" + (userData == null ? "" : userData.getUserId())
                + "&productId=" + productId + "&serviceCode=" + SERVICE_CODE;
    }

    public static String createComment(String companyId, String artId) {
        return faBuAppCode(companyId, getProductId(companyId)) + "&artId=" + artId;
    }

    /**
     * The product of a place: the app's own for COMPANY_ID, the chosen place's for the place
     * picked in the region list, else empty.
     */
    public static String getProductId(String companyId) {
        if (TextUtils.isEmpty(companyId)) {
            return "";
        }
        if (COMPANY_ID.equals(companyId)) {
            return PRODUCT_ID;
        }
        SpManager sp = SpManager.getInstance();
        if (sp != null && companyId.equals(sp.get("COMPANDID"))) {
            return sp.get("PRODUCTID", "");
        }
        return "";
    }
}
