/*
 * Declares the calls an H5 page can make into the native app: camera, photos, location, recording,
 * login and logout, navigation, cache, device info and tracking data. Methods that take a
 * CompletionHandler answer the page through it, possibly later. The ones ending in Syn, and
 * getSpmCommonParams, return their value directly. The rest, such as nativeBack, openUrl or
 * closeH5Url, send no reply at all.
 */
package com.belnolio.webview.javascript;

import com.belnolio.webview.bridge.CompletionHandler;

import org.json.JSONObject;

public interface WebJavaScriptInterface {

    void getCamera(Object msg, CompletionHandler<JSONObject> completionHandler);

    void getImage(Object msg, CompletionHandler<String> completionHandler);

    void getLocation(Object msg, CompletionHandler<JSONObject> completionHandler);

    /**
     * Returns the token text directly rather than through a handler, so the page gets it within
     * the same call.
     */
    String getTokenSyn(Object msg);

    String getAiAgentTokenSyn(Object msg);

    void getNativePhotos(Object msg, CompletionHandler<String> completionHandler);

    void openNativeCamera(Object msg, CompletionHandler<String> completionHandler);

    void jumpServicePage(Object msg, CompletionHandler<String> completionHandler);

    void deviceInfoAsyn(Object msg, CompletionHandler<JSONObject> completionHandler);

    /**
     * The return type is Object, which leaves the shape of the result to the implementation.
     */
    Object getSpmCommonParams(Object params);

    void getSpmCommonParamsAsyn(Object params, CompletionHandler<JSONObject> completionHandler);

    boolean isLoginSyn(Object msg);

    void nativeLogout(Object msg, CompletionHandler<JSONObject> completionHandler);

    void nativeLogin(Object msg, CompletionHandler<JSONObject> completionHandler);

    void onKeyboardHeightChange(Object msg, CompletionHandler<JSONObject> completionHandler);

    void webScroll(Object msg, CompletionHandler<JSONObject> completionHandler);

    /**
     * Takes the same kind of message as nativeLogin, but its handler is typed Object instead of
     * JSONObject.
     */
    void nativeLoginAsyn(Object msg, CompletionHandler<Object> completionHandler);

    void nativeBack(Object msg);

    void startRecording(Object msg, CompletionHandler<Object> completionHandler);

    void stopRecording(Object msg, CompletionHandler<Object> completionHandler);

    void getNativePermission(Object msg, CompletionHandler<Object> completionHandler);

    void getUserInfo(Object msg, CompletionHandler<Object> completionHandler);

    void getAccount(Object msg, CompletionHandler<Object> completionHandler);

    void cacheSizeAsyn(Object msg, CompletionHandler<Object> completionHandler);

    void clearCacheAsyn(Object msg, CompletionHandler<Object> completionHandler);

    void makePhoneCall(Object msg);

    void openH5Url(Object msg);

    void openUrl(Object msg);

    void openCategoryDetail(Object msg, CompletionHandler<JSONObject> completionHandler);

    void openNativePage(Object msg, CompletionHandler<JSONObject> completionHandler);

    void h5PageData(Object msg);

    void closeH5Url(Object msg);

    void openLocation(Object msg);
}
