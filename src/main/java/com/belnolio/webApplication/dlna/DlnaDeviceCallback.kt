/*
 * Returns a callback that, while sessionId is current, appends each device to dlnaSoFar and posts
 * a main-thread redraw merging previous with snapshots of both lists.
 */
package com.belnolio.webApplication.dlna

import android.os.Handler
import android.os.Looper
import com.belnolio.webApplication.R

// Collects DLNA devices of the current session and refreshes the interim list while attached.
internal fun DlnaSearchDialogFragment.dlnaDeviceCallback(
    sessionId: Int,
    dlnaSoFar: MutableList<DlnaDevice>,
    previous: List<CastDiscoveredDevice>,
    airSoFar: List<DlnaMdnsDiscovery.AirPlayHint>,
): (DlnaDevice) -> Unit = { d ->
    if (discoverSessionId.get() == sessionId) {
        dlnaSoFar.add(d)
        Handler(Looper.getMainLooper()).post {
            // Rechecked when the post runs, since the fragment may have detached or a newer
            // session begun in the meantime.
            if (!isAdded || discoverSessionId.get() != sessionId) return@post
            showInterimSearchUi(
                DlnaLastDiscoveryCache.mergeForInterimUi(
                    previous,
                    DlnaSsdpDiscovery.combineDlnaAndAirPlay(
                        dlnaSoFar.toList(),
                        airSoFar.toList(),
                    ),
                ),
                R.string.dlna_searching,
            )
        }
    }
}
