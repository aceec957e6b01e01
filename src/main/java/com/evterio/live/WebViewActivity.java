/*
 * Shows the page at the URL passed as an extra in an in-app WebView with JavaScript enabled. Both
 * the toolbar back icon and the system back key step back through the page history first, and
 * leave the screen only when there is no history left.
 */
package com.evterio.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private WebView webView;
    private LinearLayout topLayout;

    public static void launch(Context context, String webUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_webview_layout;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);
        topLayout = findViewById(R.id.topLayout);
        StatusBarUtil.setPaddingSmart(this, topLayout);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser. The WebChromeClient handles JavaScript dialogs and
        // page UI events.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The URL is null if the extra was not supplied.
        String webUrl = getIntent() != null ? getIntent().getStringExtra("webUrl") : "";
        webView.loadUrl(webUrl);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Routes the toolbar back icon through the same history-aware logic as the system back
        // key.
        if (v == back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back one page at a time; only with no history left does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
