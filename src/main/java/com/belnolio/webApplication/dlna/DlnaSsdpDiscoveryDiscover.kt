/*
 * Runs a device scan for durationMs while holding a reference-counted Wi-Fi multicast lock,
 * reporting each renderer through onRendererFound. Any exception from scanResult is logged and
 * turned into an empty list, and the finally block releases the lock on every exit path.
 */
package com.belnolio.webApplication.dlna

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import kotlinx.coroutines.coroutineScope

suspend fun discover(
    context: Context,
    durationMs: Long,
    onRendererFound: (DlnaDevice) -> Unit,
): List<DlnaDevice> = coroutineScope {
    var multicastLock: WifiManager.MulticastLock? = null
    try {
        val wifiContext = context.applicationContext
        val wifiManager = wifiContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        multicastLock = wifiManager?.createMulticastLock("gst_dlna_search")?.apply {
            setReferenceCounted(true)
            acquire()
        }
        runCatching {
            coroutineScope {
                scanResult(wifiContext, durationMs, multicastLock, wifiManager, onRendererFound)
            }
        }.getOrElse {
            Log.e("DlnaSsdp", "discover aborted", it)
            emptyList()
        }
    } finally {
        // The lock is null when the Wi-Fi service is unavailable, and isHeld guards the release.
        if (multicastLock?.isHeld == true) multicastLock.release()
    }
}
