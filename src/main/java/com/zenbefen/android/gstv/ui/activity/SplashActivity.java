/*
 * Runs the launch screen: on first open a privacy consent dialog and then a four-page picture
 * guide, and on later opens a timed welcome picture that a server-supplied image or video ad may
 * replace, before opening HomeActivity. onCreate starts several network queries whose results go
 * into SpManager preferences for later screens. Only queryConfig drives this screen, by passing
 * the welcome settings to configWelcome, which also starts querySplashAdv. Two delayed timers, one
 * for the welcome picture and one for the ad, end in finishSelf unless their flags isSkip and
 * isSkipAdv were set first. finishSelf clears FIRST_OPEN, so the dialog and guide show only until
 * home opens once.
 */
package com.zenbefen.android.gstv.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evterio.news.model.CustomAdvModel;
import com.evterio.news.model.CustomAdvResult;
import com.evterio.news.network.Api;
import com.evterio.news.page.location.TvConfig;
import com.evterio.share.umeng.UMengShareApi;
import com.evterio.usercenter.model.LocationBean;
import com.zenbefen.android.gstv.R;
import com.zenbefen.android.gstv.model.ConfigResult;
import com.zenbefen.android.gstv.model.WelcomeModel;
import com.zenbefen.android.gstv.ui.widget.SplashCustomVideoView;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.model.LocationModel;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.ui.dialog.UserPrivacyPolicyDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.umeng.analytics.UMengAnalyticsApi;
import com.zenbefen.evterio.base.utils.HandlerUtils;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.PermissionUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页面
 */
public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, CancelAdapt {
    /**
     * Delay in milliseconds for both the welcome timer and the ad timer. It is static, so a value
     * taken from the welcome config (seconds times 1000, e.g. "3" gives 3000) stays for later
     * instances in the same process.
     */
    private static int displayTime = 2000;//显示时间
    /**
     * Target of splashPageListener, set from the welcome picture's link or the ad's link. Because
     * it is static, a link from an earlier instance stays set if the current config supplies none.
     */
    private static String finalLinkUrl;
    private ImageView adImage;
    private ImageView iv_splashadv;
    private TextView skip;
    private UserPrivacyPolicyDialog userPrivacyPolicyDialog;
    private String locationCity = "";
    private String locationDistrict= "";
    /**
     * Set once the welcome timer must no longer open home: by a skip tap, an ad click, an arriving
     * ad, onDestroy, or the timer itself so it runs finishSelf only once.
     */
    private boolean isSkip = false;
    /**
     * The same guard for the ad timer. querySplashAdv resets it to false when an ad is shown, so a
     * skip tap before that does not stop the ad's own timer.
     */
    private boolean isSkipAdv = false;
    private SplashCustomVideoView vv_advplay;
    private RelativeLayout v_videoimg;
    /**
     * The first ad from querySplashAdv, or null. configWelcome checks it before drawing the
     * welcome picture, and the click listener checks it before logging the ad's put id.
     */
    private CustomAdvModel customAdvModel;
    private View iv_videoimgs ;
    /**
     * Set when an ad or welcome link was opened in a web page, so onResume opens home once the
     * user comes back.
     */
    private boolean backWebView=false;

    private List<LocationModel.DataBean> locationDatas;
    private int fontSize;
    private ViewPager vp_welcomes;
    private MyPagerAdapter myPagerAdapter;

    /**
     * X5 init callback that only logs. initX5 passes it to initX5Environment.
     */
    private QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {

        @Override
        public void onCoreInitFinished() {
            Log.d("TAG", "onCoreInitFinished: x5内核初始化");
        }

        @Override
        public void onViewInitFinished(boolean b) {
            //x5內核初始化完成的回调
            Log.d("TAG", "onViewInitFinished: x5内核初始化:" + b);

        }
    };

    /**
     * Starts the X5 web core only when isTbsCoreInited reports it is not ready yet. Downloads are
     * allowed over mobile data, and the two loader options are applied before initX5Environment is
     * called. It runs only after the user accepts the privacy dialog.
     */
    private void initX5() {
        //x5內核还没有加载时提前进行一次加载
        if (QbSdk.isTbsCoreInited()) {
            Log.d("TAG", "QbSdk.isTbsCoreInited: true 已经加载x5内核");
        } else {
            Log.d("TAG", "QbSdk.isTbsCoreInited: false 还没加载x5内核");
            //设置允许移动网络下进行内核下载
            QbSdk.setDownloadWithoutWifi(true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            QbSdk.initX5Environment(this, callback);
        }
    }

    /**
     * Pictures for the first-open guide pager. Only tapping the last one, splash_4, leaves the
     * screen.
     */
    private int[] splash_icons = new int[]{R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3,R.drawable.splash_4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the decor view gets its insets listener and a transparent
        // status bar before content is laid out.
        initSplash();
        setContentView(R.layout.fecore_activity_splash_layout);
        locationDatas = new ArrayList<>();

        skip = findViewById(R.id.skip);
        adImage = findViewById(R.id.adImage);


        iv_splashadv = findViewById(R.id.iv_splashadv);
        vv_advplay = findViewById(R.id.vv_advplay);
        iv_videoimgs = findViewById(R.id.iv_videoimgs);
        // The bottom margin becomes negative to match the status bar height, e.g. a 72 px status
        // bar gives -(72 × 1.58) = -113.76, which the int cast makes -113.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)iv_videoimgs.getLayoutParams();
        // 按状态栏高度调整底部间距

        layoutParams.bottomMargin=(int)(-(StatusBarUtil.getStatusBarHeight(this)*1.58f));
        iv_videoimgs.setLayoutParams(layoutParams);
        v_videoimg = findViewById(R.id.v_videoimg);
        // The video cover and the guide pager stay hidden until setPlayVideo or configWelcome
        // decide which one to show.
        v_videoimg.setVisibility(View.GONE);

        vp_welcomes = findViewById(R.id.vp_welcomes);

        myPagerAdapter=new MyPagerAdapter();
        vp_welcomes .setAdapter(myPagerAdapter);
        vp_welcomes.setVisibility(View.GONE);

        // initListener clears the SUP_ location and company preferences to empty strings on every
        // launch.
        initListener();
        initLocation();
        // The stored title font size, 17 when none was saved, is handed to RippleApi in both
        // branches below.
        fontSize = SpManager.getInstance().get("TITLE_FONT_SIZE_KEY", 17);
        // FIRST_OPEN stays true until finishSelf runs, so a user who declines or leaves before
        // reaching home sees the dialog again on the next launch.
        if (SpManager.getInstance().get("FIRST_OPEN", true)) {
            userPrivacyPolicyDialog = new UserPrivacyPolicyDialog(this);
            userPrivacyPolicyDialog.setLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining records the refusal and closes the screen without starting any
                    // query or SDK.
                    SpManager.getInstance().set("USER_AGREEMENT_KEY", false);
                    userPrivacyPolicyDialog.dismiss();
                    finish();
                }
            });
            userPrivacyPolicyDialog.setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accepting starts the SDKs and all the queries. RippleApi.init, the analytics
                    // and share SDKs and X5 are started only on this path; the later-launch branch
                    // below calls none of them.
                    RippleApi.getInstance().init(SplashActivity.this, "STGS");
                    RippleApi.getInstance().setCurrentFontSize(fontSize);
                    queryThemeConfig();
                    userPrivacyPolicyDialog.dismiss();
                    SpManager.getInstance().set("USER_AGREEMENT_KEY", true);
                    queryConfig();
                    UMengAnalyticsApi.initUmengSDK(SplashActivity.this);
                    UMengShareApi.getInstance();
                    initX5();
                    // From Android 9 on, two processes of one app cannot share a WebView data
                    // directory, so any process not named the main package gets its own suffix.
                    // getProcessName may return null, which is not equal to the package name, so
                    // the suffix would then be built from it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String processName = getProcessName(SplashActivity.this);
                        if (!"com.zenbefen.android.gstv".equals(processName)) {
                            // 非主进程使用单独的WebView数据目录
                            WebView.setDataDirectorySuffix(processName + ".webview");
                        }

                    }

                    queryBottomMenus();
                    queryMainConfig();
                }
            });
            // The queries and the guide only start from the right button, so until the user
            // chooses, the screen shows only the layout behind the dialog.
            userPrivacyPolicyDialog.show();
        } else {
            // On later launches the same queries start at once without the dialog. queryConfig's
            // reply then leads to configWelcome, which shows the welcome picture or ad.
            queryThemeConfig();
            RippleApi.getInstance().setCurrentFontSize(fontSize);
            SpManager.getInstance().get("USER_AGREEMENT_KEY", false);
            queryConfig();
            queryBottomMenus();
            queryMainConfig();
        }
    }

    private void initSplash() {
        // From Lollipop on, the listener keeps the default insets but sets the top one to 0, so
        // the layout draws under the now transparent status bar instead of being pushed below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Asks for insets to be applied again so the listener takes effect on the first
            // layout.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    private void checkAllPermission() {
        // With any home permission missing, the request goes out with code 2222 and an empty login
        // log is sent. Once granted, EasyPermissions calls onPermissionsGranted.
        if (!EasyPermissions.hasPermissions(this, PermissionUtils.getHomePermission())) {
            EasyPermissions.requestPermissions(this, "获取相关权限", 2222, PermissionUtils.getHomePermission());
            loginUploadLog("", "", "" );
        } else {
            getLocationStr();
        }
    }


    private void queryThemeConfig() {
        // The product code is added straight after the path, so faBuAppCode is expected to return
        // it in a form that fits there.
        String url = OnAirConsts.publicUrl() + "api/xy/appGlobalConfig/v1/queryByProductId" + OnAirConsts.faBuAppCode();
        DefaultHttpManager.getInstance().callForStringData(1, url, null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String result) {
                Log.i("TAG", "app配置" + result);
                if (!TextUtils.isEmpty(result)) {
                    ConfigResult configResult = JSON.parseObject(result, ConfigResult.class);
                    // Only a reply with code 0 and data updates the gray flag and the home top
                    // background image. queryConfig also writes APP_PUT_GRAY_KEY, so whichever
                    // reply arrives last wins.
                    if (null != configResult && configResult.getCode() == 0 && configResult.getData() != null) {
                        SpManager.getInstance().set("APP_PUT_GRAY_KEY", configResult.getData().isPutGray());
                        SpManager.getInstance().set("APP_HOME_TOP_BACK", configResult.getData().getNavigateBackImage());//主页顶部背景
                    }
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                error.printStackTrace();
            }
        });
    }


    private void initListener() {
        // Empty strings are stored here because the city and company values are not known at
        // launch.
        saveCityCompany("", "", "", "");

        // Sets both flags so neither timer can open home a second time after this tap has done so.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSkip = true;
                isSkipAdv = true;
                finishSelf();
            }
        });

    }

    private void initLocation() {
        "2".equals(SpManager.getInstance().get("SAVENUMBER", ""));
    }

    private void queryConfig() {
        // Config query with empty company and product ids. Each branch of the reply handler and
        // the error callback ends in configWelcome, with null whenever the reply is empty,
        // unparsed or not code 0, so the screen still moves on.
        DefaultHttpManager.getInstance().callForStringData(1, CommonApi.queryAppConfig("", ""), null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String result) {
                if (!TextUtils.isEmpty(result)) {
                    ConfigResult configResult = JSON.parseObject(result, ConfigResult.class);
                    if (null != configResult && configResult.getCode() == 0 && configResult.getData() != null) {
                        // The raw reply is kept under QUERY_CONFIG for later screens.
                        SpManager.getInstance().set("QUERY_CONFIG", result);
                        SpManager.getInstance().set("APP_PUT_GRAY_KEY", configResult.getData().isPutGray());
                        // The tab colour comes from the navigation bar when the config has one,
                        // otherwise from the general colour.
                        SpManager.getInstance().set("APP_TAB_SELECTED_COLOR_KEY", configResult.getData().getNavigationBar()!=null?configResult.getData().getNavigationBar().getColor():configResult.getData().getColor());//主色调提前加载
                        Log.d("qqqqq","颜色1==="+configResult.getData().getColor());
                        Log.d("qqqqq","颜色2==="+(configResult.getData().getNavigationBar()!=null?configResult.getData().getNavigationBar().getColor():null));
                        Log.d("qqqqq","颜色3==="+SpManager.getInstance().get("APP_TAB_SELECTED_COLOR_KEY"));


                        // A comment state of "1", or no comment block at all (which defaults to
                        // "1"), turns comments off ("no"). Any other state turns them on ("yes").
                        RippleApi.getInstance().setCommentType("1".equals(
                                configResult.getData().getComment()!=null?configResult.getData().getComment().getState():"1") ? "no" : "yes");//评论开关
                        configWelcome(configResult.getData().getWelcomePage());
                    } else {
                        configWelcome(null);
                    }
                } else {
                    configWelcome(null);
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                error.printStackTrace();
                configWelcome(null);
            }
        });
    }

    /**
     * Picks the launch content. On a first open it shows the guide pager and sets no timer, so
     * leaving waits for a tap on the last page. Otherwise it asks for an ad and shows the welcome
     * picture meanwhile, then starts the welcome timer with the current displayTime.
     */
    private void configWelcome(WelcomeModel welcomeModel) {
        if (SpManager.getInstance().get("FIRST_OPEN", true)) {
            vp_welcomes.setVisibility(View.VISIBLE);
            // getItemPosition returns POSITION_NONE, so this notify rebuilds the pages with the
            // new ids.
            myPagerAdapter.setImageResIds(splash_icons);
            myPagerAdapter.notifyDataSetChanged();
//引导页播放
        } else {
            vp_welcomes.setVisibility(View.GONE);
            // The ad request is asynchronous. The welcome picture below is drawn first, and an ad
            // that arrives later hides it.
            querySplashAdv();
            // Skipped for a null model (query failed), a destroyed activity, or an ad already
            // chosen.
            if (null != welcomeModel && !isDestroyed() && customAdvModel == null) {
                adImage.setVisibility(View.VISIBLE);
                // Only a show value of "1" loads a picture. With no images the url stays empty,
                // and Glide gets the empty string.
                if ("1".equals(welcomeModel.getShow())) {
                    List<WelcomeModel.ImgsBean> imgsBeans = welcomeModel.getImgs();
                    String picUrl = "";
                    String linkUrl = "";
                    if (imgsBeans != null && imgsBeans.size() > 0) {
                        picUrl = imgsBeans.get(0).getImgUrl();
                        linkUrl = imgsBeans.get(0).getLink();
                    }
                    if (UrlUtils.isGif(picUrl)) {
                        adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageBinder.bindGifFromNet(adImage, picUrl, 0);
                    } else {
                        Glide.with(this).load(picUrl).transition(DrawableTransitionOptions.withCrossFade()).into(adImage);
                    }
                    if (!TextUtils.isEmpty(linkUrl)) {
                        finalLinkUrl = linkUrl;
                    }
                    if (!TextUtils.isEmpty(welcomeModel.getDisplayTime())) {
                        // The config gives whole seconds, e.g. "5" makes both timers wait 5000 ms.
                        // The value is read before postDelay below, so it applies to this timer.
                        displayTime = Integer.valueOf(welcomeModel.getDisplayTime()) * 1000;
                    }
                }
            }
            adImage.setOnClickListener(splashPageListener);
            iv_splashadv.setOnClickListener(splashPageListener);
            skip.setVisibility(View.VISIBLE);
            // Welcome timer. If an ad arrived in the meantime, isSkip is already true, so only the
            // ad timer can open home.
            HandlerUtils.postDelay(new Runnable() {
                @Override
                public void run() {
                    // The welcome picture and skip button stop reacting once time is up. An
                    // arriving ad enables skip again.
                    skip.setEnabled(false);
                    adImage.setEnabled(false);//显示结束之后就不能点击了
                    if(!isSkip){
                        isSkip = true;
                        finishSelf();
                    }

                }
            }, displayTime);
        }
    }


    /**
     * 获得当前进程的名字
     *
     * @param context
     * @return 进程名称
     */
    public String getProcessName(Context context) {
        // Finds this process's name by matching its pid in the running app processes. It returns
        // null for a null context or no match.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 查询启动页广告
     */
    private void querySplashAdv() {
        HashMap<String, String> map = new HashMap<>();
        map.put("putPlaceRouterId", "startPage");
        DefaultHttpManager.getInstance().callForStringData(false, 1, Api.getModelsAdv(), map, new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(String result) {
                // A reply that arrives after the screen started finishing, e.g. after the welcome
                // timer already opened home, is ignored.
                if (isFinishing()) return;
                CustomAdvResult customAdvResult = JSON.parseObject(result, CustomAdvResult.class);
                if (customAdvResult != null && customAdvResult.getData() != null && customAdvResult.getCode() == 0) {
                    List<CustomAdvModel> customAdvModels = customAdvResult.getData();
                    if (customAdvModels != null && customAdvModels.size() > 0) {

                        // Taking over from the welcome picture: isSkip stops the welcome timer
                        // from opening home, and HandlerUtils.clear() is called before the ad's
                        // own timer starts.
                        isSkip = true;
                        HandlerUtils.clear();

                        customAdvModel = customAdvModels.get(0);
                        String putForm = customAdvModel.getType();
                        finalLinkUrl = customAdvModel.getLink();
                        // Any type other than "image" is played as a video from the ad's video
                        // url.
                        if (putForm.equals("image")) {
                            adImage.setVisibility(View.GONE);
                            iv_splashadv.setVisibility(View.VISIBLE);
                            Glide.with(SplashActivity.this).load(customAdvModel.getThumbnail()).transition(DrawableTransitionOptions.withCrossFade()).into(iv_splashadv);
                        } else {
                            adImage.setVisibility(View.GONE);
                            iv_splashadv.setVisibility(View.GONE);
                            setPlayVideo(customAdvModel.getVideoUrl(), customAdvModel.getLink());

                        }
                        skip.setVisibility(View.VISIBLE);
                        skip.setEnabled(true);//显示开始之后就能点击了
                        iv_splashadv.setEnabled(true);
                        // Reset so the new ad timer can still finish the screen even after a skip
                        // or click set it true earlier.
                        isSkipAdv = false;
                        // Ad timer, posted on the skip view rather than through HandlerUtils, so
                        // the clear() above does not cancel it. It waits the full displayTime
                        // again from when the ad appears.
                        skip.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                skip.setEnabled(false);
                                iv_splashadv.setEnabled(false);
                                if (!isSkipAdv) {
                                    isSkipAdv = true;
                                    finishSelf();
                                }
                            }
                        }, displayTime);
                    }
                }
            }

            @Override
            public void onResponseError(final Throwable error) {

            }
        });

    }

    /**
     * Shared by the welcome picture, the ad image and the video view. With no link a tap does
     * nothing. Otherwise it stops both timers, opens the link in a web page and logs the ad's put
     * id when an ad is shown. Home opens from onResume after the user returns.
     */
    View.OnClickListener splashPageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(finalLinkUrl)) {
                return;
            }
            isSkip = true;
            isSkipAdv = true;
            backWebView = true;
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 0);
            bundle.putString("WEB_URL", finalLinkUrl);
            bundle.putString("WEB_IMGURL", finalLinkUrl);
            Router.launchWebViewActivity(view.getContext(), bundle,false);
            if (customAdvModel != null) {
                IService.getService(ILog.class).addAdvLog(customAdvModel.getPutId());
            }
        }
    };


    private void setPlayVideo(final String videoPath, final String linkUrl) {
        // Repeats the link assignment so the video view's taps use this ad's link.
        finalLinkUrl = linkUrl;
        vv_advplay.setVisibility(View.VISIBLE);
        // The cover layer stays visible until the player is prepared, hiding the empty video view.
        v_videoimg.setVisibility(View.VISIBLE);
        vv_advplay.setOnClickListener(splashPageListener);
        vv_advplay.setVideoPath(videoPath);
        vv_advplay.start();
        vv_advplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                v_videoimg.setVisibility(View.GONE);
                mp.start();
                // The video loops until a timer, a skip tap or a click ends the screen.
                mp.setLooping(true);
            }
        });
    }

    private void finishSelf() {
        // Cleared here, the single place that reaches home, so consent and the guide are shown
        // until home has been opened once.
        SpManager.getInstance().set("FIRST_OPEN", false);
        Bundle bundle = getIntent().getExtras();
        Bundle homeExtras = new Bundle();
        // The district and city fields start as empty strings and are passed on as they are.
        homeExtras.putString("district", locationDistrict);
        homeExtras.putString("city", locationCity);
        if (null != bundle) {
            // A push payload in the launch intent is forwarded only when it is non-empty, so
            // HomeActivity can act on it.
            if (!TextUtils.isEmpty(bundle.getString("PUSH_MODEL"))) {
                homeExtras.putString("PUSH_MODEL", bundle.getString("PUSH_MODEL"));
            }
        }
        HomeActivity.launch(this, homeExtras);
        overridePendingTransition(R.anim.slide_activiy_in,R.anim.slide_activity_out);
        finish();
    }

    private void queryBottomMenus() {
        String url = Api.queryMenusBaseInfoByProductId();
        DefaultHttpManager.getInstance().callForStringData(1, url, null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(final String result) {
                // The raw reply is stored as it comes, without checking its code or content.
                SpManager.getInstance().setCommit("BOTTOM_MENU_DATA", result);
            }

            @Override
            public void onResponseError(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts an ad video paused by onPause.
        if (vv_advplay != null && vv_advplay.getVisibility() == View.VISIBLE && !vv_advplay.isPlaying()) {
            vv_advplay.start();
        }
        // Coming back from a web page opened by an ad or welcome link goes straight on to home.
        if(backWebView){
            finishSelf();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed by back stops both timers from opening the home screen later.
        isSkip = true;
        isSkipAdv = true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        getLocationStr();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied for this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void getLocationStr() {
        SpManager.getInstance().get("SAVENUMBER", "");
        if (!TextUtils.isEmpty(SpManager.getInstance().get("SAVE_LOCATION", ""))) {
        }
    }

    private void showLocationTab(final LocationBean locaData) {
        TvConfig tvConfig = new TvConfig();
        tvConfig.requestTabs(new TvConfig.TabListener() {
            @Override
            public void success(List<LocationModel.DataBean> dataBeans) {

                locationDatas.addAll(dataBeans);
                String district = locaData.getDistrict();
                Logger.e("locationCity", locaData.getCity() + "----" + district);


            }

            @Override
            public void error() {

            }
        });
    }


    private void saveCityCompany(String city, String baoLiaoId, String companyId, String productId) {

        // Writes the four SUP_ keys. initListener calls it with empty strings to reset them on
        // each launch.
        SpManager.getInstance().setCommit("SUP_SPLASH_LOCATON", city);
        SpManager.getInstance().setCommit("SUP_BAOLIAOID", baoLiaoId);
        SpManager.getInstance().setCommit("SUP_COMPANDID", companyId);
        SpManager.getInstance().setCommit("SUP_PRODUCTID", productId);
    }

    private void saveDistritCompany(String district, String baoLiaoId, String companyId, String productId) {
        SpManager.getInstance().setCommit("SPLASH_LOCATON", district);
        SpManager.getInstance().setCommit("BAOLIAOID", baoLiaoId);
        SpManager.getInstance().setCommit("COMPANDID", companyId);
        SpManager.getInstance().setCommit("PRODUCTID", productId);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses a playing ad video so it does not run while the screen is in the background.
        // onResume restarts it.
        if (vv_advplay != null && vv_advplay.getVisibility() == View.VISIBLE && vv_advplay.isPlaying()) {
            vv_advplay.pause();
        }
    }

    private void loginUploadLog(String province, String city, String district) {
        // Fills a login statistics record with the given place names and hands it to the ILog
        // service.
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.provice = province;
        statisticsInfo.city = city;
        statisticsInfo.district = district;
        IService.getService(ILog.class).addActionLogByLogin(statisticsInfo);
    }
    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults, which sets font scale to 1. Text on this
        // screen therefore ignores the user's system font size.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }
    /**
     * Adapter for the first-open guide. With no ids set, getCount is 0 and the pager shows
     * nothing.
     */
    class MyPagerAdapter extends PagerAdapter {
        private int[] imageResIds;

        public void setImageResIds(int[] imageResIds) {
            this.imageResIds = imageResIds;
        }

        public int getCount() {
            return imageResIds == null ? 0 : imageResIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's object is its ImageView, so removing it undoes instantiateItem.
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A new ImageView is built for each page. Only the last position gets a click that
            // calls finishSelf.
            imageView.setImageResource(imageResIds[position]);
            if (position == imageResIds.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishSelf();
                    }
                });
            } else {
                imageView.setOnClickListener(null);
            }

            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged rebuilds all pages rather than
            // keeping stale ones.
            return POSITION_NONE;
        }

        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity because instantiateItem returns the view itself.
            return view == object;
        }
    }

    private void queryMainConfig(){
        // Same config query as queryConfig, but with the fixed company and product ids. Only the
        // main colour is taken from it, for later screens.
        DefaultHttpManager.getInstance().callForStringData(1, CommonApi.queryAppConfig(OnAirConsts.COMPANY_ID, OnAirConsts.PRODUCT_ID), null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String result) {
                if (!TextUtils.isEmpty(result)) {
                    ConfigResult configResult = JSON.parseObject(result, ConfigResult.class);
                    if (null != configResult && configResult.getCode() == 0 && configResult.getData() != null) {
                        SpManager.getInstance().set("APP_MAIN_COLOR_KEY", configResult.getData().getColor());//主色调提前加载

                    }
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                error.printStackTrace();
            }
        });
    }

}
