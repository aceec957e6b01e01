package com.belnolio.webApplication.web

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.fragment.feedback.UGCFragment
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import permission.mediaPickerPermissions
import java.io.File

/** The web screen of [intent] and the bridge its page reaches as window._dsbridge. */
class WebPage private constructor(
    private val controller: ActivityController<BaseMvvmFragmentActivity>,
    private val system: android.webkit.WebView
) {
    val activity: BaseMvvmFragmentActivity get() = controller.get()

    /** window._dsbridge.call(method, {"data": data[, "_dscbstub": callback]}) as the page's script makes it. */
    fun call(method: String, data: Any?, callback: String? = null): String {
        val args = JSONObject().put("data", data ?: JSONObject.NULL)
        if (callback != null) args.put("_dscbstub", callback)
        val bridge = shadowOf(system).getJavascriptInterface("_dsbridge")
        val answer = bridge.javaClass.getMethod("call", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, method, args.toString()) as String
        ShadowLooper.idleMainLooper()
        return answer
    }

    /** The last script the container ran in the page (an asynchronous answer). */
    fun lastScript(): String = shadowOf(system).lastEvaluatedJavascript ?: ""

    /** The data of the container's last answer, when it went to the page's [callback]; else null. */
    fun answer(callback: String): Any? {
        val prefix = "window.$callback&&window.$callback("
        if (!lastScript().startsWith(prefix)) return null
        return JSONObject(lastScript().substring(prefix.length).substringBefore(".data);")).opt("data")
    }

    /**
     * The page's nativeLogin while logged out: the container asks home for the login panel; the
     * login there leaves the seeded user's tokens (the account screens' part), and back on the page
     * the container loads the user and answers the page with token and user.
     */
    fun login() {
        GlobalNetDataHolder.getInstance().clear()
        call("nativeLogin", JSONObject(), "cbLogin")
        controller.pause()
        val token = StartDriver.stubServer.records("users")[0].asJsonObject["token"].asString
        GlobalNetDataHolder.getInstance().token = token
        GlobalNetDataHolder.getInstance().aiAgentToken = "ai-$token"
        controller.resume()
        StartDriver.await { lastScript().startsWith("window.cbLogin") }
    }

    val fragment: WebViewFragment
        get() = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().first()

    companion object {
        /** Taps the first text view under [view] that reads [text]; false when there is none. */
        fun click(view: View, text: String): Boolean {
            if (view is TextView && view.text.toString() == text) return view.performClick()
            if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
            return false
        }

        /**
         * From the start, a signed-in page opens the publishing screen (openNativePage {"type":"ugc"}), where the
         * gallery picks the video [name] holding [bytes]; returns once the video is uploaded.
         */
        fun publishingWithVideo(name: String, bytes: ByteArray): Pair<BaseMvvmFragmentActivity, UGCFragment> {
            val (screen, ugc) = publishingPicker()
            click(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
            click(ShadowDialog.getLatestDialog().window!!.decorView, "选择视频")
            val video = File(screen.cacheDir, name).apply { writeBytes(bytes) }
            SelectorProviders.getInstance().selectorConfig.onResultCallListener
                .onResult(arrayListOf(LocalMedia.generateLocalMedia(video.path, "video/mp4").apply { realPath = video.path }))
            StartDriver.await { ugc.videoList.isNotEmpty() }
            return screen to ugc
        }

        /** From the start, a signed-in page's publishing screen (openNativePage {"type":"ugc"}) with its picker sheet open. */
        fun publishingPicker(): Pair<BaseMvvmFragmentActivity, UGCFragment> {
            val page = fromStart().second
            page.login()
            page.call("openNativePage", JSONObject().put("type", "ugc"), "cbUgc")
            val screen = Robolectric.buildActivity(BaseMvvmFragmentActivity::class.java,
                shadowOf(page.activity).nextStartedActivity).setup().get()
            val ugc = screen.supportFragmentManager.fragments.filterIsInstance<UGCFragment>().first()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*mediaPickerPermissions().toTypedArray())
            screen.findViewById<View>(R.id.feed_image_add).performClick()
            return screen to ugc
        }

        /** From the start to home, then the AI chat button's web screen. */
        fun fromStart(): Pair<HomeActivity, WebPage> {
            val splash = StartDriver.launch()
            StartDriver.agree()
            val home = StartDriver.followToHome(splash)
            home.findViewById<View>(R.id.rb_chat).performClick()
            return home to open(shadowOf(home).nextStartedActivity)
        }

        fun open(intent: android.content.Intent): WebPage {
            val controller = Robolectric.buildActivity(BaseMvvmFragmentActivity::class.java, intent).setup()
            val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().first()
            return WebPage(controller, systemWebView(fragment.webView as View)!!)
        }

        private fun systemWebView(view: View): android.webkit.WebView? {
            if (view is android.webkit.WebView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) systemWebView(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
