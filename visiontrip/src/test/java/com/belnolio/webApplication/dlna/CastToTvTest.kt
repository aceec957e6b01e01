package com.belnolio.webApplication.dlna

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.View
import com.belnolio.stubserver.RendererStandIn
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.live.LiveSonTvFragment
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.start.StartDriver.awaitOrFail
import com.belnolio.webApplication.start.StartDriver.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Casting the TV channel to a renderer on the loopback. The SSDP search itself multicasts on the
 * LAN, which runs here on no network; the renderer's answer (its description's LOCATION) is read
 * the way the search reads it, and kept as the last search on this Wi-Fi keeps its rows.
 */
@RunWith(RobolectricTestRunner::class)
class CastToTvTest {

    private val tv = RendererStandIn("客厅电视")

    @Before
    fun start() {
        StartDriver.newProcess()
        tv.start()
        val app = RuntimeEnvironment.getApplication()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The user allows the search for nearby devices when the app asks.
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home") } as WifiInfo)
        // The TV's answer to a search, kept as the last search on this Wi-Fi (the multicast search itself finds nothing here).
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val found = DlnaSsdpDiscovery.tryBuildDlnaDevice(
            tv.location, DlnaSsdpDiscovery.SsdpEndpoint(usn = tv.usn, responderIp = "127.0.0.1"), cm, emptyList(),
        )!!
        DlnaLastDiscoveryCache.update(listOf(CastDiscoveredDevice.DlnaRenderer(found)), "home")
    }

    @After
    fun stop() = tv.stop()

    @Test
    fun theChannelPlaysOnTheChosenTvChangingDeviceStopsItAndEndingStopsIt() {
        val home = StartDriver.home()
        home.findViewById<View>(R.id.rb_live_tab).performClick()
        awaitOrFail { "电视" in texts(home) }
        StartDriver.tap(home, "电视")
        awaitOrFail { "甘肃卫视" in texts(home) }
        val page = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<LiveSonTvFragment>().first()
        page.requireView().findViewById<View>(R.id.iv_dlna_cast).performClick()

        val dialog = { page.childFragmentManager.fragments.filterIsInstance<DlnaSearchDialogFragment>().firstOrNull { it.isAdded } }
        val pickTheTv = {
            awaitOrFail { dialog()?.view?.let { v -> StartDriver.shown(v).any { it is android.widget.TextView && it.text == "客厅电视" } } == true }
            StartDriver.tap(StartDriver.shown(dialog()!!.requireView()).first { it is android.widget.TextView && it.text == "客厅电视" })
            awaitOrFail { tv.transportState == "PLAYING" && home.getString(R.string.dlna_connected_ok) in texts(home) }
        }
        pickTheTv()
        assertEquals(listOf("SetAVTransportURI", "Play"), tv.actions)
        assertTrue(tv.currentUri, tv.currentUri.endsWith("/static/live/tv-ch-1/index.m3u8"))
        assertTrue("客厅电视" in texts(home))

        // 换设备 stops the TV and searches again; the TV picked again plays once more.
        home.window.decorView.findViewById<View>(R.id.btn_dlna_change_device).performClick()
        awaitOrFail { tv.actions.last() == "Stop" }
        pickTheTv()
        assertEquals(listOf("SetAVTransportURI", "Play", "Stop", "SetAVTransportURI", "Play"), tv.actions)

        home.window.decorView.findViewById<View>(R.id.btn_dlna_end).performClick()
        awaitOrFail { tv.transportState == "STOPPED" }
        assertEquals("Stop", tv.actions.last())
    }
}
