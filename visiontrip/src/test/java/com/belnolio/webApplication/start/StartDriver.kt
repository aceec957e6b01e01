package com.belnolio.webApplication.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belnolio.comon.Constants
import com.belnolio.comon.ext.EnvConfigHelper
import com.belnolio.comon.ext.PropertyKey
import com.belnolio.comon.util.AppUtil
import com.belnolio.stubserver.VisionTripServer
import com.belnolio.webApplication.MyEventBusIndex
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.activity.splash.HotAcctivity
import com.belnolio.webApplication.activity.splash.SplashActivity
import com.belnolio.webApplication.advert.AdvertActivity
import com.belnolio.webApplication.net.utils.ConstantUtils
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.greenrobot.eventbus.EventBus
import com.luck.picture.lib.utils.DoubleUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.Properties
import java.util.concurrent.TimeUnit

/** Starts app A as Android does, against the server stand-in on a free loopback port. */
object StartDriver {

    private var server: VisionTripServer? = null
    private var testApp: android.app.Application? = null

    /** The server stand-in this JVM's app talks to (started by [newProcess]). */
    val stubServer: VisionTripServer get() = server!!

    /**
     * A new process whose environment setting (the one EnvActivity saves) names the server
     * stand-in. One server a JVM: Constants reads the setting once, when it loads.
     */
    @Synchronized
    fun newProcess() {
        val url = server?.baseUrl ?: VisionTripServer(0).also { it.start(); server = it }.baseUrl
        // Each test (a new Application) starts on the seed's data; a later start within a test keeps what it did.
        if (RuntimeEnvironment.getApplication() !== testApp) server!!.reset()
        testApp = RuntimeEnvironment.getApplication()
        val env = Properties()
        for (key in listOf(PropertyKey.API_BASE_URL, PropertyKey.API_UPDATE_URL, PropertyKey.SPM_BASE_URL, PropertyKey.HTTP_SERVER_URL)) {
            env.setProperty(key, url)
        }
        EnvConfigHelper.saveEnvConfig(RuntimeEnvironment.getApplication(), env)
        // Constants loads here at the latest, so that it reads this setting whichever test runs first.
        AppUtil.init(RuntimeEnvironment.getApplication())
        check(Constants.API_BASE_URL == url) { "Constants loaded before the first new process: ${Constants.API_BASE_URL}" }
        ConstantUtils.mHasEnterAppOnce = false
        // The picker's double-tap guard keeps its last open in a static on the clock of an
        // earlier test (each test's clock starts anew): a new process has none.
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        // A new process has a new EventBus: the screens of earlier tests (never destroyed here) are not subscribed to it.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        EventBus.builder().addIndex(MyEventBusIndex()).installDefaultEventBus()
    }

    /** The verify code the server stand-in last sent to [phone], as its SMS would show it. */
    fun sentCode(phone: String): String? = server?.sentCode(phone)

    /** The launcher activity, then the splash it hands on to. */
    fun launch(): SplashActivity {
        val hot = Robolectric.buildActivity(HotAcctivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        return Robolectric.buildActivity(SplashActivity::class.java, shadowOf(hot).nextStartedActivity).setup().get()
    }

    /** From the splash through the advert screen (its countdown runs out) to the home screen. */
    fun followToHome(splash: SplashActivity): HomeActivity {
        val advert = Robolectric.buildActivity(AdvertActivity::class.java, next(splash)).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, next(advert)).setup().get()
        await { texts(home).contains("推荐") }
        // The 短视频 page beside it loads too; waiting for its videos keeps that load from running on into the next test.
        await { views<androidx.viewpager2.widget.ViewPager2>(home.window.decorView).any { it.id == R.id.view_pager_2 && (it.adapter?.itemCount ?: 0) > 0 } }
        return home
    }

    /** The start as a user makes it: launcher, consent agreed, the advert, then home. */
    fun home(): HomeActivity {
        val splash = launch()
        agree()
        return followToHome(splash)
    }

    /** The stream the player stand-in was set up with. */
    fun playerUrl(player: GSYBaseVideoPlayer): String =
        GSYBaseVideoPlayer::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player) as String? ?: ""

    /** Home's 直播 tab, then its page of that title (电视, 广播 ...). */
    fun liveSubTab(home: HomeActivity, title: String) {
        home.findViewById<View>(R.id.rb_live_tab).performClick()
        awaitOrFail { title in texts(home) }
        tap(home, title)
    }

    /**
     * Agrees in the consent dialog the splash shows. Found among the dialogs shown: a dialog of an
     * earlier test's screens (one JVM runs them all) may show after it.
     */
    fun agree() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<View>(R.id.btn_dialog_private_agree) }.last().performClick()

    /** A user who has signed in: the session holds the server's seeded token, as a login leaves it. */
    fun signIn(token: String = "vt-demo-token-10001") {
        GlobalNetDataHolder.getInstance().token = token
    }

    /** The next activity [from] starts, once it has started one. */
    fun next(from: Activity): Intent {
        await { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** Runs the main looper (with its clock) while the server's answers come in. */
    fun await(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Waits as [await] does, then fails if [done] never came true. */
    fun awaitOrFail(done: () -> Boolean) {
        await(done)
        if (!done()) throw AssertionError("what the test waited for never came")
    }

    /** The texts shown on the screen, in layout order. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    /** The shown views of type [T] under [root], in layout order. */
    inline fun <reified T : View> views(root: View): List<T> = shown(root).filterIsInstance<T>()

    fun shown(root: View): List<View> = mutableListOf<View>().also { walk(root, it) }

    private fun walk(v: View, out: MutableList<View>) {
        if (v.visibility != View.VISIBLE) return
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), out)
    }

    /** The shown text view reading [text] in [activity]; fails when there is none. */
    fun textView(activity: Activity, text: String): TextView =
        views<TextView>(activity.window.decorView).firstOrNull { it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${texts(activity)}")

    /** Taps what shows [text] as a user does: the nearest view around it that takes taps (a tab title, a list row). */
    fun tap(activity: Activity, text: String) = tap(textView(activity, text))

    /** [view], after checking that it shows on screen with a size, so a user can see and tap it. */
    fun <T : View> onScreen(view: T): T {
        val rect = android.graphics.Rect()
        org.junit.Assert.assertTrue("${view.resources.getResourceEntryName(view.id)} is not shown",
            view.getGlobalVisibleRect(rect) && !rect.isEmpty)
        return view
    }

    fun tap(view: View) {
        var v: View = view
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
