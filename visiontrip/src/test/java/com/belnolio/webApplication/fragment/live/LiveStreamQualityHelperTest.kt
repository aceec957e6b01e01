/*
 * Unit-tests LiveStreamQualityHelper without Android. cam builds a LiveCameraPosition in which
 * each argument fills one stream URL field, blank by default. The first test pins which quality
 * levels are offered for landscape rooms, portrait rooms and replays. The second pins the URL
 * resolvePullUrl returns when the requested quality has no stream.
 */
package com.belnolio.webApplication.fragment.live

import com.belnolio.webApplication.net.bean.LiveStatusResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which streams a live room offers and which URL each quality plays. */
class LiveStreamQualityHelperTest {

    /**
     * ld, hd and uhd fill the landscape LD, transcoded and original pull URLs, vld and vhd the
     * vertical transcodes, and replay the replay URL.
     */
    private fun cam(ld: String = "", hd: String = "", uhd: String = "", vld: String = "", vhd: String = "", replay: String = "") =
        LiveStatusResponse.LiveCameraPosition(
            liveChannelId = 1, liveStatus = 1, name = "cam", pullStreamUrl = uhd, pushStreamUrl = "",
            pullStreamTransUrl = hd, pullStreamTransVUrl = vhd, pullStreamTransLDUrl = ld,
            pullStreamTransVLDUrl = vld, replayUrl = replay, sort = 0, videoCover = null
        )

    @Test
    fun levelsFollowTheStreamsTheCameraHas() {
        val h = LiveStreamQualityHelper
        assertEquals(listOf(h.QUALITY_SD, h.QUALITY_HD, h.QUALITY_UHD), h.availableQualityLevels(cam("l", "h", "u"), false, true))
        // Portrait rooms read the vertical transcodes.
        assertEquals(listOf(h.QUALITY_UHD), h.availableQualityLevels(cam("l", "h", "u"), false, false))
        // With the replay flag set, a replay URL alone offers just UHD.
        assertEquals(listOf(h.QUALITY_UHD), h.availableQualityLevels(cam(replay = "r"), true, true))
        // A replay whose only URLs are live streams offers no level at all.
        assertEquals(emptyList<Int>(), h.availableQualityLevels(cam("l", "h", "u"), true, true))
    }

    @Test
    fun aMissingStreamFallsBackToAnother() {
        val h = LiveStreamQualityHelper
        // HD is asked for but only LD exists, so the LD URL is returned.
        assertEquals("l", h.resolvePullUrl(cam(ld = "l"), false, true, h.QUALITY_HD))
        assertEquals("h", h.resolvePullUrl(cam(hd = "h", uhd = ""), false, true, h.QUALITY_UHD))
        // Surrounding spaces are trimmed from the URL returned.
        assertEquals("u", h.resolvePullUrl(cam(uhd = " u "), false, true, h.QUALITY_SD))
        assertEquals("r", h.resolvePullUrl(cam(uhd = "u", replay = "r"), true, true, h.QUALITY_SD))
    }
}
