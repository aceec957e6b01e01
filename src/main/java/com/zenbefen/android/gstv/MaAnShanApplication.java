/*
 * Prepares the app process at startup. attachBaseContext installs MultiDex before any other code
 * runs. onCreate then stores the application context, creates the service registry, sets up
 * preferences and pre-initialises Umeng. The analytics, share, push and X5 web kernel libraries
 * start only when the stored agreement flag is true; the nine-grid component, routing and video
 * progress clearing run in every case. On Android P and later, any process whose name differs from
 * MAIN_PROCESS gets its own WebView data directory suffix, using the name found by getProcessName.
 */
package com.zenbefen.android.gstv;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evterio.share.umeng.UMengShareApi;
import com.evterio.ugc.thirdlibrary.NineGridVidew;
import com.zenbefen.android.gstv.service.ServiceImp;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.push.IPush;
import com.zenbefen.evterio.base.umeng.analytics.UMengAnalyticsApi;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class MaAnShanApplication extends Application {
    private static final String APP_NAME = "STGS";
    public static Context mContext;
    /**
     * Stays false here, so the ARouter logging and debug calls in onCreate are skipped.
     */
    private boolean isDeBug = false;
    /**
     * Compared with the current process name to decide whether this process needs a separate
     * WebView data directory.
     */
    public static final String MAIN_PROCESS = "com.zenbefen.android.gstv";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run in attachBaseContext, before onCreate, so that classes in secondary dex
        // files can be loaded by the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Creates the shared ServiceImp before the IPush lookup further down asks the IService
        // registry for an implementation.
        ServiceImp.getInstance();
        SpManager.init(this);
        SpManager.getInstance().get("FIRST_OPEN", true);
        //友盟SDK预初始化，第二个参数是appkey，第三个参数是channel
        UMConfigure.preInit(this, OnAirConsts.YOUMENG_APP_ID, "onair");
        UMConfigure.setLogEnabled(true);

        //用户同意了用户协议，才初始化友盟SDK、第三方login、share等库
        if (SpManager.getInstance().getBool("USER_AGREEMENT_KEY")) {
            RippleApi.getInstance().init(this, APP_NAME);
            //友盟统计 初始化
            UMengAnalyticsApi.initUmengSDK(this);
            //第三方login、share初始化
            UMengShareApi.getInstance();
            //云推送
            IService.getService(IPush.class).init();
            //x5内核
            initX5();

        }
        NineGridVidew.getInstance().init();
        if (isDeBug) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        // ARouter's openLog and openDebug only take effect when they are called before init, so
        // that order must be kept.
        ARouter.init(this);
        // Routes are registered after ARouter has been initialised.
        AppRoutes.register();

        JZVideoPlayer.clearSavedProgress(this,null);//清除上次播放记录

        /**
         * 设置WebView的数据目录后缀
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!MAIN_PROCESS.equals(processName)) {//判断不等于默认进程名称
                // Android requires each extra process that uses WebView to have its own data
                // directory, and the suffix must be set before any WebView is created in that
                // process. For example, a process named "com.zenbefen.android.gstv:push" gets
                // "com.zenbefen.android.gstv:push.webview". The main process keeps the default
                // directory.
                WebView.setDataDirectorySuffix(processName + ".webview");
            }
        }
    }

    /**
     * Finds the current process's name by matching its pid against the running app processes.
     * Returns null for a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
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
     * x5内核初始化
     */
    private void initX5() {
        // Both callbacks only log the outcome, so nothing else waits for X5 setup to finish.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5内核初始化完成的回调
                Log.d("TAG", "onViewInitFinished: x5内核初始化:" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("TAG", "onCoreInitFinished: x5内核初始化");
            }
        };
        // When the X5 core is already loaded, the settings and environment initialisation below
        // are skipped entirely.
        if (QbSdk.isTbsCoreInited()) {
            Log.d("TAG", "QbSdk.isTbsCoreInited: true 已经加载x5内核");
        } else {
            Log.d("TAG", "QbSdk.isTbsCoreInited: false 还没加载x5内核");
            QbSdk.setDownloadWithoutWifi(true);//非wifi条件下允许下载X5内核
            HashMap<String, Object> map = new HashMap<>();
            // These two TBS settings are applied through initTbsSettings before initX5Environment
            // runs, so they take effect for this initialisation.
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            //x5内核初始化接口
            QbSdk.initX5Environment(this, cb);
        }
    }
}
