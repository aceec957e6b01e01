/*
 * Sets up the application's shared services at startup: lifecycle tracking, network and device
 * helpers, screen scaling, a shared SpmViewModel and a crash listener that reports errors through
 * SpmUploadUtil. The push and analytics SDKs start in onCreate only when a stored flag records
 * privacy consent. Otherwise they wait until initSdkAfterPrivacyConsent is called, which runs them
 * at most once. The companion exposes the application context, a foreground check, and the
 * preference file name and keys used for stored values. A separate switch turns every window grey
 * by replacing the window manager's view list through reflection.
 */
package com.belnolio.webApplication.application

import android.app.ActivityManager
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.multidex.MultiDex

import cn.jpush.android.api.JPushInterface

import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.util.DeviceIdUtil
import com.belnolio.comon.base.BaseApp
import com.belnolio.comon.exception.CrashHandler
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.AppUtil
import com.belnolio.comon.util.SPUtils
import com.belnolio.comon.util.ShareUtils
import com.belnolio.datareport.SensorsDataAPI
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.activity.login.BindPhoneActivity
import com.belnolio.webApplication.activity.login.LoginActivity
import com.belnolio.webApplication.activity.login.TransActivity
import com.belnolio.webApplication.fragment.feedback.BigImageActivity
import com.belnolio.webApplication.fragment.feedback.FeedBackFragment
import com.belnolio.webApplication.fragment.feedback.UGCFragment
import com.belnolio.webApplication.fragment.live.LiveDetailsActivity
import com.belnolio.webApplication.fragment.main.AIVoiceActivity
import com.belnolio.webApplication.fragment.main.MediaActivity
import com.belnolio.webApplication.fragment.main.ShortVideoActivity
import com.belnolio.webApplication.fragment.main.ShortVideoPortActivity
import com.belnolio.webApplication.fragment.main.SubjectDetailsActivity
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.net.SpmViewModel
import com.belnolio.webApplication.track.QuickTrackingHelper
import com.belnolio.webApplication.track.SpmFragmentTrackManager
import com.belnolio.webApplication.util.SpmUploadUtil

import java.util.ArrayList

import me.jessyan.autosize.AutoSizeConfig

class VisionTripApplication : BaseApp() {
    
    companion object {
        @JvmField
        var context: Context? = null
        var spmViewModelInstance: SpmViewModel? = null
        /**
         * Asks ActivityManager for the running processes and returns true only when the one named
         * after the package has foreground importance. It returns false before onCreate sets
         * context, or when the list is null.
         */
        fun isAppOnForeground(): Boolean {
            val ctx = context ?: return false
            val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val packageName = ctx.packageName
            val appProcesses = activityManager.runningAppProcesses ?: return false
            for (appProcess in appProcesses) {
                if (appProcess?.processName == packageName) {
                    // 判断是否处于前台
                    if (appProcess != null && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Preference file that hasPrivacyConsent reads, together with KEY_IS_SHOWED.
         */
        const val SP_NAME = "private_protocol"
        const val KEY_IS_OPEN_DEV_ENV = "is_open_dev_env"   // 是否打开了开发环境
        const val KEY_IS_SHOWED = "is_showed"   // 是否已同意隐私协议

        const val KEY_DEST_VALUS = "dest_key"
        const val KEY_DECS_VALUS = "decs_key"
        const val KEY_CHAT_DEST_ID = "chat_dest_id"  // 保存ai聊天目的地id
        const val KEY_CHAT_DEST_DATA = "chat_dest_data"  // 保存ai聊天目的地的数据

        const val KEY_HOTEL_ORDER_CONTACT = "key_hotel_order_contact"  // 酒店订单联系人
    }

    override fun attachBaseContext(base: Context) {

        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load,
        // and DeviceIdUtil is ready before any onCreate code runs.
        MultiDex.install(this);
        DeviceIdUtil.init(this)
    }

    /**
     * Saturation 0 for true gives greyscale, and 1 restores normal colour. The method replaces
     * WindowManagerGlobal's private mViews list with an observable copy, so views in it get a
     * hardware layer drawn with this paint, and so do views appended to that list later. A
     * reflection failure is printed and leaves the list as it was, because the set call comes
     * last.
     */
    fun enable(enable: Boolean) {
        try {
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(if (enable) 0F else 1F)
            paint.colorFilter = ColorMatrixColorFilter(cm)
            val clazz =  Class.forName("android.view.WindowManagerGlobal")
            val method = clazz.getDeclaredMethod("getInstance")
            method.isAccessible = true;
            // getInstance is static, so the receiver argument to invoke is ignored.
            val windowManagerGlobal = method.invoke(clazz);
            val viewsField = clazz.getDeclaredField("mViews");
            viewsField.isAccessible = true;
            val views = viewsField.get(windowManagerGlobal);
            val dynamicViews = ObservableArrayList<View>();
            dynamicViews.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<View>>() {
                override fun onChanged(sender: ObservableArrayList<View>?) {

                }

                override fun onItemRangeChanged(sender: ObservableArrayList<View>?, positionStart: Int, itemCount: Int) {

                }

                override fun onItemRangeInserted(sender: ObservableArrayList<View>?, positionStart: Int, itemCount: Int) {

                    // Each inserted view receives the paint, through a hardware layer.
                    for (i in positionStart until positionStart + itemCount) {
                        val view: View? = sender?.get(i)
                        view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                    }
                }

                override fun onItemRangeMoved(sender: ObservableArrayList<View>?, fromPosition: Int, toPosition: Int, itemCount: Int) {

                }

                override fun onItemRangeRemoved(sender: ObservableArrayList<View>?, positionStart: Int, itemCount: Int) {
                }
            })
            // addAll fires onItemRangeInserted for the views already present, so existing windows
            // are painted at once and not only new ones.
            dynamicViews.addAll(views as ArrayList<View>)
            viewsField.set(windowManagerGlobal, dynamicViews)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // 第三方 SDK 是否已完成初始化（保证只初始化一次）
    @Volatile
    private var privacySdkInited = false

    override fun onCreate() {
        super.onCreate()
        // Registered first, so the shared singleton counts activities from the start; callers of
        // ActivityLifecycleCallbacksImpl.getInstance read the counters of this same instance.
        registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksImpl.getInstance())
        SpmFragmentTrackManager.init()
        GlobalNetDataHolder.init(this)
        // Set only after the two init calls above, so isAppOnForeground returns false if it is
        // reached during them.
        context = applicationContext
        AppUtil.init(this)
        // 仅在已同意隐私政策时初始化第三方 SDK
        if (hasPrivacyConsent()) {
            initSdkAfterPrivacyConsent()
        }
        ActivityUtil.registerScreenClasses(
            MediaActivity::class.java,
            BindPhoneActivity::class.java,
            LoginActivity::class.java,
            HomeActivity::class.java,
            ShortVideoActivity::class.java,
            AIVoiceActivity::class.java,
            TvDetailsActivity::class.java,
            SubjectDetailsActivity::class.java,
            FeedBackFragment::class.java,
            UGCFragment::class.java,
            TransActivity::class.java,
            ShortVideoPortActivity::class.java,
            BigImageActivity::class.java,
            LiveDetailsActivity::class.java
        )
        AutoSizeConfig.getInstance().unitsManager
            .setSupportDP(true)
            .setSupportSP(true)

        // A single SpmViewModel from the application-level provider, kept in the companion for
        // code that runs outside any activity.
        spmViewModelInstance =
            getAppViewModelProvider().get(SpmViewModel::class.java)
        // 异常捕获
        CrashHandler.instance.init(object: CrashHandler.CrashListener {
            // Each crash log is sent twice: as an error event with the code "103" and as a net
            // error event.
            override fun sendExceptionLog(errorLog: String) {
                SpmUploadUtil.getInstance().setErrorEvent(errorLog, "103")
                SpmUploadUtil.getInstance().setNetErrorEvent(errorLog)
            }

        })
    }

    private fun hasPrivacyConsent(): Boolean {
        // Reads the boolean KEY_IS_SHOWED from the private_protocol preferences.
        return SPUtils.getInstance().getBooleanValue(this, SP_NAME, KEY_IS_SHOWED)
    }

    /**
     * 在已获得用户隐私政策同意后，初始化极光推送、神策埋点等第三方 SDK。
     * 重复调用时只执行一次。
     */
    fun initSdkAfterPrivacyConsent() {
        // Fast path without the lock; the second check inside synchronized stops two concurrent
        // callers from both initialising. The flag is set last, so if an SDK init throws, the flag
        // stays false and a later call tries again.
        if (privacySdkInited) return
        synchronized(this) {
            if (privacySdkInited) return
            JPushInterface.setDebugMode(false)
            JPushInterface.init(this)
            SensorsDataAPI.init(this)
            QuickTrackingHelper.preInit(this)
            ShareUtils.preInit(this)
            privacySdkInited = true
        }
    }
}
