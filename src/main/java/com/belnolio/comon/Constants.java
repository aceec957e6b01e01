/*
 * Resolves the app's server and H5 base URLs once, when the class is first loaded, and builds H5
 * page addresses from them. For each key, getEnvConfig prefers a Properties object cached in
 * shared preferences, after EnvConfigHelper has sanitized it. It falls back to hard-coded defaults
 * when that cache is missing, unreadable or has no usable value for the key. Static fields
 * initialize in textual order, so H5_BASE_URL and TRAVEL_HOME_PAGE are set before the page
 * constants that concatenate them. Later changes to the stored config do not affect these final
 * fields.
 */
package com.belnolio.comon;

import android.content.Context;

import com.belnolio.comon.ext.EnvConfigHelper;
import com.belnolio.comon.ext.PropertyKey;
import com.belnolio.comon.util.AppUtil;
import com.belnolio.comon.util.SPUtils;
import com.belnolio.comon.util.ValidateUtils;

import java.util.Properties;

/**
 * 常量
 */
public class Constants {
    public static final String PROTOCOL_PRIVATE_H5_URL = "https://cdn1.travelvendor.example/h5AndMini/gansu-2025/index-ys2.html";
    public static final String PROTOCOL_SERVER_H5_URL = "https://cdn1.travelvendor.example/h5AndMini/gansu-2025/index.html";

    public static final String CUSTOMER_TELEPHONE = "01000000000";  //客服电话
    public static final String SMS_CODE = "YOUR_SMS_APP_ID";  //验证码app-id
    public static final String SPM_POSITION_DATA = "SpmPositionBean";
    public static final String SPM_ERR_URL = "https://miniapp.travelvendor.example/";
    /**
     * 升级图
     */
    public static final String VERSION_UPDATE_TOP_IMAGE_URL = "https://new.tvstation.example/gansu/updateimg/updateimg.png";

    /**
     * Each of these calls re-reads the stored config, so the five base URLs can come from
     * different sources if one key is stored and another is not.
     */
    public static final String API_BASE_URL = getEnvConfig(PropertyKey.Companion.getAPI_BASE_URL());

    public static final String API_UPDATE_URL = getEnvConfig(PropertyKey.Companion.getAPI_UPDATE_URL());

    public static final String H5_BASE_URL = getEnvConfig(PropertyKey.Companion.getH5_BASE_URL());

    public static final String HTTP_SERVER_URL = getEnvConfig(PropertyKey.Companion.getHTTP_SERVER_URL());

    public static final String SPM_BASE_URL = getEnvConfig(PropertyKey.Companion.getSPM_BASE_URL());

    /**
     * Evaluated once at class load, so it keeps the external cache directory reported at that
     * moment.
     */
    public static final String PATH_CACHE = AppUtil.getApp().getExternalCacheDir().getAbsolutePath();

    /**
     * This uses H5_BASE_URL directly while the pages below use TRAVEL_HOME_PAGE, which holds the
     * same value, so both resolve against one base.
     */
    public static final String MINE_SETTING_URL = H5_BASE_URL + "packageA/pages/mine/setting";

    public static final String MINE_SECURITY_URL = H5_BASE_URL + "packageA/pages/mine/security";

    /**
     * Page paths are appended straight onto the base, so the base value is expected to end with
     * the separator the routes need; the H5 fallback default ends in a hash route prefix.
     */
    public static final String TRAVEL_HOME_PAGE = H5_BASE_URL;

    public static final String AI_CHAT_PAGE = TRAVEL_HOME_PAGE + "pages/chatAi/chatAi";

    public static final String CONSULT_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/consultDetail/consultDetail";

    public static final String FOLLOW_LIST = TRAVEL_HOME_PAGE + "packageGs/pages/followList/followList";

    public static final String FANS_LIST = TRAVEL_HOME_PAGE + "packageGs/pages/fansList/fansList";

    public static final String EDUCATION_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/education/index";

    public static final String MY_POINTS_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/myPoints/myPoints";

    public static final String RECOMMEND_FOLLOWS_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/recommendFollows/recommendFollows";

    public static final String MY_ORDER_LIST_PAGE = TRAVEL_HOME_PAGE + "packageUserCenter/pages/orderList/orderList";

    public static final String ABOUT_US_PAGE = TRAVEL_HOME_PAGE + "packageA/pages/mine/aboutUs";

    public static final String FARMING_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/farming/index";

    public static final String MEDICAL_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/medical/medical";

    public static final String PAYMENT_DETAIL_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/paymentDetail/paymentDetail";

    public static final String POLITICAL_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/political/political";

    public static final String SERIES_SUBJECT_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/education/list";

    //首页
    public static final String HOME_PAGE = TRAVEL_HOME_PAGE + "packageGs/pages/home/home";

    //金融专题
    public static final String HOME_MONEY = TRAVEL_HOME_PAGE + "packageGs/pages/finance/finance";

    //板块
    public static final String HOME_SECTION = TRAVEL_HOME_PAGE + "packageGs/pages/sectionList/sectionList";

    //专题
    public static final String HOME_SUBJECT = TRAVEL_HOME_PAGE + "packageGs/pages/subjectList/subjectList";

    //外链
    public static final String HOME_EXTERNAL_LINK = TRAVEL_HOME_PAGE + "packageGs/pages/externalLinkDetail/externalLinkDetail";

    //UGC
    public static final String HOME_UGC_LIST = TRAVEL_HOME_PAGE + "packageGs/pages/ugc/ugcListPage";

    //问卷
    public static final String HOME_WJ = TRAVEL_HOME_PAGE + "packageGs/pages/questionnaire/index?";

    //报名
    public static final String HOME_WJ_BM = TRAVEL_HOME_PAGE + "packageGs/pages/registration/registration?";

    //投票
    public static final String HOME_WJ_TP = TRAVEL_HOME_PAGE + "packageGs/pages/voteDetail/voteDetail?";

    public static final String INTENT_KEY_DATA = "INTENT_KEY_DATA";
    public static final String RESULT_KEY_DATA = "RESULT_KEY_DATA";

    public static final int INTENT_REQUEST_CODE_LOGIN = 0x00FFFFFF;

    /**
     * Resolution order is stored value first, then the built-in default. For example, if the
     * stored Properties map the H5 key to an empty string, the isNotEmptyString check fails and
     * the H5 fallback is returned instead.
     */
    public static String getEnvConfig(String urlName) {
        Properties properties = loadRuntimeEnvConfig();
        if (properties != null && ValidateUtils.isNotEmptyString(properties.getProperty(urlName))) {
            return properties.getProperty(urlName);
        }

        return getBuildConfigFallback(urlName);
    }

    /**
     * Any Throwable, such as a context or preferences store that is not yet available, is
     * swallowed and yields null. A stored object that is not a Properties instance also yields
     * null, so getEnvConfig uses the defaults.
     */
    private static Properties loadRuntimeEnvConfig() {
        try {
            Context context = AppUtil.getApplicationContext();
            Object env_config = SPUtils.getInstance().getObject(context, PropertyKey.Companion.getSP_NAME(), PropertyKey.Companion.getSP_NAME());
            if (env_config instanceof Properties) {
                return EnvConfigHelper.sanitizeStoredEnvConfig(context, (Properties) env_config);
            }
        } catch (Throwable ignored) {
            // Fallback to build config values when runtime cache is not ready.
        }
        return null;
    }

    /**
     * Keys are matched by equality against the PropertyKey names. Any unmatched key, including the
     * API base URL key, gets the last default, which is the same string the SPM branch returns.
     */
    private static String getBuildConfigFallback(String urlName) {
        if (PropertyKey.Companion.getH5_BASE_URL().equals(urlName)) {
            return "https://h5.tvstation.example/#/";
        }
        if (PropertyKey.Companion.getSPM_BASE_URL().equals(urlName)) {
            return "https://app-api.tvstation.example/";
        }
        if (PropertyKey.Companion.getHTTP_SERVER_URL().equals(urlName)) {
            return "https://pre-lingyun.travelvendor.example/";
        }
        if (PropertyKey.Companion.getAPI_UPDATE_URL().equals(urlName)) {
            return "https://pre-miniapp.travelvendor.example/";
        }
        return "https://app-api.tvstation.example/";
    }
}
