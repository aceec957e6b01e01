/*
 * Returns a callback that appends each hint to airSoFar and posts a redraw merging previous with
 * snapshots of both lists, taken when the post runs.
 */
package com.belnolio.webApplication.dlna

import android.os.Handler
import com.belnolio.webApplication.R

// Records each AirPlay hint and refreshes the interim list on the main thread.
internal fun DlnaSearchDialogFragment.airPlayHintCallback(
    airSoFar: MutableList<DlnaMdnsDiscovery.AirPlayHint>,
    mainHandler: Handler,
    sessionId: Int,
    previous: List<CastDiscoveredDevice>,
    dlnaSoFar: List<DlnaDevice>,
): (DlnaMdnsDiscovery.AirPlayHint) -> Unit = { hint ->
    airSoFar.add(hint)
    mainHandler.post {
        // Checked inside the post, since the fragment may detach or a newer session may start
        // before it runs.
        if (isAdded && discoverSessionId.get() == sessionId) {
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
