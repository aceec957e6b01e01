/*
 * Drives casting end to end under Robolectric, with a RendererStandIn on this machine as the TV
 * and the cast dialog's own search left to find it. start resets the process, empties the
 * discovery cache and starts the renderer before any screen opens. It also grants the
 * nearby-devices permission and fakes a Wi-Fi connection; stop shuts the renderer down after each
 * test. Both tests go through pickTheTv, which returns only once the renderer reports PLAYING and
 * the screen shows the connected text. So the checks after it can read the renderer's recorded
 * actions and URI directly.
 */
package com.belnolio.webApplication.dlna

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import com.belnolio.stubserver.RendererStandIn
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.live.LiveSonTvFragment
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.start.StartDriver.awaitOrFail
import com.belnolio.webApplication.start.StartDriver.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** Casting to the TV the dialog's own search finds: a renderer on this machine that answers its M-SEARCH. */
@RunWith(RobolectricTestRunner::class)
class CastToTvTest {

    /**
     * One renderer per test instance; its actions list keeps every SOAP call it receives during
     * the test, which is why the change-device step expects five entries and not two.
     */
    private val tv = RendererStandIn("客厅电视")

    @Before
    fun start() {
        // Runs first so the cache reset and the shadows set below apply to the fresh process and
        // not to one left over from an earlier test.
        StartDriver.newProcess()
        // A new process remembers no earlier search.
        DlnaLastDiscoveryCache.update(emptyList(), null)
        // Started before any screen opens, so it is already listening when the dialog's search
        // sends its M-SEARCH.
        tv.start()
        val app = RuntimeEnvironment.getApplication()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The user allows the search for nearby devices when the app asks.
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
        // Gives the WifiManager a connection whose SSID is home; the SSID is set through the
        // WifiInfo's shadow before the info is handed over.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home") } as WifiInfo)
    }

    @After
    fun stop() = tv.stop()

    /** Waits for the search to list the TV (it listens for several seconds), picks it and waits until it plays. */
    private fun pickTheTv(screen: Activity, dialog: () -> DlnaSearchDialogFragment?) {
        // Looks the dialog up again on every call, because a device change dismisses it and shows
        // a new one; the row is matched by the renderer's friendly name among the visible
        // TextViews.
        val row = { dialog()?.view?.let { v -> StartDriver.shown(v).firstOrNull { it is TextView && it.text == "客厅电视" } } }
        // Four waits in a row stretch the time the search is given; if the row is still missing
        // after them, the next line fails with its own message.
        repeat(4) { StartDriver.await { row() != null } }
        StartDriver.tap(row() ?: throw AssertionError("the search never listed the TV"))
        // Waiting on both the renderer state and the connected text keeps callers from reading
        // tv.actions before Play has reached the renderer.
        awaitOrFail { tv.transportState == "PLAYING" && screen.getString(R.string.dlna_connected_ok) in texts(screen) }
    }

    @Test
    fun theEpisodePlaysOnTheTvTheSearchFindsChangingDeviceStopsItAndEndingStopsIt() {
        val home = StartDriver.home()
        StartDriver.liveSubTab(home, "电视")
        awaitOrFail { "河西走廊" in texts(home) }
        StartDriver.tap(home, "河西走廊")
        // buildActivity takes an Intent here, so the details screen is built from what
        // StartDriver.next returns for home after the tap.
        val details = Robolectric.buildActivity(TvDetailsActivity::class.java, StartDriver.next(home)).setup().get()
        awaitOrFail { "第1集" in texts(details) }
        StartDriver.onScreen(details.findViewById<View>(R.id.videoView).findViewById<View>(R.id.iv_dlna_cast)).performClick()
        // A lambda and not a value, so each call finds whichever search dialog is attached at that
        // moment; the isAdded filter keeps only an attached one.
        val dialog = { details.supportFragmentManager.fragments.filterIsInstance<DlnaSearchDialogFragment>().firstOrNull { it.isAdded } }

        pickTheTv(details, dialog)
        // A first cast is exactly two SOAP actions: set the URI, then play.
        assertEquals(listOf("SetAVTransportURI", "Play"), tv.actions)
        assertTrue(tv.currentUri, tv.currentUri.endsWith("/static/video/tv-3001-1.m3u8"))
        assertTrue("客厅电视" in texts(details))

        // 更换设备 stops the TV and searches again; the TV picked again plays once more.
        details.window.decorView.findViewById<View>(R.id.btn_dlna_change_device).performClick()
        // Waits until the Stop reaches the renderer before driving the second search.
        awaitOrFail { tv.actions.last() == "Stop" }
        pickTheTv(details, dialog)
        // The full log proves the change stopped the first cast before the new one set its URI and
        // played again.
        assertEquals(listOf("SetAVTransportURI", "Play", "Stop", "SetAVTransportURI", "Play"), tv.actions)

        // 结束投屏 stops it.
        details.window.decorView.findViewById<View>(R.id.btn_dlna_end).performClick()
        awaitOrFail { tv.transportState == "STOPPED" }
        assertEquals("Stop", tv.actions.last())
    }

    @Test
    fun theTvChannelPlaysOnTheTvTheSearchFinds() {
        val home = StartDriver.home()
        StartDriver.liveSubTab(home, "电视")
        awaitOrFail { "甘肃卫视" in texts(home) }
        // The TV page is a child fragment of a home fragment, so the fragment lists are flattened
        // one level to find it.
        val page = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<LiveSonTvFragment>().first()
        StartDriver.onScreen(page.requireView().findViewById<View>(R.id.iv_dlna_cast)).performClick()

        // Here the search dialog lives in the page's child fragment manager, whereas on the
        // episode screen the activity's manager holds it.
        pickTheTv(home) { page.childFragmentManager.fragments.filterIsInstance<DlnaSearchDialogFragment>().firstOrNull { it.isAdded } }
        assertEquals(listOf("SetAVTransportURI", "Play"), tv.actions)
        assertTrue(tv.currentUri, tv.currentUri.endsWith("/static/live/tv-ch-1/index.m3u8"))
        home.window.decorView.findViewById<View>(R.id.btn_dlna_end).performClick()
        awaitOrFail { tv.transportState == "STOPPED" }
    }
}
