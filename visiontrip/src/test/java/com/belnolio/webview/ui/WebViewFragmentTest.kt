/*
 * Robolectric tests of the web fragment: how it is launched in the fragment host, how the padded
 * home-tab subclass reports showing and hiding over the event bus, and how the bridge answers page
 * calls. setUp runs StartDriver.newProcess(), initializes the network data holder and builds a
 * plain AppCompatActivity for each test. PageEvents records the event-bus posts made while it is
 * registered. The bridge test reaches DWebView's non-public call(method, args) through reflection,
 * passing the same JSON a page script would send.
 */
package com.belnolio.webview.ui

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventMassage
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.bridge.DWebView
import com.belnolio.webview.javascript.WebJavaScriptPresenter
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An H5 page shown by the web fragment, and the page calling native code through the bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewFragmentTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        StartDriver.newProcess()
        val app = RuntimeEnvironment.getApplication()
        // The bridge test sets its token on this holder, so the holder is initialized with the
        // test application first.
        GlobalNetDataHolder.init(app)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun aWebPageOpensInTheFragmentHostAndLoadsItsUrl() {
        WebViewFragment.startWebFragmentInActivity(activity, "https://h5.test.example/a.html", true)
        // startWebFragmentInActivity only starts an activity; the test reads the recorded intent
        // from the shadow and does not launch the fragment host.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BaseMvvmFragmentActivity::class.java.name, intent.component?.className)
        assertEquals(WebViewFragment::class.java.name, intent.getStringExtra(BaseMvvmFragmentActivity.KEY_FRAGMENT))
        assertEquals("https://h5.test.example/a.html", intent.getStringExtra(WebViewFragment.BUNDLE_KEY_URL))

        // The home tab's page: the subclass with the padded layout gets its view model and loads,
        // and tells the home screen when it shows (page in) and hides (page out, with its open time).
        val events = PageEvents()
        EventMassage.register(events)
        val page = PaddingToWebViewFragment.newInstance("https://h5.test.example/b.html")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals("https://h5.test.example/b.html", page.webView!!.url)
        // Removing the fragment produces the hide event, so it must happen before unregistering or
        // the second entry would be missed.
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        EventMassage.unregister(events)
        // Exactly two code-65 events are expected: the show has null data and the hide has
        // non-null data.
        assertEquals(2, events.spm.size)
        assertNull(events.spm[0])
        assertNotNull(events.spm[1])
    }

    @Test
    fun thePageGetsSyncAndAsyncAnswersFromTheBridge() {
        val web = DWebView(activity)
        web.addJavascriptObject(WebJavaScriptPresenter(activity, null), null)
        val call = DWebView::class.java.getDeclaredMethod("call", String::class.java, String::class.java)
        call.isAccessible = true

        GlobalNetDataHolder.getInstance().token = "t-1"
        // A synchronous call returns its answer directly: code 0, with data holding the token set
        // on the line above.
        val sync = JSONObject(call.invoke(web, "getTokenSyn", "{\"data\":{}}") as String)
        assertEquals(0, sync.getInt("code"))
        assertEquals("t-1", sync.getString("data"))
        // A method name the presenter does not expose comes back with code -1.
        assertEquals(-1, JSONObject(call.invoke(web, "noSuchMethod", "{}") as String).getInt("code"))
        // With a _dscbstub the call still returns at once; this test checks only that immediate
        // code 0.
        val async = JSONObject(call.invoke(web, "cacheSizeAsyn", "{\"data\":{},\"_dscbstub\":\"cb1\"}") as String)
        assertEquals(0, async.getInt("code"))
    }
}

class PageEvents {
    val spm = mutableListOf<Any?>()

    @Subscribe
    fun on(event: EventBusBean<Any?>) {
        // Only code 65 is kept, and its data may be null, which is why spm holds Any?.
        if (event.code == 65) spm.add(event.data)
    }
}
