/*
 * Every method is static and works straight through the UMeng SDK. preInit runs first and init
 * only after consent; init also sets the WeChat and QQ keys that later share and login calls use.
 * Link shares build a UMWeb through web, and the WeChat-friend share may build a UMMin instead.
 * Both take their thumbnail from thumbImage, which shrinks a given bitmap with
 * prepareShareThumbBitmap or falls back to the picture address. Picture shares send the full image
 * with a text through shareImage. LoginThird asks the platform for the user's profile and hands it
 * to the caller's listener or posts it as an event.
 */
package com.belnolio.comon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Map;

import androidx.fragment.app.FragmentActivity;

import com.belnolio.comon.event.EventBusBean;
import com.belnolio.comon.event.EventMassage;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * UMeng share and third-party login: SDK set-up (pre-init before the privacy consent, full init
 * after it), links, mini-program pages and pictures to WeChat/QQ, and platform login.
 */
public class ShareUtils {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * The same channel is passed to both preInit and init.
     */
    private static final String CHANNEL = "official";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    /** WeChat refuses a share thumbnail over 32 KB; the long side is kept to this many pixels. */
    private static final int THUMB_MAX_SIDE = 150;

    /** Before the privacy consent: only registers the app key, collects nothing. */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, UMENG_APP_KEY, CHANNEL);
    }

    /** After the privacy consent: full SDK start and the platforms' keys. */
    public static void init(Context context) {
        // Consent is reported to the SDK before UMConfigure.init starts it; the platform keys
        // follow, so they are in place once init returns.
        UMConfigure.submitPolicyGrantResult(context, true);
        UMConfigure.init(context, UMENG_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WECHAT_APP_ID, WECHAT_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
    }

    /**
     * Login through the platform's app; the user's profile arrives in the listener. Without a
     * listener it is posted as an event: code 4 for QQ, 5 for WeChat, the profile as data.
     */
    public static void LoginThird(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        // A caller's listener replaces the default entirely and alone gets the profile, errors and
        // cancel. The default posts the profile, shows a toast on error and ignores start and
        // cancel.
        UMShareAPI.get(activity).getPlatformInfo(activity, media, listener != null ? listener : new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Every platform other than QQ gets code 5, not only WeChat; data is the profile
                // map exactly as the SDK delivered it.
                EventMassage.sendEvent(new EventBusBean<>(platform == SHARE_MEDIA.QQ ? 4 : 5, data));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // t may be null here, in which case the message is logged as null.
                LogUtil.e("share", "action:" + action + " message:" + (t == null ? null : t.getMessage()));
                // Any platform other than QQ shows the WeChat failure text.
                ToastUtil.error(platform == SHARE_MEDIA.QQ ? "QQ登录失败啦！！" : "微信登录失败啦！！");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /** Scales a bitmap down to a share thumbnail (long side at most 150 px). */
    public static Bitmap prepareShareThumbBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int max = Math.max(w, h);
        // A bitmap already within 150 px comes back as the same object, unscaled; the other branch
        // returns a new bitmap and leaves source as it is.
        if (max <= THUMB_MAX_SIDE) {
            return source;
        }
        // Worked example: for 600×300 the long side is 600 > 150, so the scale is 0.25 and the
        // result is 150×75. For 2000×5, 5 × 0.075 rounds to 0 and Math.max raises it to 1, so no
        // side is ever 0.
        float scale = THUMB_MAX_SIDE / (float) max;
        // Passing true turns on filtering while scaling, which smooths the shrunken thumbnail.
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
    }

    /** To a WeChat friend: the mini-program page when a program id is given, else the link. */
    public static void shareUrlToWechatApp(FragmentActivity activity, String page, String title, Bitmap thumb,
                                           String thumbUrl, String userName, UMShareListener listener) {
        ShareAction action = new ShareAction(activity);
        // TextUtils.isEmpty treats null and empty alike, so only a non-empty userName selects the
        // mini-program form. page then serves as both the UMMin address and its path.
        if (!TextUtils.isEmpty(userName)) {
            UMMin min = new UMMin(page);
            min.setTitle(title);
            min.setPath(page);
            min.setUserName(userName);
            min.setThumb(thumbImage(activity, thumb, thumbUrl));
            action.withMedia(min);
        } else {
            action.withMedia(web(activity, page, title, thumb, thumbUrl));
        }
        action.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener).share();
    }

    public static void shareUrlToWechatCircle(FragmentActivity activity, String page, String title, Bitmap thumb,
                                              String thumbUrl, String userName, UMShareListener listener) {
        shareUrl(activity, SHARE_MEDIA.WEIXIN_CIRCLE, page, title, thumb, thumbUrl, listener);
    }

    public static void shareUrlToQQApp(FragmentActivity activity, String page, String title, Bitmap thumb,
                                       String thumbUrl, String userName, UMShareListener listener) {
        shareUrl(activity, SHARE_MEDIA.QQ, page, title, thumb, thumbUrl, listener);
    }

    public static void shareUrlToQQZone(FragmentActivity activity, String page, String title, Bitmap thumb,
                                        String thumbUrl, String userName, UMShareListener listener) {
        shareUrl(activity, SHARE_MEDIA.QZONE, page, title, thumb, thumbUrl, listener);
    }

    public static void shareImageToWechat(FragmentActivity activity, Bitmap image, String text, Bitmap thumb,
                                          UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.WEIXIN, image, text, listener);
    }

    public static void shareImageToWechatLine(FragmentActivity activity, Bitmap image, String text, Bitmap thumb,
                                              UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, image, text, listener);
    }

    public static void shareImageToQQ(FragmentActivity activity, Bitmap image, String text, Bitmap thumb,
                                      UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.QQ, image, text, listener);
    }

    public static void shareImageToQZONE(FragmentActivity activity, Bitmap image, String text, Bitmap thumb,
                                         UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.QZONE, image, text, listener);
    }

    private static void shareUrl(FragmentActivity activity, SHARE_MEDIA media, String page, String title,
                                 Bitmap thumb, String thumbUrl, UMShareListener listener) {
        // Moments, QQ and QZone link shares all come through here, always as a plain UMWeb.
        new ShareAction(activity).withMedia(web(activity, page, title, thumb, thumbUrl))
                .setPlatform(media).setCallback(listener).share();
    }

    private static void shareImage(FragmentActivity activity, SHARE_MEDIA media, Bitmap image, String text,
                                   UMShareListener listener) {
        // The image is wrapped as it is, without prepareShareThumbBitmap, and sent together with
        // text.
        new ShareAction(activity).withText(text).withMedia(new UMImage(activity, image))
                .setPlatform(media).setCallback(listener).share();
    }

    private static UMWeb web(Context context, String page, String title, Bitmap thumb, String thumbUrl) {
        UMWeb web = new UMWeb(page);
        web.setTitle(title);
        web.setThumb(thumbImage(context, thumb, thumbUrl));
        return web;
    }

    /** The preloaded bitmap, else the picture's address. */
    private static UMImage thumbImage(Context context, Bitmap thumb, String thumbUrl) {
        // A bitmap wins over thumbUrl and is shrunk first. With neither, null is returned, and
        // both web and the UMMin path pass it to setThumb unchanged.
        if (thumb != null) {
            return new UMImage(context, prepareShareThumbBitmap(thumb));
        }
        return TextUtils.isEmpty(thumbUrl) ? null : new UMImage(context, thumbUrl);
    }
}
