package com.evterio.news.utils;

import android.content.Context;
import android.content.MutableContextWrapper;

import android.webkit.WebView;
import com.zenbefen.evterio.base.RippleApi;

/**
 * Keeps one system web view (used before the user agreed to load X5) made ahead of time, so that an article page opens without waiting for
 * its web view. prepareNewWebView makes the next one.
 */
public class SysWebViewCacheManager {

    private static final SysWebViewCacheManager INSTANCE = new SysWebViewCacheManager();

    private WebView cached;

    public static SysWebViewCacheManager getInstance() {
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
