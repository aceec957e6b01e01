/*
 * On first creation, puts a SearchFragment into the container; when recreated, it leaves the
 * restored fragment in place. It also holds an X5 WebView setup whose chrome client moves a page's
 * full-screen video into video_fullView. The client switches to landscape while the video is shown
 * and back to portrait, with the WebView visible again, once it ends. setWebView configures
 * scripts, caching, encoding, DOM storage and text zoom, sets X5 video parameters when the kernel
 * extension exists, attaches that client and loads a fixed details page.
 */
package com.evterio.news.page.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.evterio.news.R;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class SearchActivity extends BaseActivity {
    //webview控件
    private WebView x5WebView;
    /**
     * Container that holds the full-screen video view; it is visible only while one is shown.
     */
    private FrameLayout video_fullView;// 全屏时视频加载view
    /**
     * Non-null exactly while a full-screen view is attached, which is what the show and hide
     * callbacks test.
     */
    private View xCustomView;
    /**
     * Kept so onHideCustomView can tell the WebView that the full-screen view has been dismissed.
     */
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // This overload only delegates and logs, with no orientation or container handling.
        @Override
        public void onShowCustomView(View view, int i, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, i, customViewCallback);
            Log.e("my","onShowCustomView----xCustomView:");
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Orientation and WebView visibility change before the duplicate check below runs.
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 屏幕方向

            Log.e("my","onShowCustomView----xCustomView:");
            x5WebView.setVisibility(View.INVISIBLE);

            // 已有全屏视图时直接结束新的视图
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            view.setVisibility(View.VISIBLE);
            video_fullView.addView(view);
            xCustomView = view;
            xCustomView.setVisibility(View.VISIBLE);
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);// 可视
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            Log.e("my","onHideCustomView----xCustomView:"+xCustomView);
            // With nothing shown, it returns before touching orientation or the stored callback.
            if (xCustomView == null) {
                return;
            }

            // Orientation, container and field are restored before the WebView is notified through
            // the callback and shown again.
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 屏幕方向
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();

            x5WebView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fehome_activity_search_layout);
        if (savedInstanceState == null) {
            // Adding only when there is no saved state avoids stacking a second SearchFragment
            // after recreation.
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SearchFragment()).commitAllowingStateLoss();
        }
    }

    private void setWebView(){
        video_fullView = findViewById(R.id.video_fullView);
        x5WebView = findViewById(R.id.x5WebView);//找到布局文件中的WebView空间

        //获得系统websetting设置
        WebSettings webSettings = x5WebView.getSettings();
        //覆盖允许 执行JavaScript脚本 的属性
        webSettings.setJavaScriptEnabled(true);
        // 不启用缓存
        webSettings.setAppCacheEnabled(false);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许文件访问
        webSettings.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            x5WebView.getSettings().setMixedContentMode(0);
        }

        // 设置文本编码
        webSettings.setDefaultTextEncodingName("utf-8");

        //设置允许DomStroage
        webSettings.setDomStorageEnabled(true);

        // 为了文本与网页设计符合
        webSettings.setTextZoom(100);

        // 直接调x5内核播放视频
        if (x5WebView.getX5WebViewExtension() != null) {
            // Runs only when getX5WebViewExtension returns an extension, that is, when the X5
            // kernel is active.
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            x5WebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

        // Without this client the onShowCustomView and onHideCustomView handlers above never run.
        x5WebView.setWebChromeClient(webChromeClient);
        x5WebView.loadUrl("https://news.example/pages/details/details.html?companyId=COMPANY_ID_PLACEHOLDER&productId=PRODUCT_ID_PLACEHOLDER&docid=46DE258335994360828B91029563A7EB&isNew=yes&downloadTips=true");
    }

    /**
     * No flags are set, so this expects an Activity context; from other contexts startActivity
     * requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context) {
        Intent it = new Intent(context, SearchActivity.class);
        context.startActivity(it);
    }
}
