package com.belnolio.comon.util

import android.app.Activity
import android.app.Application
import android.content.Context
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventMassage
import com.priredex.network.net.util.DeviceIdUtil
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 友盟分享 / 第三方登录：preInit 在 Application 里（已同意隐私协议时），init 在同意隐私协议后
 */
object ShareUtils {

    private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val WX_APP_ID = "YOUR_WX_APP_ID"
    private const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
    private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    private const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"

    @JvmStatic
    fun preInit(application: Application) {
        UMConfigure.preInit(application, UMENG_APP_KEY, DeviceIdUtil.channel)
    }

    @JvmStatic
    fun init(context: Context) {
        UMConfigure.init(context, UMENG_APP_KEY, DeviceIdUtil.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET)
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY)
    }

    /**
     * 第三方授权登录。listener 为空时，授权结果以事件发出：QQ 为 4，微信为 5，data 为平台返回的用户信息
     */
    @JvmStatic
    fun LoginThird(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener?) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener ?: object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                EventMassage.sendEvent(EventBusBean(if (platform == SHARE_MEDIA.QQ) 4 else 5, data))
            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                LogUtil.e("share", "action:$action message:${t?.message}")
                ToastUtil.error(if (platform == SHARE_MEDIA.QQ) "QQ登录失败啦！！" else "微信登录失败啦！！")
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            }
        })
    }
}
