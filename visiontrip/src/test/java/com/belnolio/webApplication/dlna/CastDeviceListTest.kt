/*
 * Checks how the cast search builds, merges and prunes its device list, without a network. Row
 * building puts DLNA renderers first and keeps one AirPlay row per host and port.
 * DlnaLastDiscoveryCache keeps state between calls: its merge drops a device only after two full
 * scans in a row miss it, and a quick refresh is allowed only for the same Wi-Fi and a non-empty
 * cache.
 */
package com.belnolio.webApplication.dlna

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the cast search builds, merges and prunes the device rows it shows. */
class CastDeviceListTest {

    private fun renderer(usn: String) =
        DlnaDevice(usn, "http://10.0.0.2:49152/$usn.xml", "TV $usn", "http://10.0.0.2:49152/$usn/ctl")

    private fun air(name: String, host: String, port: Int = 7000) =
        DlnaMdnsDiscovery.AirPlayHint(name, host, port, "$name._airplay._tcp.local.")

    @Test
    fun dlnaRenderersComeFirstAndAirPlayIsOnePerHostAndPortByName() {
        val rows = DlnaSsdpDiscovery.combineDlnaAndAirPlay(
            listOf(renderer("b")),
            listOf(air("Zed", "10.0.0.9"), air("Alpha", "10.0.0.8"), air("Zed again", "10.0.0.9")),
        )
        // "Zed" and "Zed again" share host and port, so only the first stays; the AirPlay rows
        // come after the renderer, ordered by name.
        assertEquals(listOf("TV b", "Alpha", "Zed"), rows.map { it.displayName })
        assertTrue(rows.first() is CastDiscoveredDevice.DlnaRenderer)
    }

    @Test
    fun aDeviceGoesOnlyAfterTwoFullScansInARowMissIt() {
        val a = CastDiscoveredDevice.DlnaRenderer(renderer("a"))
        val b = CastDiscoveredDevice.DlnaRenderer(renderer("b"))
        // Seeds the cache with both devices.
        DlnaLastDiscoveryCache.mergePruneAndFinalize(emptyList(), listOf(a, b), false, false)
        // b misses one full scan and is still kept.
        val afterOneMiss = DlnaLastDiscoveryCache.mergePruneAndFinalize(listOf(a, b), listOf(a), false, true)
        assertEquals(listOf(a, b), afterOneMiss)
        // A quick refresh never drops anything.
        assertEquals(listOf(a, b), DlnaLastDiscoveryCache.mergePruneAndFinalize(afterOneMiss, listOf(a), true, true))
        // The same inputs as the miss above now drop b, so the miss count is held inside the
        // cache, not in the lists passed.
        assertEquals(listOf(a), DlnaLastDiscoveryCache.mergePruneAndFinalize(afterOneMiss, listOf(a), false, true))
    }

    @Test
    fun quickRefreshNeedsTheSameWifiAndAFreshNonEmptyCache() {
        val a = CastDiscoveredDevice.AirPlayReceiver("Alpha", "10.0.0.8", 7000)
        DlnaLastDiscoveryCache.update(listOf(a), "home")
        // Allowed for the Wi-Fi name the cache was stored under, within the age limit passed.
        assertTrue(DlnaLastDiscoveryCache.canUseForQuickRefresh("home", 60_000L))
        assertFalse(DlnaLastDiscoveryCache.canUseForQuickRefresh("office", 60_000L))
        // An unknown (null) Wi-Fi name never matches.
        assertFalse(DlnaLastDiscoveryCache.canUseForQuickRefresh(null, 60_000L))
        DlnaLastDiscoveryCache.update(emptyList(), "home")
        // An empty cache is refused even on the same Wi-Fi.
        assertFalse(DlnaLastDiscoveryCache.canUseForQuickRefresh("home", 60_000L))
    }
}
