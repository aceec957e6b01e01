/*
 * Shows a web page in a WebViewFragment under a custom title bar with back, close and share
 * buttons. The launch overload that takes a description always opens this activity. The other
 * launch overload sends some URLs to other screens, based on their text. onCreate reads the URL,
 * title, description and image from the extras, builds the title bar, and attaches the fragment or
 * reuses a restored one. Back moves through the WebView history before leaving. Share appends a
 * download flag to the URL.
 */
package com.evterio.news.page.htmlcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evterio.news.R;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.WordKeyTypeManger;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

public class WebViewActivity extends BaseActivity {

    private String url;

    private String titleStr;

    private String desc;

    private String imgUrl;

    private WebViewFragment webViewFragment;

    /**
     * Always opens this activity, and is the only launch path that supplies a description for
     * sharing.
     */
    public static void launch(Context context, String url, String title, String desc, String imgUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        bundle.putString("WEB_TITLE", title);
        bundle.putString("WEB_DESC", desc);
        bundle.putString("WEB_IMGURL", imgUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Does nothing for a null or empty url. Branches are tested in order, so a URL holding the
     * activity marker goes to the router even if it also matches the second test. This path never
     * sets WEB_DESC, so the share description is null.
     */
    public static void launch(Context context, String url, String title, String imgUrl) {
        if(!TextUtils.isEmpty(url)){
            if(url.contains("ys_type=YS_XY_ACTIVITY")){
                Bundle bundle = new Bundle();
                bundle.putString("WEB_URL", url);
                bundle.putString("WEB_TITLE", title);
                bundle.putString("WEB_IMGURL", imgUrl);
                Router.launchActionWebvewActivity(context, bundle);
            }else if(url.contains("companyId") && url.contains("productId") && url.contains("type=sjzx") && url.contains("sourceId")){
                Uri parse = Uri.parse(url);
                // Any parameter that is absent from the query comes back null.
                String companyName = parse.getQueryParameter("companyName");
                String companyId = parse.getQueryParameter("companyId");
                String productId = parse.getQueryParameter("productId");
                String sourceId = parse.getQueryParameter("sourceId");
                // The source id goes into a static field that is shared across the app before the
                // next screen starts.
                WordKeyTypeManger.PAGE_SOUCEID = sourceId;
                Bundle bundle = new Bundle();
                bundle.putString("NEW_TIMES_COMPANY_NAME", companyName);
                bundle.putString("NEW_TIMES_COMPANY_ID", companyId);
                bundle.putString("NEW_TIMES_PRODUCT_ID", productId);
                Router.launchNewTimesHomeActivity(context, bundle);
            }
            else{
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("WEB_URL", url);
                bundle.putString("WEB_TITLE", title);
                bundle.putString("WEB_IMGURL", imgUrl);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.fehome_activity_webview_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // getExtras is non-null only when the intent carries extras, as both direct launch paths
        // do.
        url = getIntent().getExtras().getString("WEB_URL");
        titleStr = getIntent().getExtras().getString("WEB_TITLE");
        desc = getIntent().getExtras().getString("WEB_DESC");
        imgUrl = getIntent().getExtras().getString("WEB_IMGURL");
        initTitle();
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up to avoid adding a second copy to the container.
        if (savedInstanceState != null) {
            webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (webViewFragment == null) {
            webViewFragment = WebViewFragment.newInstance(url, titleStr);
            // Commits even if state was already saved, and accepts that the add may be lost then.
            getSupportFragmentManager().beginTransaction().add(R.id.container, webViewFragment).commitAllowingStateLoss();
        }
    }

    private void initTitle(){
        ((Toolbar)findViewById(R.id.toolbar)).setVisibility(View.GONE);
        ((RelativeLayout)findViewById(R.id.rlTitle)).setBackgroundColor(Color.WHITE);
        ImageView leftButton = findViewById(R.id.leftButton);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed and the history of the page, while the
                // close button below finishes at once and skips the JumpUtils check.
                onBackPressed();
            }
        });
        ImageView closeButton = findViewById(R.id.close_webview);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView rightButton = findViewById(R.id.rightButton);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(v);
            }
        });
        rightButton.setImageResource(R.drawable.base_icon_more_black);
        TextView title = ((TextView)findViewById(R.id.title));
        // An empty title or the literal text "null" falls back to the default label.
        title.setText(TextUtils.isEmpty(titleStr) || "null".equals(titleStr) ? "详情":titleStr);
    }

    @Override
    public void onBackPressed() {
       // webViewFragment is always set by the end of onCreate, so it is non-null here.
       WebView webView =  webViewFragment.getWebView();
        if (webView.canGoBack()) {
            webViewFragment.goBack();
        } else {
            // Only when the WebView has no history left does back leave the screen, running the
            // JumpUtils check first.
            JumpUtils.isStartHomeActivity(this);
            finish();
        }
    }

    private void doShare(View view) {
        ShareInfo info = new ShareInfo();
        info.imgUrl = "";
        info.title = titleStr;
        info.description = desc;
        info.imgUrl = imgUrl;
        // The download flag is joined with "&" when a query already exists, e.g. "a.com/p?x=1"
        // becomes "a.com/p?x=1&downloadTips=true", and "a.com/p" becomes
        // "a.com/p?downloadTips=true".
        if (url.contains("?")) {
            info.pathUrl = url + "&downloadTips=true";
        } else {
            info.pathUrl = url + "?downloadTips=true";
        }
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo shareInfo) {
                ToastUtils.show("分享成功！");
            }

            @Override
            public void onError() {
                ToastUtils.show("分享失败！");
            }

            @Override
            public void onCancel() {
                ToastUtils.show("取消分享！");
            }
        });
        // These flags show the copy action and hide the report action in the share panel.
        info.copyShow = true;
        info.reportShow = false;
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                // Copies the plain page URL, without the download flag that the shared link
                // carries.
                CopyUtils.copy(WebViewActivity.this,url);
                ToastUtils.show("复制成功");
            }
        });
        // The button's context is this activity, so the cast holds.
        IService.getService(IShare.class).share((Activity) view.getContext(), info);
    }
}
