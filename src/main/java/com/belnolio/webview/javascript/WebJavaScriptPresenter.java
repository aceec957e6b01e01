/*
 * Implements the bridge that H5 pages in a WebView call through the methods marked
 * @JavascriptInterface. Most asynchronous calls park their CompletionHandler in the static
 * mHandlers map under an ActionType and forward the message to WebJsCallBack. Native code answers
 * later through invokeCallback, which removes that handler and completes it. Some calls answer at
 * once instead, such as the tokens, login state, device info, cache size, keyboard height and SPM
 * parameters. SPM tracking data is reached by reflection on a class loaded by name, and failures
 * there are swallowed, so the page still gets an empty or unchanged result.
 */
package com.belnolio.webview.javascript;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.priredex.network.net.bean.GlobalNetDataHolder;
import com.priredex.network.net.bean.UserInfoBean;
import com.belnolio.comon.util.FileUtil;
import com.belnolio.comon.util.JsonUtil;
import com.belnolio.comon.util.SizeUtil;
import com.belnolio.comon.util.ValidateUtils;
import com.belnolio.webview.bridge.CompletionHandler;
import com.belnolio.webview.net.bean.AccountInfo;
import com.belnolio.webview.net.bean.GetUserInfoBean;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript 客户端与 H5 通信接口实现
 */
public class WebJavaScriptPresenter implements WebJavaScriptInterface {

    /**
     * It is static, so every presenter instance shares it. There is one slot per ActionType, so a
     * second request for the same action replaces a pending handler, and that earlier handler is
     * then never completed through invokeCallback.
     */
    public static Map<ActionType, CompletionHandler> mHandlers = new HashMap<>();
    /**
     * This may be null. Every forwarding method then skips the callback, and the page-ownership
     * checks treat a null callback as the own page.
     */
    private final WebJsCallBack mCallBack;
    /**
     * Used to post work to the UI thread, to read package info and resources, and to measure the
     * cache size.
     */
    private final FragmentActivity mActivity;

    public WebJavaScriptPresenter(FragmentActivity activity, WebJsCallBack callBack) {
        mActivity = activity;
        mCallBack = callBack;
    }

    /**
     * 打开本地相机
     */
    @Override
    @JavascriptInterface
    public void getCamera(Object msg, CompletionHandler<JSONObject> completionHandler) {
        // The handler is registered before forwarding, so a callback that answers synchronously
        // through invokeCallback already finds it. msg.toString() throws NullPointerException when
        // the page passes no argument.
        mHandlers.put(ActionType.getCamera, completionHandler);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.getCamera, msg.toString());
        }
    }

    /**
     * 获取图片
     */
    @Override
    @JavascriptInterface
    public void getImage(Object msg, CompletionHandler<String> completionHandler) {
        Log.d("JavaScript", "getImage start");
        mHandlers.put(ActionType.getImage, completionHandler);
        if (mCallBack != null) {
            // The cast assumes the page sent a JSON object, and any other type throws
            // ClassCastException. Only numMax is forwarded, and optString gives an empty string
            // when that key is absent.
            JSONObject jsonObject = (JSONObject) msg;
            String numMax = jsonObject.optString("numMax");
            mCallBack.callBack(ActionType.getImage, numMax);
        }
    }

    /**
     * 获取用户定位
     */
    @Override
    @JavascriptInterface
    public void getLocation(Object msg, CompletionHandler<JSONObject> completionHandler) {
        mHandlers.put(ActionType.getLocation, completionHandler);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.getLocation, msg.toString());
        }
    }

    /**
     * 获取accessToken(同步)
     */
    @Override
    @JavascriptInterface
    public String getTokenSyn(Object msg) {
        // A null mCallBack skips this check, so the stored token is returned.
        if (mCallBack != null && !mCallBack.isOwnPage()) return "";
        if (ValidateUtils.isEmptyString(GlobalNetDataHolder.getInstance().getToken())) {
            return "";
        } else {
            return GlobalNetDataHolder.getInstance().getToken();
        }
    }

    /**
     * 提供 Native AI Agent TOKEN
     */
    @Override
    @JavascriptInterface
    public String getAiAgentTokenSyn(Object params) {
        if (mCallBack != null && !mCallBack.isOwnPage()) return "";
        if (ValidateUtils.isEmptyString(GlobalNetDataHolder.getInstance().getAiAgentToken())){
            return "";
        }else {
            return GlobalNetDataHolder.getInstance().getAiAgentToken();
        }
    }

    /**
     * 从手机相册获取照片
     */
    @Override
    @JavascriptInterface
    public void getNativePhotos(Object msg, CompletionHandler<String> completionHandler) {
        mHandlers.put(ActionType.getNativePhotos, completionHandler);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.getNativePhotos, msg.toString());
        }
    }

    /**
     * 调用原生相机拍照
     */
    @Override
    @JavascriptInterface
    public void openNativeCamera(Object msg, CompletionHandler<String> completionHandler) {
        mHandlers.put(ActionType.openNativeCamera, completionHandler);
        if (mCallBack != null) {
            // A fixed string is forwarded in place of msg, so the page's argument does not reach
            // the callback.
            mCallBack.callBack(ActionType.openNativeCamera, "213");
        }
    }

    /**
     * 跳转服务页面
     */
    @Override
    @JavascriptInterface
    public void jumpServicePage(Object msg, CompletionHandler<String> completionHandler) {
        mHandlers.put(ActionType.jumpServicePage, completionHandler);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.jumpServicePage, msg.toString());
        }
    }

    @Override
    @JavascriptInterface
    public void deviceInfoAsyn(Object msg, CompletionHandler<JSONObject> completionHandler) {
        // The status bar height is converted from px to dp, and the nav bar height is that value
        // plus 45. For example, a 24 dp status bar gives navTop 24 and navHeight 69.
        int statusBarHeight=SizeUtil.px2dp(StatusBarUtils.getStatusBarHeight(mActivity));
        int titleBarHeight = statusBarHeight+45;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("navHeight", titleBarHeight);
            jsonObject.put("navTop", statusBarHeight);
            jsonObject.put("os", "Android");
            // A NameNotFoundException here leaves out appVersion and appName, while navHeight,
            // navTop and os are already set.
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mActivity.getPackageName(), 0);
            jsonObject.put("appVersion", pi.versionName);
            int labelRes = pi.applicationInfo.labelRes;
            String appName = mActivity.getResources().getString(labelRes);
            jsonObject.put("appName", appName);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The handler is completed even when a caught exception left the object only partly
        // filled.
        completionHandler.complete(jsonObject);
    }

    @Override
    @JavascriptInterface
    public Object getSpmCommonParams(Object params) {
        // Passes false for both includePageContext and includeCommonParams, and ignores params.
        return buildSpmCommonParams(false, false);
    }

    @Override
    @JavascriptInterface
    public void getSpmCommonParamsAsyn(Object params, CompletionHandler<JSONObject> completionHandler) {
        // The reflective build runs on a fresh thread, so the handler completes from that thread
        // rather than from the caller's.
        new Thread(() -> completionHandler.complete(buildSpmCommonParams(true, true))).start();
    }

    /**
     * 判断是否已登录(同步)
     */
    @Override
    @JavascriptInterface
    public boolean isLoginSyn(Object msg) {
        // Unlike the token getters, this skips the isOwnPage check, so any page can learn whether
        // a token is stored.
        return !TextUtils.isEmpty(GlobalNetDataHolder.getInstance().getToken());
    }

    /**
     * 原生退出登录（异步）
     */
    @Override
    @JavascriptInterface
    public void nativeLogout(Object msg, CompletionHandler<JSONObject> completionHandler) {
        mHandlers.put(ActionType.nativeLogout, completionHandler);
        if (mCallBack != null) {
            // The login, logout and scroll calls post to the UI thread through runOnUiThread. Most
            // other forwarding methods call back on whichever thread invoked the bridge method.
            mActivity.runOnUiThread(() -> mCallBack.callBack(ActionType.nativeLogout, msg.toString()));
        }
    }

    /**
     * 唤起原生登录窗，用户完成登录后回传信息。
     */
    @Override
    @JavascriptInterface
    public void nativeLogin(Object msg, CompletionHandler<JSONObject> completionHandler) {
        mHandlers.put(ActionType.nativeLogin, completionHandler);
        if (mCallBack != null) {
            mActivity.runOnUiThread(() -> mCallBack.callBack(ActionType.nativeLogin, msg.toString()));
        }
    }

    /**
     * h5滚动
     */
    @Override
    @JavascriptInterface
    public void webScroll(Object msg, CompletionHandler<JSONObject> completionHandler) {
        mHandlers.put(ActionType.webScroll, completionHandler);
        if (mCallBack != null) {
            mActivity.runOnUiThread(() -> mCallBack.callBack(ActionType.webScroll, msg.toString()));
        }
    }

    /**
     * 获取键盘高度
     */
    @Override
    @JavascriptInterface
    public void onKeyboardHeightChange(Object msg, CompletionHandler<JSONObject> completionHandler) {
        // A fixed height of 80 is returned whatever msg holds. No handler is stored, so this
        // method never goes through invokeCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("height", 80);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(jsonObject);
    }

    /**
     * 唤起原生登录窗，用户完成登录后回传信息。
     */
    @Override
    @JavascriptInterface
    public void nativeLoginAsyn(Object msg, CompletionHandler<Object> completionHandler) {
        mHandlers.put(ActionType.nativeLoginAsyn, completionHandler);
        if (mCallBack != null) {
            mActivity.runOnUiThread(() -> mCallBack.callBack(ActionType.nativeLoginAsyn, msg.toString()));
        }
    }

    /**
     * 原生返回
     */
    @Override
    @JavascriptInterface
    public void nativeBack(Object msg) {
        if (mCallBack != null) {
            // No handler is registered, so the page gets no reply.
            mCallBack.callBack(ActionType.nativeBack, msg.toString());
        }
    }

    /**
     * 开启录音
     */
    @Override
    @JavascriptInterface
    public void startRecording(Object msg, CompletionHandler<Object> completionHandler) {
        mHandlers.put(ActionType.startRecording, completionHandler);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.startRecording, msg.toString());
        }
    }

    /**
     * 停止录音
     */
    @Override
    @JavascriptInterface
    public void stopRecording(Object msg, CompletionHandler<Object> completionHandler) {
        mHandlers.put(ActionType.stopRecording, completionHandler);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.stopRecording, msg.toString());
        }
    }

    /**
     * 获取native权限
     */
    @Override
    @JavascriptInterface
    public void getNativePermission(Object msg, CompletionHandler<Object> completionHandler) {
        mHandlers.put(ActionType.getNativePermission, completionHandler);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.getNativePermission, msg.toString());
        }
    }

    /**
     * 提供 H5 用户信息
     */
    @Override
    @JavascriptInterface
    public void getUserInfo(Object msg, CompletionHandler<Object> completionHandler) {
        // For a page that is not the screen's own, the method returns without completing the
        // handler, so the JavaScript side never receives an answer.
        if (mCallBack != null && !mCallBack.isOwnPage()) return;
        try {
            UserInfoBean userInfoBean = GlobalNetDataHolder.getInstance().getUserInfo();
            // The bean bundles the current token with the stored user info. JsonUtil serialises
            // it, and the text is then reparsed into a JSONObject.
            GetUserInfoBean getUserInfoBean = new GetUserInfoBean(GlobalNetDataHolder.getInstance().getToken(), userInfoBean);
            completionHandler.complete(new JSONObject(JsonUtil.toJson(getUserInfoBean)));
        } catch (JSONException e) {
            // A JSONException from reparsing is rethrown unchecked, so it leaves the bridge call
            // instead of completing the handler.
            throw new RuntimeException(e);
        }
    }

    /**
     * 提供 H5 获取app账号
     */
    @Override
    @JavascriptInterface
    public void getAccount(Object msg, CompletionHandler<Object> completionHandler) {
        if (mCallBack != null && !mCallBack.isOwnPage()) return;
        try {
            UserInfoBean userInfoBean = GlobalNetDataHolder.getInstance().getUserInfo();
            // Only the stored user's mobile number goes into the reply.
            AccountInfo accountInfo = new AccountInfo(userInfoBean.getMobile());
            completionHandler.complete(new JSONObject(JsonUtil.toJson(accountInfo)));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 提供 App 获取缓存
     */
    @Override
    @JavascriptInterface
    public void cacheSizeAsyn(Object msg, CompletionHandler<Object> completionHandler) {
        // Answered at once with FileUtil's measurement, and nothing is stored in mHandlers.
        completionHandler.complete(FileUtil.getCacheSizeMB(mActivity));
    }

    /**
     * 提供 App 清除缓存接口
     */
    @Override
    @JavascriptInterface
    public void clearCacheAsyn(Object msg, CompletionHandler<Object> completionHandler) {
        // The clearing itself is left to the callback, which answers later through invokeCallback.
        mHandlers.put(ActionType.clearCacheAsyn, completionHandler);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.clearCacheAsyn, msg.toString());
        }
    }

    /**
     * 拨打电话
     */
    @Override
    @JavascriptInterface
    public void makePhoneCall(Object msg) {
        if (mCallBack != null) {
            Log.d("JavaScript", msg + "");
            // String concatenation turns a null msg into the text null instead of throwing, unlike
            // the methods that call msg.toString().
            mCallBack.callBack(ActionType.makePhoneCall, msg + "");
        }
    }

    /**
     * 跳转其他h5
     */
    @Override
    @JavascriptInterface
    public void openH5Url(Object msg) {
        if (mCallBack != null) {
            Log.d("JavaScript:openH5Url", msg + "");
            mCallBack.callBack(ActionType.openH5Url, msg + "");
        }
    }

    @Override
    @JavascriptInterface
    public void openUrl(Object msg) {
        if (mCallBack != null) {
            // The cast requires a JSONObject argument, and the object is reserialised before
            // forwarding.
            JSONObject jsonObject = (JSONObject) msg;
            mCallBack.callBack(ActionType.openUrl, jsonObject.toString());
        }
    }

    @Override
    @JavascriptInterface
    public void openCategoryDetail(Object msg, CompletionHandler<JSONObject> completionHandler) {
        mHandlers.put(ActionType.openCategoryDetail, completionHandler);
        if (mCallBack != null) {
            JSONObject jsonObject = (JSONObject) msg;
            mCallBack.callBack(ActionType.openCategoryDetail, jsonObject.toString());
        }
    }

    @Override
    @JavascriptInterface
    public void openNativePage(Object msg, CompletionHandler<JSONObject> completionHandler) {
        mHandlers.put(ActionType.openNativePage, completionHandler);
        if (mCallBack != null) {
            JSONObject jsonObject = (JSONObject) msg;
            mCallBack.callBack(ActionType.openNativePage, jsonObject.toString());
        }
    }

    @Override
    @JavascriptInterface
    public void h5PageData(Object msg) {
        // Tracking context is updated first, and then the page data is forwarded as normalised
        // JSON text.
        applyH5PageDataToSpmContext(msg);
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.h5PageData, stringifyJsonPayload(msg));
        }
    }

    /**
     * h5跳转原生微信绑定
     */
    @JavascriptInterface
    public void bindWechat(Object msg) {
        if (mCallBack != null) {
            // This method is not part of WebJavaScriptInterface. String.valueOf turns a null msg
            // into the text null.
            mCallBack.callBack(ActionType.bindWechat, String.valueOf(msg));
        }
    }

    /**
     * 关闭H5页面
     */
    @Override
    @JavascriptInterface
    public void closeH5Url(Object msg) {
        if (mCallBack != null) {
            Log.d("JavaScript:closeH5Url", msg.toString());
            // Passes the raw msg, so the Object overload of callBack is chosen rather than the
            // String one used elsewhere.
            mCallBack.callBack(ActionType.closeH5Url, msg);
        }
    }

    /**
     * 打开原生地图
     */
    @Override
    @JavascriptInterface
    public void openLocation(Object msg) {
        // Logging and the JSONObject cast run before the check on mCallBack, so a wrong or null
        // argument throws even when no callback is set.
        Log.d("JavaScript", "openLocation start param = " + msg.toString());
        JSONObject jsonObject = (JSONObject) msg;
        if (mCallBack != null) {
            mCallBack.callBack(ActionType.openLocation, jsonObject.toString());
        }
    }

    /**
     * 按动作类型取出已登记的回调并执行
     *
     * @param actionType 动作类型
     * @param backValue  返回值
     */
    public static void invokeCallback(ActionType actionType, Object backValue) {
        // remove means each registered handler is completed at most once through this method, and
        // an action with no pending handler is ignored. The raw map type lets any handler be
        // completed with a value of any type.
        CompletionHandler<Object> completionHandler = mHandlers.remove(actionType);
        if (completionHandler != null) {
            completionHandler.complete(backValue);
        }
    }

    /**
     * Serves as the key in mHandlers and as the first argument of every WebJsCallBack call.
     */
    public enum ActionType {
        /**
         * 唤起原生登录窗，用户完成登录后回传信息
         */
        nativeLogin,
        /**
         * 唤起原生登录窗，用户完成登录后回传信息
         */
        nativeLoginAsyn,
        /**
         * 原生返回
         */
        nativeBack,
        /**
         * 获取用户信息
         */
        getUseInfo,
        /**
         * 原生退出登录（异步）
         */
        nativeLogout,
        /**
         * 获取缓存
         */
        cacheSizeAsyn,
        /**
         * 清除缓存
         */
        clearCacheAsyn,
        /**
         * 打开定位
         */
        getLocation,
        /**
         * 获取图片资源
         */
        getImage,
        /**
         * 打开本地相机
         */
        getCamera,
        /**
         * 打开系统相册
         */
        getNativePhotos,
        /**
         * 调用原生相机拍照
         */
        openNativeCamera,
        /**
         * 跳转服务页面
         */
        jumpServicePage,
        /**
         * 开启录音
         */
        startRecording,
        /**
         * 停止录音
         */
        stopRecording,
        /**
         * 获取native权限
         */
        getNativePermission,
        /**
         * 打电话
         */
        makePhoneCall,
        /**
         * h5跳转
         */
        openH5Url,
        /**
         * 关闭H5页面
         */
        closeH5Url,
        /**
         * 原生地图
         */
        openLocation,
        /**
         * Carries a URL request that the page describes as a JSON object; no handler is stored for
         * it.
         */
        openUrl,
        /**
         * 跳转分类详情
         */
        openCategoryDetail,

        /**
         * 通用原生页面跳转
         */
        openNativePage,

        /**
         * H5 页面数据
         */
        h5PageData,

        /**
         * 获取键盘高度
         */
        onKeyboardHeightChange,

        /**
         * h5跳转原生微信绑定
         */
        bindWechat,
        /**
         * h5滚动
         */
        webScroll,
        ;

    }

    /**
     * Implemented by the hosting screen, which carries out the actions the bridge forwards.
     */
    public interface WebJsCallBack {
        /**
         * Receives closeH5Url's raw argument. Other forwarding methods pass a String, so they
         * resolve to the overload below.
         */
        void callBack(ActionType actionType, Object result);

        void callBack(ActionType actionType, String msg);

        /**
         * 带回调的调用
         */
        void callBackHandler(ActionType actionType, String msg, CompletionHandler<String> completionHandler);

        /** False while the page shown is not the screen's own; it then gets no token or user. */
        default boolean isOwnPage() {
            return true;
        }
    }

    /**
     * Looks up SpmUploadUtil by name and gets its instance through Companion.getInstance. It
     * prefers getSpmCommonParamsForBridgeWithPageContext and falls back to
     * getSpmCommonParamsForBridge when that method is absent. A Map result is wrapped in a
     * JSONObject. A non-Map result or any failure, including a missing class, gives an empty
     * JSONObject.
     */
    private JSONObject buildSpmCommonParams(boolean includePageContext, boolean includeCommonParams) {
        try {
            Class<?> spmUploadUtilClass = Class.forName("com.belnolio.webApplication.util.SpmUploadUtil");
            Object companion = spmUploadUtilClass.getField("Companion").get(null);
            Object instance = companion.getClass().getMethod("getInstance").invoke(companion);
            Method method;
            try {
                method = spmUploadUtilClass.getMethod(
                        "getSpmCommonParamsForBridgeWithPageContext",
                        boolean.class,
                        boolean.class
                );
            } catch (Throwable ignored) {
                method = spmUploadUtilClass.getMethod(
                        "getSpmCommonParamsForBridge",
                        boolean.class,
                        boolean.class
                );
            }
            Object result = method.invoke(instance, includePageContext, includeCommonParams);
            if (result instanceof Map) {
                return new JSONObject((Map<?, ?>) result);
            }
        } catch (Throwable ignored) {
        }
        return new JSONObject();
    }

    /**
     * Passes page data to applyH5PageDataForTrack on the same reflected instance. A JSONObject is
     * first converted to a Map through JsonUtil, other types pass unchanged, and any failure is
     * ignored so that h5PageData still forwards.
     */
    private void applyH5PageDataToSpmContext(Object params) {
        try {
            Class<?> spmUploadUtilClass = Class.forName("com.belnolio.webApplication.util.SpmUploadUtil");
            Object companion = spmUploadUtilClass.getField("Companion").get(null);
            Object instance = companion.getClass().getMethod("getInstance").invoke(companion);
            Object payload = params;
            if (params instanceof JSONObject) {
                payload = JsonUtil.fromJson(params.toString(), Map.class);
            }
            spmUploadUtilClass.getMethod("applyH5PageDataForTrack", Object.class)
                    .invoke(instance, payload);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Turns the page argument into JSON text. Null or blank text gives {}, a JSONObject or Map is
     * serialised, and other text is parsed as a JSON object. Text that fails to parse comes back
     * trimmed but otherwise unchanged: for example, abc stays abc, while a padded {"a":1} becomes
     * {"a":1}.
     */
    private String stringifyJsonPayload(Object params) {
        if (params == null) {
            return "{}";
        }
        if (params instanceof JSONObject) {
            return params.toString();
        }
        if (params instanceof Map) {
            return new JSONObject((Map<?, ?>) params).toString();
        }
        String text = String.valueOf(params).trim();
        if (text.isEmpty()) {
            return "{}";
        }
        try {
            return new JSONObject(text).toString();
        } catch (Throwable ignored) {
            return text;
        }
    }

}
