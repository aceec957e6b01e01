package com.evterio.news.utils;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.tencent.smtt.sdk.WebView;
import com.zenbefen.evterio.base.RippleApi;

/**
 * Keeps one X5 web view made ahead of time, so that an article page opens without waiting for
 * its web view. prepareNewWebView makes the next one.
 */
public class WebViewCacheManager {

    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    private WebView cached;

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void prepareNewWebView() {
        Context context = RippleApi.getInstance().getContext();
        if (cached == null && context != null) {
            cached = new WebView(new MutableContextWrapper(context));
        }
    }

    /** The web view made ahead (now on the page's context), or a new one. */
    public WebView acquireWebViewInternal(Context context, String docId) {
        WebView webView = cached;
        cached = null;
        if (webView == null) {
            return new WebView(new MutableContextWrapper(context));
        }
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }
}
