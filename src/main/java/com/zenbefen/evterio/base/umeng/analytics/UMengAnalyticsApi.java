package com.zenbefen.evterio.base.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * The app's page statistics (UMeng). initUmengSDK runs once the user agreed to the privacy policy.
 */
public class UMengAnalyticsApi {

    /** The user centre's page name in the statistics. */
    public static final String USERPAGE = "UserPage";

    public static void initUmengSDK(Context context) {
        UMConfigure.init(context, OnAirConsts.YOUMENG_APP_ID, "onair", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }
}
