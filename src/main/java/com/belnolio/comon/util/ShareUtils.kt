package com.belnolio.comon.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventMassage
import com.priredex.network.net.util.DeviceIdUtil
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

/**
 * 友盟分享 / 第三方登录：preInit 在 Application 里（已同意隐私协议时），init 在同意隐私协议后
 */
object ShareUtils {

    private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val WX_APP_ID = "YOUR_WX_APP_ID"
    private const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
    private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    private const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"

    /** WeChat refuses a share thumbnail over 32 KB; the long side is kept to this many pixels. */
    private const val THUMB_MAX_SIDE = 150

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

    /** Scales a bitmap down to a share thumbnail (long side at most 150 px). */
    @JvmStatic
    fun prepareShareThumbBitmap(source: Bitmap?): Bitmap? {
        if (source == null) return null
        val max = maxOf(source.width, source.height)
        if (max <= THUMB_MAX_SIDE) return source
        val scale = THUMB_MAX_SIDE / max.toFloat()
        return Bitmap.createScaledBitmap(
            source, maxOf(1, Math.round(source.width * scale)), maxOf(1, Math.round(source.height * scale)), true
        )
    }

    /** To a WeChat friend: the mini-program page when a program id is given, else the link. */
    @JvmStatic
    fun shareUrlToWechatApp(
        activity: FragmentActivity, page: String?, title: String?, thumb: Bitmap?,
        thumbUrl: String?, userName: String?, listener: UMShareListener?
    ) {
        val action = ShareAction(activity)
        if (!TextUtils.isEmpty(userName)) {
            val min = UMMin(page)
            min.setTitle(title)
            min.setPath(page)
            min.setUserName(userName)
            min.setThumb(thumbImage(activity, thumb, thumbUrl))
            action.withMedia(min)
        } else {
            action.withMedia(web(activity, page, title, thumb, thumbUrl))
        }
        action.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener).share()
    }

    @JvmStatic
    fun shareUrlToWechatCircle(
        activity: FragmentActivity, page: String?, title: String?, thumb: Bitmap?,
        thumbUrl: String?, userName: String?, listener: UMShareListener?
    ) = shareUrl(activity, SHARE_MEDIA.WEIXIN_CIRCLE, page, title, thumb, thumbUrl, listener)

    @JvmStatic
    fun shareUrlToQQApp(
        activity: FragmentActivity, page: String?, title: String?, thumb: Bitmap?,
        thumbUrl: String?, userName: String?, listener: UMShareListener?
    ) = shareUrl(activity, SHARE_MEDIA.QQ, page, title, thumb, thumbUrl, listener)

    @JvmStatic
    fun shareUrlToQQZone(
        activity: FragmentActivity, page: String?, title: String?, thumb: Bitmap?,
        thumbUrl: String?, userName: String?, listener: UMShareListener?
    ) = shareUrl(activity, SHARE_MEDIA.QZONE, page, title, thumb, thumbUrl, listener)

    @JvmStatic
    fun shareImageToWechat(activity: FragmentActivity, image: Bitmap?, text: String?, thumb: Bitmap?, listener: UMShareListener?) =
        shareImage(activity, SHARE_MEDIA.WEIXIN, image, text, listener)

    @JvmStatic
    fun shareImageToWechatLine(activity: FragmentActivity, image: Bitmap?, text: String?, thumb: Bitmap?, listener: UMShareListener?) =
        shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, image, text, listener)

    @JvmStatic
    fun shareImageToQQ(activity: FragmentActivity, image: Bitmap?, text: String?, thumb: Bitmap?, listener: UMShareListener?) =
        shareImage(activity, SHARE_MEDIA.QQ, image, text, listener)

    @JvmStatic
    fun shareImageToQZONE(activity: FragmentActivity, image: Bitmap?, text: String?, thumb: Bitmap?, listener: UMShareListener?) =
        shareImage(activity, SHARE_MEDIA.QZONE, image, text, listener)

    private fun shareUrl(
        activity: FragmentActivity, media: SHARE_MEDIA, page: String?, title: String?,
        thumb: Bitmap?, thumbUrl: String?, listener: UMShareListener?
    ) {
        ShareAction(activity).withMedia(web(activity, page, title, thumb, thumbUrl))
            .setPlatform(media).setCallback(listener).share()
    }

    private fun shareImage(activity: FragmentActivity, media: SHARE_MEDIA, image: Bitmap?, text: String?, listener: UMShareListener?) {
        ShareAction(activity).withText(text).withMedia(UMImage(activity, image))
            .setPlatform(media).setCallback(listener).share()
    }

    private fun web(context: Context, page: String?, title: String?, thumb: Bitmap?, thumbUrl: String?): UMWeb {
        val web = UMWeb(page)
        web.setTitle(title)
        web.setThumb(thumbImage(context, thumb, thumbUrl))
        return web
    }

    /** The preloaded bitmap, else the picture's address. */
    private fun thumbImage(context: Context, thumb: Bitmap?, thumbUrl: String?): UMImage? {
        if (thumb != null) return UMImage(context, prepareShareThumbBitmap(thumb))
        return if (TextUtils.isEmpty(thumbUrl)) null else UMImage(context, thumbUrl)
    }
}
