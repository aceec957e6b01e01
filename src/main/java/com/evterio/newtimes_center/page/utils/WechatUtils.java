package com.evterio.newtimes_center.page.utils;

import android.app.Activity;
import android.content.Intent;

import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * Opens the knowledge lecture (知识大讲堂), a WeChat mini program: WeChat is started when it is
 * installed (no WeChat SDK is linked here to name the program), else the user is told.
 */
public class WechatUtils {

    private static final String WECHAT = "com.tencent.mm";

    public static void jumpSmallRoutine(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT);
        if (intent == null) {
            ToastUtils.show("请先安装微信");
        } else {
            activity.startActivity(intent);
        }
    }
}
