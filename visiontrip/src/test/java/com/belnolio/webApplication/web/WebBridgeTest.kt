package com.belnolio.webApplication.web

import android.view.View
import android.view.ViewGroup
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.feedback.FeedBackFragment
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import org.json.JSONObject
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A page in the web container calls the bridge object the container registers, as its script does. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    @Before
    fun newProcess() {
        StartDriver.newProcess()
        GlobalNetDataHolder.getInstance().clear()
    }

    @Test
    fun thePageAsksForStateAndOpensNativeScreens() {
        val page = WebPage.fromStart().second
        // Login state, synchronous: nobody is logged in.
        assertEquals(false, JSONObject(page.call("isLoginSyn", null)).get("data"))
        assertEquals("", JSONObject(page.call("getTokenSyn", null)).get("data"))
        // Device info, answered through the page's callback.
        page.call("deviceInfoAsyn", JSONObject(), "cbDevice")
        assertTrue(page.lastScript(), page.lastScript().contains("\"os\":\"Android\""))
        // openNativePage {"type":"feedback"} opens the feedback screen the app registered, and answers.
        page.call("openNativePage", JSONObject().put("type", "feedback"), "cbNative")
        val opened = shadowOf(page.activity).nextStartedActivity
        assertEquals(FeedBackFragment::class.java.name, opened.getStringExtra(BaseMvvmFragmentActivity.KEY_FRAGMENT))
        assertTrue(page.lastScript(), page.lastScript().startsWith("window.cbNative&&window.cbNative("))
        // openH5Url opens another web screen with that page; closeH5Url closes this one.
        page.call("openH5Url", "https://h5.example/other")
        assertEquals("https://h5.example/other",
            shadowOf(page.activity).nextStartedActivity.getStringExtra(WebViewFragment.BUNDLE_KEY_URL))
        page.call("closeH5Url", JSONObject())
        assertTrue(page.activity.isFinishing)
    }

    @Test
    fun loginFromThePageAnswersItWithTheUser() {
        val page = WebPage.fromStart().second
        page.login()
        assertTrue(page.lastScript(), page.lastScript().contains("\"mobile\":\"13800000001\""))
        assertEquals(true, JSONObject(page.call("isLoginSyn", null)).get("data"))
        page.call("getAccount", JSONObject(), "cbAccount")
        assertTrue(page.lastScript(), page.lastScript().contains("13800000001"))
    }
}
