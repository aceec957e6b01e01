/*
 * sApi is shared static state: init creates and registers it, and every later weChatPay call
 * reuses it. Calling init again replaces it.
 */
package com.belnolio.comon.util;

import android.content.Context;

import com.belnolio.comon.net.WeChatPayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：init 向微信注册本应用，weChatPay 用下单返回的参数拉起微信支付。支付结果由微信回调页处理。
 */
public class PayUtil {
    /** 与其它微信入口（小程序跳转）用同一个应用 id */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI sApi;

    public static void init(Context context) {
        // The application context is taken so the static sApi never holds on to an Activity.
        sApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WECHAT_APP_ID);
        sApi.registerApp(WECHAT_APP_ID);
    }

    /**
     * 没有先 init，或微信未安装时，不会拉起支付
     */
    public static void weChatPay(WeChatPayEntity entity) {
        if (sApi == null || entity == null) {
            LogUtil.e("PayUtil", "weChatPay skipped: not initialised or no order");
            return;
        }
        PayReq req = new PayReq();
        // Each order field is copied straight into PayReq; packageValue is the one read from the
        // JSON key package.
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        // A false return is only logged; weChatPay returns nothing, so callers are not told.
        if (!sApi.sendReq(req)) {
            LogUtil.e("PayUtil", "weChatPay not sent");
        }
    }
}
