/*
 * Wraps the UMeng social SDK as a lazily created singleton whose first getInstance call registers
 * the WeChat, Sina Weibo and QQ app IDs and keys from OnAirConsts. sharePlatform turns a ShareInfo
 * into a web link card and sends it to one platform. It picks the card's title, description and
 * thumbnail from the request, from stored preferences and from built-in defaults. Share and
 * authorization results are translated back to IShare.Platform and forwarded to the single
 * ShareListener and ILoginListener set through the setters. login fetches the user's profile from
 * a platform and reports it as a JSON string.
 */
package com.evterio.share.umeng;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.evterio.share.R;
import com.evterio.share.listener.ShareListener;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.thirdlogin.IThirdLogin;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMengShareApi {
    public static final String TAG = UMengShareApi.class.getSimpleName();
    /**
     * Share result target: one slot, replaced by setListener and cleared by ShareManager after a
     * success.
     */
    private ShareListener listener;

    private IThirdLogin.ILoginListener loginListener;
    private static UMengShareApi shareApi;

    private UMengShareApi() {
        initPlatform();
    }

    /**
     * The JVM initializes this holder on first access, so construction and platform setup happen
     * once, lazily and without explicit locking.
     */
    private static class UMengShareApiHolder {
        public static final UMengShareApi INSTANCE = new UMengShareApi();
    }

    public static UMengShareApi getInstance() {
        return UMengShareApiHolder.INSTANCE;
    }

    /**
     * Public, so calling it again re-registers the same platform configuration.
     */
    public void initPlatform() {
        // 微信 appId appSecret
        PlatformConfig.setWeixin(OnAirConsts.WECHAT_APP_ID, OnAirConsts.WECHAT_APP_SECREAT);
        // 新浪微博 appId appSecret redirectUrl
        PlatformConfig.setSinaWeibo(OnAirConsts.SINA_APP_ID, OnAirConsts.SINA_APP_SECREAT, "https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setQQZone(OnAirConsts.QQ_APP_ID, OnAirConsts.QQ_APP_SECREAT);
    }

    public void sharePlatform(Activity activity, IShare.Platform platform, ShareInfo shareInfo) {

        // Every share is a web link card built on pathUrl; only its title, description and
        // thumbnail vary.
        UMWeb umWeb = new UMWeb(shareInfo.pathUrl);
        Log.e("分享","-shareInfo.imageUrl-"+shareInfo.imgUrl);
        // Web shares take the request's title and description as given, with no preference lookup
        // or default text.
        if (shareInfo.isWebShare){
            UMImage image = shareInfo.bitmap != null ? new UMImage(activity, shareInfo.bitmap) : new UMImage(activity, R.mipmap.app_icon);
            umWeb.setThumb(image);
            umWeb.setTitle(shareInfo.title);
            umWeb.setDescription(shareInfo.description);
        }else {
            // Stored overrides for non-web shares; how they rank against the request's own values
            // differs per branch below.
            String shareTitle = SpManager.getInstance().get("shareTitle", "");
            String description = SpManager.getInstance().get("description", "");
            // Action shares wrap the request's description in a fixed sentence; without a
            // description, the stored one and then built-in text are used.
            if (shareInfo.shareAction){
                if (!TextUtils.isEmpty(shareInfo.description)){
                    umWeb.setDescription("我是"+shareInfo.description+"，发布了一条动态，邀请你来看！");
                }else {
                    umWeb.setDescription(TextUtils.isEmpty(description)?"精彩甘肃，与你分享！":description);
                }
            }else if (shareInfo.shareTopic){
                // Topic shares to Sina use the title as the description; on other platforms the
                // request's description wins over the stored one.
                if (platform == IShare.Platform.SINA) {
                    umWeb.setDescription(shareInfo.title);
                } else {
                    if (TextUtils.isEmpty(shareInfo.description)){
                        umWeb.setDescription(TextUtils.isEmpty(description)?"精彩甘肃，与你分享！":description);
                    }else {
                        umWeb.setDescription(shareInfo.description);
                    }
                }
            }else {
                // Other shares to Sina also use the title, but on other platforms the stored
                // description wins over the request's, the reverse of topic shares.
                if (platform == IShare.Platform.SINA) {
                    umWeb.setDescription(shareInfo.title);
                } else {
                    if (TextUtils.isEmpty(description)){
                        umWeb.setDescription(!TextUtils.isEmpty(shareInfo.description) ? shareInfo.description : "精彩甘肃，与你分享！");
                    }else {
                        umWeb.setDescription(description);
                    }
                }
            }
            // The thumbnail is the compressed bitmap when present, otherwise the bundled app icon.
            UMImage image = shareInfo.bitmap != null ? new UMImage(activity, shareInfo.bitmap) : new UMImage(activity, R.mipmap.app_icon);

            umWeb.setThumb(image);

            // Topic titles ignore the stored shareTitle; other shares use it first, then the
            // request's title, then built-in text.
            if (shareInfo.shareTopic){
                umWeb.setTitle(!TextUtils.isEmpty(shareInfo.title)?shareInfo.title:"视听甘肃");
            }else {
                if (TextUtils.isEmpty(shareTitle)){
                    umWeb.setTitle(!TextUtils.isEmpty(shareInfo.title)?shareInfo.title:"视听甘肃");
                }else {
                    umWeb.setTitle(shareTitle);
                }
            }

        }
        SHARE_MEDIA share_media = formatSHAREMEDIA(platform);
        new ShareAction(activity).withMedia(umWeb)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (listener != null) {
                            listener.startShare(formatPlatform(share_media));
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (listener != null) {
                            listener.onSuccess(formatPlatform(share_media));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (listener != null) {
                            listener.onError(formatPlatform(share_media), throwable);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (listener != null) {
                            listener.onCancel(formatPlatform(share_media));
                        }
                    }
                }).share();
    }


    /**
     * 格式化平台
     */
    private SHARE_MEDIA formatSHAREMEDIA(IShare.Platform platform) {
        // Maps the five app platforms to SDK media; any other value returns null, and a null
        // platform throws NullPointerException at the switch.
        SHARE_MEDIA shareMedia = null;
        switch (platform) {
            case WECHAT:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case WECHAT_CIRCLE:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case QQ:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case QZONE:
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case SINA:
                shareMedia = SHARE_MEDIA.SINA;
                break;
        }
        return shareMedia;
    }

    /**
     * 格式化平台
     */
    private IShare.Platform formatPlatform(SHARE_MEDIA share_media) {
        // Reverse of formatSHAREMEDIA for the same five media; anything else becomes null, so
        // listeners can receive a null platform.
        IShare.Platform platform = null;
        switch (share_media) {
            case QQ:
                platform = IShare.Platform.QQ;
                break;
            case QZONE:
                platform = IShare.Platform.QZONE;
                break;
            case WEIXIN:
                platform = IShare.Platform.WECHAT;
                break;
            case WEIXIN_CIRCLE:
                platform = IShare.Platform.WECHAT_CIRCLE;
                break;
            case SINA:
                platform = IShare.Platform.SINA;
                break;
        }
        return platform;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setLoginListener(IThirdLogin.ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    //授权回调
    UMAuthListener authListener = new UMAuthListener() {

        // One instance serves every login; each callback forwards to whatever loginListener is set
        // when it fires.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "授权开始");
            if (loginListener != null) {
                loginListener.start();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e(TAG, "授权结果");
            // source is the lowercased platform text, with weixin rewritten to wechat; the other
            // fields come straight from the SDK's uid, name, gender and iconurl entries, and a
            // missing entry leaves that key out of the JSON.
            String sourceSite = platform.toString();
            String openId = data.get("uid");
            String iconurl = data.get("iconurl");
            String name = data.get("name");
            String gender = data.get("gender");
            JSONObject json = new JSONObject();
            try {
                json.put("id", openId);
                if (sourceSite.toLowerCase().equals("weixin")) {
                    json.put("source", "wechat");
                } else {
                    json.put("source", sourceSite.toLowerCase());
                }
                json.put("name", name);
                json.put("sex", gender);
                json.put("iconurl", iconurl);
                if (loginListener != null) {
                    loginListener.onComplete(json.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e(TAG, "授权出错");
            if (loginListener != null) {
                // Only the throwable's message is passed on, and it can be null.
                loginListener.error(t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e(TAG, "授权取消");
            if (loginListener != null) {
                loginListener.onCancel();
            }
        }
    };


    public void login(Activity activity, IShare.Platform platform) {
        // Requests the user's profile, not only authorization; results arrive through
        // authListener.
        UMShareAPI.get(activity).getPlatformInfo(activity, formatSHAREMEDIA(platform), authListener);
    }
}
