/*
 * Hosts a Tencent X5 web view inside a FrameLayout that shows a news detail page, either from a
 * remote URL or from a bundled HTML template. Setup turns on JavaScript, adds login or guest
 * details to the user agent, and registers JavaScriptBridge under the name "android". When a page
 * finishes, it passes the stored content to the page script and then notifies a listener. Links to
 * other hosts open in outside apps. onPause takes transient audio focus and onResume gives it
 * back; destroy tears the view down.
 */
package com.evterio.news.page.newsdetail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.evterio.news.R;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NewDetailWebView extends FrameLayout {
    private Context context;
    private WebView x5WebView;
    private JavaScriptBridge javaScriptBridge;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;
    /**
     * Set only by loadData. It is pasted unquoted into a JavaScript call after the page loads, so
     * it must be a valid JavaScript expression such as a JSON object.
     */
    private String content;
    private OnLoadFinishListener onLoadFinishListener;

    public NewDetailWebView(Context context) {
        this(context, null);
    }

    public NewDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.new_detail_withcomment_webitem_layout, this);
        // Width fills the parent and height wraps, so the container grows with the measured page.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initWebView();
    }

    private void initWebView() {
        x5WebView = findViewById(R.id.x5WebView);
        x5WebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = x5WebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, following
            // browser-like rules.
            x5WebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // Fixed at 100 so system font scaling does not resize the page text.
        webSettings.setTextZoom(100);

        String ua  = webSettings.getUserAgentString();

        // The user info is passed to the page through the user agent, wrapped in #ys_app# markers
        JSONObject userInfoObj =  new JSONObject();
        JSONObject ysAppInfoObj = new JSONObject();
        boolean isLogin = IService.getService(IUserData.class).isLogined();

        ysAppInfoObj.put("auth",isLogin?"yes":"no");
        // A guest gets the current time in milliseconds as the user id, so the value changes each
        // time a view is built.
        ysAppInfoObj.put("userid",isLogin?IService.getService(IUserData.class).getUserId():System.currentTimeMillis()+"");
        ysAppInfoObj.put("headimgUrl",isLogin?IService.getService(IUserData.class).getUserHead(): OnAirConsts.defaultHeadUrl);
        ysAppInfoObj.put("nickname",isLogin?IService.getService(IUserData.class).getNickName(): "游客");
        ysAppInfoObj.put("appcode", OnAirConsts.APP_CODE);
        userInfoObj.put("userinfo",ysAppInfoObj);
        userInfoObj.put("version","1.0.0");
        // The result looks like "<default UA>
        // #ys_app#{"userinfo":{...},"version":"1.0.0"}#ys_app#", and page scripts can split it on
        // the markers.
        ua = ua + " "+ "#ys_app#" + userInfoObj.toString() + "#ys_app#";
        webSettings.setUserAgent(ua);

        
        javaScriptBridge = new JavaScriptBridge(getContext());
        // Page scripts reach the bridge as window.android.
        x5WebView.addJavascriptInterface(javaScriptBridge, "android");
        x5WebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false keeps file: URLs, and links to the current page's host (compared
                // ignoring case), inside this view. With no current URL, only file: URLs stay.
                String currentUrl = webView.getUrl();
                String currentHost = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
                if ("file".equals(Uri.parse(s).getScheme())
                        || currentHost != null && currentHost.equalsIgnoreCase(Uri.parse(s).getHost())) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                // NEW_TASK lets the link open in another app even when the context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("NewDetailWebView", "no activity for url: " + s);
                }
                // Returns true even when no app handled the link, so the view never navigates
                // there itself.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error stops that load instead of going on.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                // Measuring with UNSPECIFIED specs makes the web view size itself to its content
                // after loading.
                int w = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
                int h = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
                x5WebView.measure(w, h);
                // After load(), content is still null, so the page receives
                // getDetailsSuccess(null).
                x5WebView.loadUrl("javascript:getDetailsSuccess("+content+")");
                view.loadUrl("javascript:funWithApp()");
                super.onPageFinished(view, s);
                // The listener runs only after both script calls have been queued.
                if (onLoadFinishListener != null) {
                    onLoadFinishListener.onFinish();
                }
            }
        });
    }

    public void load(String url , String docId) {
        // Set before loading so height reports from the new page carry its id.
        javaScriptBridge.setDocId(docId);
        Log.e("yzp", "----- url: " + url);
        x5WebView.loadUrl(url);
    }

    public void loadData(String content, String docId) {
        this.content = content;
        javaScriptBridge.setDocId(docId);
        // The article is not part of this URL; it reaches the template in onPageFinished through
        // getDetailsSuccess.
        x5WebView.loadUrl("file:///android_asset/detail/details.html");
    }

    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

    public interface OnLoadFinishListener {
        void onFinish();
    }

    public void destroy() {
        if (x5WebView != null) {
            // The view is detached before destroy() is called on it.
            removeView(x5WebView);
            x5WebView.destroy();
        }
        // Gives up focus still held from onPause if the view is destroyed without resuming.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
    }

    public void onResume() {
        // Releases the focus taken in onPause and clears the manager, so destroy does not release
        // it a second time.
        if (audioManager != null){
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        if (x5WebView != null) {
            x5WebView.onResume();
        }
    }

    public void onPause() {
        // Take transient audio focus so other players pause while the page is in the background
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Focus changes are ignored; the request exists only to pause other players.
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };

        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (x5WebView != null) {
            x5WebView.onPause();
        }
    }
}
