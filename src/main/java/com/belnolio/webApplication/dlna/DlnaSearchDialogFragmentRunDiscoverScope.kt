/*
 * Runs AirPlay and DLNA discovery at the same time and returns their combined device list. Both
 * collectors share the lists airSoFar and dlnaSoFar, so each can see the other's partial results.
 * If AirPlay finishes first, the fragment gets one interim list on the main thread. The loop then
 * waits with select for whichever result is still missing.
 */
package com.belnolio.webApplication.dlna

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.belnolio.webApplication.dlna.DlnaMdnsDiscovery.AirPlayHint
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.runDiscoverScope(
    fragment: DlnaSearchDialogFragment,
    durationMs: Long,
    previous: List<CastDiscoveredDevice>,
    ctx: Context,
    sessionId: Int,
): List<CastDiscoveredDevice> {
    // AirPlay gets its own time budget, worked out from durationMs, while DLNA is given durationMs
    // directly.
    val airBudgetMs = DlnaSsdpDiscovery.airBudgetMsForDiscoveryDuration(durationMs)
    val airSoFar = Collections.synchronizedList(mutableListOf<AirPlayHint>())
    val handler = Handler(Looper.getMainLooper())
    // Both lists are synchronized because the two collectors add to them while the other collector
    // and this loop read them.
    val dlnaSoFar = Collections.synchronizedList(mutableListOf<DlnaDevice>())
    val airDef = async {
        fragment.collectAirPlay(ctx, airBudgetMs, airSoFar, handler, sessionId, previous, dlnaSoFar)
    }
    val dlnaDef = async {
        fragment.collectDlna(ctx, durationMs, dlnaSoFar, sessionId, previous, airSoFar)
    }

    var airResult: List<AirPlayHint>? = null
    var dlnaResult: List<DlnaDevice>? = null
    // Makes sure the interim list is shown at most once per run.
    var interimShown = false

    while (true) {
        val air = airResult
        val dlna = dlnaResult
        if (!interimShown && air != null && dlna == null && isActive) {
            // When no DLNA device has arrived yet, the interim list is built from previous and the
            // AirPlay hints only. Otherwise the partial DLNA devices are combined with AirPlay and
            // then merged with previous.
            val interim = if (dlnaSoFar.isEmpty()) {
                fragment.buildInterimCastList(previous, air)
            } else {
                DlnaLastDiscoveryCache.mergeForInterimUi(
                    previous,
                    DlnaSsdpDiscovery.combineDlnaAndAirPlay(dlnaSoFar.toList(), air),
                )
            }
            withContext(Dispatchers.Main) {
                fragment.showInterimIfCurrent(sessionId, interim)
            }
            interimShown = true
        }
        // The final result is built from the two finished lists only; previous is not merged in
        // here.
        if (air != null && dlna != null) {
            return DlnaSsdpDiscovery.combineDlnaAndAirPlay(dlna, air)
        }
        select<Unit> {
            if (airResult == null) airDef.onAwait { airResult = it }
            if (dlnaResult == null) dlnaDef.onAwait { dlnaResult = it }
        }
    }
}

/** Copy of the AirPlay hints found so far, taken while holding the list's lock. */
private fun airSnapshot(airSoFar: MutableList<AirPlayHint>): List<AirPlayHint> =
    synchronized(airSoFar) { airSoFar.toList() }
