/*
 * Hosts a WebView that loads the URL from its arguments and, when that URL contains the configured
 * H5 host, exposes a JavaScriptBridge named "android" and hands the app's login state to the page.
 * The bridge follows navigation: shouldOverrideUrlLoading and goBack pass the destination to
 * syncBridge, which keeps the interface only while the destination's host matches the starting
 * URL's host. Login data reaches the page in three ways: refreshCache writes it into the user
 * agent, login() calls xyAuth.appAuth after each finished page and on resume, and sendJsToUserInfo
 * posts it when the page reports "ysIsReady" over EventBus or on resume after a login the page
 * asked for. EventBus registration in onCreateView is paired with unregistration in onDestroy.
 */
package com.evterio.news.page.htmlcontent;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.news.R;
import com.evterio.news.event.H5Event;
import com.evterio.news.page.newsdetail.JavaScriptBridge;
import com.evterio.news.widget.ProgressView;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.fragment.BasePageFragment;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewFragment extends BasePageFragment {
    
    private WebView x5WebView;
    private String url;
    /**
     * Set once in onCreateView from the starting URL and never changed by navigation, so it gates
     * the bridge, the user-agent data and the hide calls for the fragment's whole life;
     * isCurrentPageInner does the per-page host check.
     */
    private boolean isInnerUrl = false;
    /**
     * Captured before refreshCache first changes the agent, so each refresh rebuilds from this
     * base instead of stacking user data onto an already extended string.
     */
    private String oldUserAgient;
    private OpenFileWebChromeClient mOpenFileWebChromeClient;
    /**
     * Set when the page asks the app to open login; from then on every onResume also pushes the
     * full user info.
     */
    private boolean isJumpLogin = false;//跳转登陆（主动）
    private ProgressView progressView;

    private OnLoadFinishListener listener;

    public void setListener(OnLoadFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Only "loadUrl" and "title" are stored here; the "isFromHome" flag read in onCreateView must
     * be added to the arguments by the caller, otherwise it reads false.
     */
    public static WebViewFragment newInstance(String loadUrl, String title) {
        Bundle args = new Bundle();
        args.putString("loadUrl", loadUrl);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fehome_fragment_webview_layout, container, false);
        // A missing argument becomes "", and the inner test below is a substring match on the
        // whole URL, not a host comparison.
        url = getArguments().getString("loadUrl", "");
        if(url.contains(OnAirConsts.H5_HOST)){
            isInnerUrl = true;
        }else {
            isInnerUrl = false;
        }
        // Must run after isInnerUrl is set, because initView decides from it whether to add the
        // bridge and rewrite the user agent.
        initView(view);
        // The page is grayed only when both the stored switch and the argument are true.
        if(SpManager.getInstance().get("APP_PUT_GRAY_KEY",false) && getArguments().getBoolean("isFromHome")){
            ViewUtils.setViewGray(view);
        }

        // Needed for the ysH5ToAPP and onBackPressed subscribers to receive events.
        EventBus.getDefault().register(this);  // 注册eventbus

        return view;
    }
    
    private void initView(View view) {
        x5WebView = view.findViewById(R.id.x5WebView);
        progressView = new ProgressView(view.getContext());
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPUtils.dp2px(view.getContext(), 4)));
        progressView.setColor(getActivity().getResources().getColor(R.color.blue));
        progressView.setProgress(10);
        // The bar is a child of the WebView, so it sits over the top of the page; the chrome
        // client gets the same instance to drive it.
        x5WebView.addView(progressView);
        mOpenFileWebChromeClient = new OpenFileWebChromeClient(this, progressView);
        x5WebView.setWebChromeClient(mOpenFileWebChromeClient);

        WebSettings webSetting = x5WebView.getSettings();
        // 缩放页面以适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSaveFormData(true); // 保存填充数据
        webSetting.setDisplayZoomControls(false); // 缩放按钮不显示
        x5WebView.requestFocus();
        x5WebView.setFocusable(true);
        webSetting.setSavePassword(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setJavaScriptEnabled(true);//设置与js交互的权限
        webSetting.setAppCacheEnabled(true);//设置使用应用缓存
        // 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MB.
        webSetting.setAppCacheMaxSize(1024*1024*8);//设置应用可以使用的缓存的最大值
        webSetting.setAppCachePath(getContext().getExternalCacheDir().getAbsolutePath());//缓存文件将被存储在此路径
        webSetting.setCacheMode(WebSettings.LOAD_NORMAL);
        webSetting.setUseWideViewPort(true);//设置可以被显示的屏幕控制
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局

        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);//允许访问文件
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 在JS中反馈弹出窗口
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        //启用DOM存储
        webSetting.setDomStorageEnabled(true);
        // Read before refreshCache below, so it is the WebView's default agent.
        oldUserAgient = webSetting.getUserAgentString();
        refreshCache();
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Attaches the bridge for the first page; later navigations re-add or remove it through
        // syncBridge.
        if (isInnerUrl){
            JavaScriptBridge javaScriptBridge = new JavaScriptBridge(getContext());
            x5WebView.addJavascriptInterface(javaScriptBridge, "android");
        }
        // 在当前WebView中处理链接跳转
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("======webView", "" + url);
                if (url.startsWith("tel:")) {
                    // Keeps only the text after the last colon, so "tel:010-1234" dials
                    // "010-1234".
                    Uri uri = Uri.parse("tel:" + url.substring(url.lastIndexOf(":") + 1));
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    startActivity(intent);
                    return true;
                }
                // The newtab: prefix comes from the script injected in onPageFinished; it is
                // stripped before syncing and loading. In all three branches syncBridge runs
                // before loadUrl so the bridge matches the host that is about to load, and any URL
                // that is neither newtab: nor http(s) reloads the fragment's starting URL.
                if(url.startsWith("newtab:")){
                    syncBridge(url.replace("newtab:",""));
                    view.loadUrl(url.replace("newtab:",""));
                } else if (!TextUtils.isEmpty(url) && (url.startsWith("http") || (url.startsWith("https")))) {
                   syncBridge(url);
                   view.loadUrl(url);
                }else{
                    syncBridge(WebViewFragment.this.url);
                    view.loadUrl(WebViewFragment.this.url);
                }
                return super.shouldOverrideUrlLoading(view, WebViewFragment.this.url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {

                /**在webView页面加载完成后注入js代码，将target为_blank的链接加上newtab:前缀，并改为在当前页面打开
                 * */
                String jsInfoRefreshDiv = "javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {" +
                        "var i;" +
                        "for (i=0; i<allLinks.length; i++) {" +
                            "var link = allLinks[i];" +
                            "var target = link.getAttribute('target'); "+
                            "if (target && target == '_blank') {" +
                                "link.href = 'newtab:'+link.href;" +
                                "link.setAttribute('target','_self');" +
                            "}" +
                        "}" +
                    "}";
                //开始执行js代码
                webView.loadUrl(jsInfoRefreshDiv);
                super.onPageFinished(webView,s);

                // Uses the starting-URL flag, not the current host, so these calls run on every
                // later page as well.
                if (isInnerUrl) {
                    webView.loadUrl("javascript:detailPageApp.hideCommentDiv();");
                    webView.loadUrl("javascript:detailPageApp.hideLogoDiv();");
                }
                // Runs after each finished page; login() itself checks that the current page is on
                // the inner host.
                login();
                if(listener != null) {
                    listener.onFinish();
                }
            }
        });
        // Maps the app font size to a WebView text zoom percentage, e.g. size 17 gives 105.
        x5WebView.getSettings().setTextZoom(zoom(RippleApi.getInstance().getCurrentFontSize()));
        //加载url
        Logger.e("======webViewUrl000",url);
        x5WebView.loadUrl(url);

        x5WebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //按下点在屏幕左右边缘60dp内时，允许外层父View拦截事件
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    // Example at a density where 60dp is 180px on a 1080px-wide screen: a press at
                    // x in (0, 180) or (900, 1080) lets the parent intercept, such as for an edge
                    // swipe; any other press keeps the gesture in the WebView.
                    if ((x > 0 && x < DPUtils.dp2px(60))
                            || (x > (DPUtils.getScreenWidth(getActivity()) - DPUtils.dp2px(60))) && x < DPUtils.getScreenWidth(getActivity())) {
                        x5WebView.requestDisallowInterceptTouchEvent(false);
                    }else{
                        //当前View可以处理侧滑事件，禁止外层父View拦截事件
                        x5WebView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returning false leaves normal WebView touch handling in place.
                return false;
            }
        });
    }

    //处理类型为div的长文本自动换行
    private void loadNativeJs(WebView webView) {
        // Applies break-word only to divs present when the script runs; divs added later keep
        // their style.
        webView.loadUrl("javascript:(function(){var divs = document.getElementsByTagName('div'); for(var i=0;i<divs.length;i++)  { divs[i].style['word-break'] = 'break-word';}})()");
    }

    /**
     * The nickname goes through JSON.toJSONString, which adds its quotes and escaping, while login
     * flag, user id and head image are placed between literal double quotes; a logged-out user
     * gets the fixed guest nickname.
     */
    private void login() {
        if (isCurrentPageInner()) {
            boolean logined = IService.getService(IUserData.class).isLogined();
            String isLogin = logined ? "yes":"no";
            String userId = IService.getService(IUserData.class).getUserId();
            String userHeadImg = IService.getService(IUserData.class).getUserHead();
            String nickName = logined?IService.getService(IUserData.class).getNickName():"游客";
            x5WebView.loadUrl("javascript:xyAuth.appAuth(\""+isLogin+"\", \""+userId+"\", \""
                    +userHeadImg+"\", "+JSON.toJSONString(nickName)+")");
        }
    }

    public void setTextZoom(int textZoom) {
        // Needs onCreateView to have run, since the WebView is assigned in initView.
        x5WebView.getSettings().setTextZoom(textZoom);
    }

    public WebView getWebView() {
        return x5WebView;
    }

    /**
     * 返回上一页；goBack不经过shouldOverrideUrlLoading，先按上一页的主机同步js接口
     */
    public void goBack() {
        WebBackForwardList history = x5WebView.copyBackForwardList();
        // At index 0 there is no earlier entry, so the bridge is left as it is.
        if (history.getCurrentIndex() > 0) {
            syncBridge(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
        }
        x5WebView.goBack();
    }

    @Override
    public void onResume() {
        // Order: page JS auth first, then the user agent for later requests, then the full user
        // info only after a login the page requested.
        super.onResume();
        login();
        refreshCache();
        if (isJumpLogin) {
            /**登录成功后初始化js参数*/
            sendJsToUserInfo();
        }

    }

    /**
     * 刷新用户缓存信息(网页获取登录信息)
     */
    public void refreshCache() {
        // Builds old agent + "YS-APP-PARTNER #ys_app#" + JSON + "#ys_app#", with no space after
        // the old agent. Logged-out users get the current millisecond count as userid, the default
        // head URL and the guest nickname; version is always "1.0.0".
        if (isInnerUrl) {
            JSONObject data = new JSONObject();
            JSONObject userinfo = new JSONObject();
            boolean isLogin = IService.getService(IUserData.class).isLogined();
            userinfo.put("auth",isLogin?"yes":"no");
            userinfo.put("userid",isLogin?IService.getService(IUserData.class).getUserId():System.currentTimeMillis()+"");
            userinfo.put("headimgUrl",isLogin?IService.getService(IUserData.class).getUserHead(): OnAirConsts.defaultHeadUrl);
            userinfo.put("nickname",isLogin?IService.getService(IUserData.class).getNickName():"游客");
            data.put("userinfo",userinfo);
            data.put("version","1.0.0");
            String newUserAgent = oldUserAgient + "YS-APP-PARTNER #ys_app#" + data.toString() + "#ys_app#";
            x5WebView.getSettings().setUserAgentString(newUserAgent);
        }
    }

    /**
     * 初始化js参数
     */
    private void sendJsToUserInfo() {
        // Unlike refreshCache, this sends the token and sex and uses the keys userId, headerImgUrl
        // and name.
        if (!isCurrentPageInner()) {
            return;
        }
        boolean isLogin = IService.getService(IUserData.class).isLogined();
        String sexy = IService.getService(IUserData.class).getSex();
        // "男" maps to 1, "女" to 2, and anything else, including empty or null, stays 0.
        int sex = 0;
        if(!TextUtils.isEmpty(sexy)){
            if("男".equals(sexy)){
                sex = 1;
            }else if("女".equals(sexy)){
                sex = 2;
            }
        }
        JSONObject data = new JSONObject();
        data.put("type","userInfo");
        JSONObject userinfo = new JSONObject();
        userinfo.put("auth",isLogin?"yes":"no");
        userinfo.put("userId",IService.getService(IUserData.class).getUserId());
        userinfo.put("sex",sex);
        userinfo.put("headerImgUrl", IService.getService(IUserData.class).getUserHead());
        userinfo.put("name",IService.getService(IUserData.class).getNickName());
        userinfo.put("token", IService.getService(IUserData.class).getToken());
        data.put("data", userinfo);//定义传给js的参数
        // The JSON text is wrapped in single quotes, so setMessageToH5 receives a string, not an
        // object.
        x5WebView.loadUrl("javascript:ysWidthApp.setMessageToH5('"
                + data.toJSONString() + "' )");  //初始化js的参数
    }

    /**
     * 当前显示的页面是否与内部页面同一主机
     */
    private boolean isCurrentPageInner() {
        // False when the start is not inner, the view is gone, either URL is empty or the start
        // has no host; otherwise hosts are compared ignoring case, so "A.example" matches
        // "a.example".
        if (!isInnerUrl || x5WebView == null) {
            return false;
        }
        String current = x5WebView.getUrl();
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(url)) {
            return false;
        }
        String innerHost = Uri.parse(url).getHost();
        String currentHost = Uri.parse(current).getHost();
        return !TextUtils.isEmpty(innerHost) && innerHost.equalsIgnoreCase(currentHost);
    }

    /**
     * 仅在与内部页面同一主机时提供js接口
     */
    private void syncBridge(String target) {
        // Same host test as isCurrentPageInner, but against the target: a match adds a new bridge
        // instance under "android", a mismatch removes it.
        if (!isInnerUrl || x5WebView == null || TextUtils.isEmpty(target)) {
            return;
        }
        String innerHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        if (!TextUtils.isEmpty(innerHost) && innerHost.equalsIgnoreCase(targetHost)) {
            x5WebView.addJavascriptInterface(new JavaScriptBridge(getContext()), "android");
        } else {
            x5WebView.removeJavascriptInterface("android");
        }
    }

    /**
     * H5页面跳转原生页面，通信处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ysH5ToAPP(H5Event event) {
        // Called on the main thread because both branches touch the UI; types other than the two
        // below are ignored.
        JSONObject resultJson = JSON.parseObject(event.json);
        String type = resultJson.getString("type");
        if ("ysIsReady".equals(type)) {
            sendJsToUserInfo();
        }else if("appToLogin".equals(type)){
            // isJumpLogin makes the next onResume push user info once login returns.
            Router.launchLoginActivity(getActivity());
            isJumpLogin = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView before unregistering, so no later event should reach it.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBackPressed(BackPressedEvent event){
        if (x5WebView.canGoBack()){
            x5WebView.goBack();
        }else {
            getActivity().finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is passed on, with no request-code filter.
        mOpenFileWebChromeClient.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 13 → 90, 15 → 100, 17 → 105, 19 → 110; any other size falls back to 100.
     */
    private int zoom(int size){
        int textZoom = 100;
        switch (size){
            case 15:
                textZoom = 100;
                break;
            case 13:
                textZoom = 90;
                break;
            case 17:
                textZoom = 105;
                break;
            case 19:
                textZoom = 110;
                break;
            default:break;
        }
        return textZoom;
    }

    /**
     * Called at the end of every onPageFinished, so once per finished page, including later
     * navigations.
     */
    public interface OnLoadFinishListener {
        public void onFinish();
    }
}
