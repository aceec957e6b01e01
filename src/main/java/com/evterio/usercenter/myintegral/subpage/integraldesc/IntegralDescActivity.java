/*
 * Shows the points explanation page. It sets up a transparent title bar over an immersive status
 * bar, configures an X5 WebView whose user agent carries the current user's details as JSON, then
 * fetches the explanation HTML from the server and renders it in that WebView. onCreate runs
 * initTitle and initWebview only after setContentView, because both look up views in the inflated
 * layout. The WebView is fully configured before the request starts, so the HTML loaded in the
 * callback is rendered with these settings and the custom user agent.
 */
package com.evterio.usercenter.myintegral.subpage.integraldesc;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.R;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分说明页
 */
public class IntegralDescActivity extends AppCompatActivity {

    /**
     * Created in initWebview and used later by the HTTP callback, which loads the fetched HTML
     * into it.
     */
    private WebView x5WebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_integraldesc_layout);
        initTitle();
        initWebview();
    }

    private void initWebview() {
        x5WebView = findViewById(R.id.x5WebView);
        WebChromeClient webChromeClient = new WebChromeClient();
        x5WebView.setWebChromeClient(webChromeClient);
        WebSettings webSetting = x5WebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(0);
        }
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
        webSetting.setBlockNetworkImage(false);
        // The page's scripts can read the user through the user agent: the JSON is appended after
        // the default string between two #ys_app# markers, e.g. "<default UA>
        // #ys_app#{"userinfo":{...},"version":"1.0.0"}#ys_app#".
        String userAgent = webSetting.getUserAgentString();
        JSONObject appJson = new JSONObject();
        JSONObject userInfoJson = new JSONObject();
        // Signed-out visitors still get a userinfo block: auth is "no", userid is the current time
        // in milliseconds (a different value each time the page opens), the default head image URL
        // and a guest nickname.
        boolean isLogin = IService.getService(IUserData.class).isLogined();
        userInfoJson.put("auth", isLogin ? "yes" : "no");
        userInfoJson.put("userid", isLogin ? IService.getService(IUserData.class).getUserId() : (System.currentTimeMillis() + ""));
        userInfoJson.put("headimgUrl", isLogin ? IService.getService(IUserData.class).getUserHead() : OnAirConsts.defaultHeadUrl);
        userInfoJson.put("nickname", isLogin ? IService.getService(IUserData.class).getNickName() : "游客");
        userInfoJson.put("appcode", OnAirConsts.APP_CODE);
        appJson.put("userinfo", userInfoJson);
        appJson.put("version", "1.0.0");
        userAgent = userAgent + " #ys_app#" + appJson.toString() + "#ys_app#";
        webSetting.setUserAgent(userAgent);
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }


        });
        String url = Api.queryInteralCaption();
        Map<String, String> params = new HashMap<>();
        // The description is requested by the user's nickname rather than by user id.
        params.put("userName", IService.getService(IUserData.class).getNickName());
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String s) {
                // Only a body that parses, has code 0 and has a non-null data object is rendered;
                // any other response, and any error, leaves the WebView blank.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject == null || !Integer.valueOf(0).equals(jsonObject.getInteger("code")) || !jsonObject.containsKey("data") || jsonObject.getJSONObject("data") == null) {
                    return;
                }
                // The content field holds HTML markup, which is rendered directly as a UTF-8
                // string instead of being fetched from a URL.
                String html = jsonObject.getJSONObject("data").getString("content");
                x5WebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            @Override
            public void onResponseError(Throwable throwable) {

            }
        });
    }

    /**
     * Reuses the shared title layout. The toolbar is made transparent, with a white back arrow
     * that closes the activity, and the divider is hidden. The status bar is then made immersive,
     * with padding added to the title layout so its content sits below the status bar.
     */
    private void initTitle() {
        RelativeLayout titleLayout = findViewById(R.id.commonTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setNavigationIcon(R.drawable.base_icon_back_white);
        TextView title = findViewById(R.id.title);
        TextView line = findViewById(R.id.line);
        line.setVisibility(View.GONE);
        title.setTextColor(Color.WHITE);
        title.setText("积分说明");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, titleLayout);
    }
}
