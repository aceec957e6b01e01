package com.evterio.news.utils;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.evterio.news.page.newsdetail.JavaScriptBridge;
import com.tencent.smtt.sdk.WebView;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;

import java.util.WeakHashMap;

/**
 * Keeps one X5 web view made ahead of time, so that an article page opens without waiting for
 * its web view. prepareNewWebView makes the next one. Each holds the article page (filled by the
 * page's getDetailsSuccess) and the page's bridge "android", which acquiring hands the article's
 * docId and the page's context.
 */
public class WebViewCacheManager {

    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    private WebView cached;
    private final WeakHashMap<WebView, JavaScriptBridge> bridges = new WeakHashMap<>();

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void prepareNewWebView() {
        Context context = RippleApi.getInstance().getContext();
        if (cached == null && context != null) {
            cached = create(context);
        }
    }

    private WebView create(Context context) {
        WebView webView = new WebView(new MutableContextWrapper(context));
        webView.getSettings().setJavaScriptEnabled(true);
        JavaScriptBridge bridge = new JavaScriptBridge(context);
        webView.addJavascriptInterface(bridge, "android");
        bridges.put(webView, bridge);
        webView.loadUrl(CommonApi.getNewsDetailsH5Url());
        return webView;
    }

    /** The web view made ahead (now on the page's context), or a new one. */
    public WebView acquireWebViewInternal(Context context, String docId) {
        WebView webView = cached;
        cached = null;
        if (webView == null) {
            webView = create(context);
        }
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        bridges.get(webView).setDocId(docId);
        bridges.get(webView).setContext(context);
        return webView;
    }
}
