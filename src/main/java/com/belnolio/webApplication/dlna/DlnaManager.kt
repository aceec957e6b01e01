/*
 * Holds shared state for one DLNA playback target and starts or stops playback through an AV
 * transport client on the IO dispatcher. play stops AirPlay, then tries AV transport versions
 * until setting the URI and playing both succeed, and records that control URL, name and version.
 * stopCurrent tries the recorded version first and clears the state only after a stop succeeds.
 */
package com.belnolio.webApplication.dlna

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DlnaManager {
    private val client = DlnaAvTransportClient()

    @Volatile
    var activeControlUrl: String? = null
        private set

    @Volatile
    var activeDeviceName: String? = null
        private set

    @Volatile
    var activeAvTransportVersion: Int? = null
        private set

    suspend fun play(
        device: DlnaDevice,
        mediaUrl: String,
    ): Boolean = withContext(Dispatchers.IO) {
        // Stop any active AirPlay playback before starting.
        AirPlayManager.stopCurrent()
        val controlUrl = device.avTransportControlUrl
        // The device's version, clamped to 1..3, is tried first, then the others; for example,
        // version 5 gives [3, 1, 2].
        val versions = listOf(
            device.avTransportVersion.coerceIn(1, 3),
            1,
            2,
            3,
        ).distinct()

        for (v in versions) {
            if (client.setAvTransportUri(controlUrl, mediaUrl, v) && client.play(controlUrl, v)) {
                activeControlUrl = controlUrl
                activeDeviceName = device.friendlyName
                activeAvTransportVersion = v
                return@withContext true
            }
        }
        // Reached when every version fails, leaving the previously recorded state unchanged.
        false
    }

    suspend fun stopCurrent(): Boolean = withContext(Dispatchers.IO) {
        // With nothing recorded, stopping counts as success.
        val controlUrl = activeControlUrl ?: return@withContext true
        val preferredVersion = activeAvTransportVersion
        val versions = listOf(
            preferredVersion?.coerceIn(1, 3) ?: 1,
            1,
            2,
            3,
        ).distinct()
        // any stops at the first version whose stop call succeeds.
        val ok = versions.any { v -> client.stop(controlUrl, v) }
        if (ok) {
            activeControlUrl = null
            activeDeviceName = null
            activeAvTransportVersion = null
        }
        ok
    }
}
