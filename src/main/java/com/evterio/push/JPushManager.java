/*
 * Implements the app's IPush service on top of the JPush SDK. init turns on JPush debug mode and
 * starts JPush with the application context from RippleApi. It then starts four vendor
 * push-channel managers on that same context. setAlias binds the device to the given alias string
 * so pushes can be targeted to it.
 */
package com.evterio.push;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.thirdpush.huawei.HWPushManager;
import cn.jpush.android.thirdpush.vivo.VivoPushManager;
import cn.jpush.android.thirdpush.xiaomi.XMPushManager;
import cn.jpush.android.thridpush.oppo.OPushManager;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.service.push.IPush;

public class JPushManager implements IPush {
    @Override
    public void init() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(RippleApi.getInstance().getContext());
        HWPushManager hwPushManager = new HWPushManager();
        hwPushManager.init(RippleApi.getInstance().getContext());
        OPushManager oPushManager = new OPushManager();
        oPushManager.init(RippleApi.getInstance().getContext());
        VivoPushManager vivoPushManager = new VivoPushManager();
        vivoPushManager.init(RippleApi.getInstance().getContext());
        XMPushManager xmPushManager = new XMPushManager();
        xmPushManager.init(RippleApi.getInstance().getContext());
    }

    @Override
    public void setAlias(Activity context, String deviceIdWithMd5) {
        // The alias is the caller-supplied string, and every call sends sequence number 1.
        JPushInterface.setAlias(context, 1, deviceIdWithMd5);
    }
}
