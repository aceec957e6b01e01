/*
 * Works out which stream qualities a live camera offers and which URL to play for a chosen
 * quality. The SD and HD URLs are picked by orientation through isLand, while the UHD URL is
 * always pullStreamUrl. In history mode, quality and orientation are ignored and only replayUrl is
 * used. availableQualityLevels and resolvePullUrl trim the URLs the same way, so every level the
 * first one lists resolves to its own URL.
 */
package com.belnolio.webApplication.fragment.live

import android.content.Context
import com.belnolio.webApplication.R
import com.belnolio.webApplication.net.bean.LiveStatusResponse

object LiveStreamQualityHelper {
    const val QUALITY_SD = 0
    const val QUALITY_HD = 1
    const val QUALITY_UHD = 2

    /**
     * Any value other than SD or HD, including an out-of-range int, gets the UHD label.
     */
    fun labelForQuality(context: Context, quality: Int): String =
        when (quality) {
            QUALITY_SD -> context.resources.getString(R.string.live_quality_sd)
            QUALITY_HD -> context.resources.getString(R.string.live_quality_hd)
            else -> context.resources.getString(R.string.live_quality_uhd)
        }

    fun availableQualityLevels(
        cam: LiveStatusResponse.LiveCameraPosition,
        isHistory: Boolean,
        isLand: Boolean
    ): List<Int> {
        // History offers at most one level, UHD, and only when replayUrl is not blank after
        // trimming.
        if (isHistory) {
            return if (cam.replayUrl.trim().isNotEmpty()) listOf(QUALITY_UHD) else emptyList()
        }
        val result = mutableListOf<Int>()
        val sdUrl = (if (isLand) cam.pullStreamTransLDUrl else cam.pullStreamTransVLDUrl).trim()
        val hdUrl = (if (isLand) cam.pullStreamTransUrl else cam.pullStreamTransVUrl).trim()
        val uhdUrl = cam.pullStreamUrl.trim()
        // Levels are added in ascending order, so the list stays sorted; if only pullStreamUrl is
        // set, the result is [QUALITY_UHD].
        if (sdUrl.isNotEmpty()) result.add(QUALITY_SD)
        if (hdUrl.isNotEmpty()) result.add(QUALITY_HD)
        if (uhdUrl.isNotEmpty()) result.add(QUALITY_UHD)
        return result
    }

    fun resolvePullUrl(
        cam: LiveStatusResponse.LiveCameraPosition,
        isHistory: Boolean,
        isLand: Boolean,
        quality: Int
    ): String {
        // In replay mode the requested quality is ignored, and a blank replayUrl yields an empty
        // string.
        if (isHistory) return cam.replayUrl.trim()

        val sdUrl = (if (isLand) cam.pullStreamTransLDUrl else cam.pullStreamTransVLDUrl).trim()
        val hdUrl = (if (isLand) cam.pullStreamTransUrl else cam.pullStreamTransVUrl).trim()
        val uhdUrl = cam.pullStreamUrl.trim()

        // Each level falls back to the others: SD tries SD, HD, UHD; HD tries HD, UHD, SD; any
        // other value tries UHD, HD, SD. For example, HD with an empty HD URL returns the UHD URL,
        // and an empty string comes back only when all three are empty.
        return when (quality) {
            QUALITY_SD -> firstNonEmpty(sdUrl, hdUrl, uhdUrl)
            QUALITY_HD -> firstNonEmpty(hdUrl, uhdUrl, sdUrl)
            else -> firstNonEmpty(uhdUrl, hdUrl, sdUrl)
        }
    }

    private fun firstNonEmpty(vararg candidates: String): String =
        candidates.firstOrNull { it.isNotBlank() }.orEmpty()
}
