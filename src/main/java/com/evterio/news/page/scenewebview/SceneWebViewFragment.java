/*
 * Shows one room's H5 page in a WebView. initViews reads the company and room ids, sets up
 * JavaScript, layout and mixed content, exposes JavaScriptBridge to the page, and installs a
 * WebViewClient. initData relies on those fields. It builds the page URL from the host, company
 * id, app code, user id, room id and skin type, then loads it. The stored url also decides where
 * links open: links on the same host load in place, other http links go to the system, and
 * anything else reloads the page. After every page load, two script calls hide the page's comments
 * and logo.
 */
package com.evterio.news.page.scenewebview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.news.R;
import com.evterio.news.page.newsdetail.JavaScriptBridge;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.SkinUtils;

public class SceneWebViewFragment extends BaseFragment {

    private static final String COMPANY_ID = "COMPANY_ID";
    private static final String ROOM_ID = "ROOM_ID";

    private NestedScrollWebView x5WebView;

    private String companyId;
    private String roomId;
    private String url;

    public static SceneWebViewFragment newInstance(String companyId, String roomId) {
        Bundle mArguments = new Bundle();
        // The values are stored as CharSequence but are Strings, so getString in initViews reads
        // them back.
        mArguments.putCharSequence(COMPANY_ID, companyId);
        mArguments.putCharSequence(ROOM_ID, roomId);
        SceneWebViewFragment newsWebViewFragment = new SceneWebViewFragment();
        newsWebViewFragment.setArguments(mArguments);
        return newsWebViewFragment;
    }

    @Override
    protected void initData() {
        hideShimmerAdapter();
        StringBuilder sb = new StringBuilder();
        sb.append(OnAirConsts.H5_HOST).append("singlePictext/?");
        sb.append("companyId=").append(companyId);
        sb.append("&appCode=").append(OnAirConsts.APP_CODE);
        sb.append("&userId=").append(IService.getService(IUserData.class).getUserId());
        sb.append("&roomId=").append(roomId);
        sb.append("&bg=").append(SkinUtils.getSkinType());
        url = sb.toString();
        x5WebView.loadUrl(url);
    }

    @Override
    protected void initViews(View root) {
        // Without arguments both ids become empty strings. A missing key yields null, which the
        // StringBuilder in initData appends as the text null.
        companyId = getArguments() != null ? getArguments().getString(COMPANY_ID) : "";
        roomId = getArguments() != null ? getArguments().getString(ROOM_ID) : "";
        x5WebView = root.findViewById(R.id.x5WebView);
        WebSettings settings = x5WebView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //是否图片自适应
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        JavaScriptBridge javaScriptBridge = new JavaScriptBridge(getContext());
        // Page scripts reach the bridge as window.android.
        x5WebView.addJavascriptInterface(javaScriptBridge, "android");
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String sb) {
                // Example: if the page URL's host is a.example, then a link to a.example/other
                // loads in this view, a link to b.example opens in another app, and a tel: link
                // reloads the stored page URL.
                if (!TextUtils.isEmpty(sb) && (sb.startsWith("http") || sb.startsWith("https"))) {
                    if (!isSameHost(sb)) {
                        // Another site opens outside the app, away from this page's bridge.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb)));
                        } catch (ActivityNotFoundException e) {
                            Log.e("SceneWebViewFragment", "no activity for url: " + sb);
                        }
                        return true;
                    }
                    view.loadUrl(sb);
                } else {
                    view.loadUrl(url);

                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any page with a certificate error fail to load instead of
                // proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // This runs after every finished page, including reloads, and assumes the page
                // defines detailPageApp.
                super.onPageFinished(webView, s);
                //添加清除评论的JS
                webView.loadUrl("javascript:detailPageApp.hideCommentDiv();");
                //添加隐藏Logo的JS
                webView.loadUrl("javascript:detailPageApp.hideLogoDiv();");
            }
        });
    }

    /**
     * Compares only hosts, ignoring case, scheme and port. Before initData sets url, it always
     * returns false, so every http link would open outside the app.
     */
    private boolean isSameHost(String target) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the page drives itself through the WebView.
        return null;
    }

    @Override
    public void showToast(String toast) {

    }
}
