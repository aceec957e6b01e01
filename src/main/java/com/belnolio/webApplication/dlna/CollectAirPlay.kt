/*
 * Runs AirPlay discovery for cast targets within budget and returns the hints it collected.
 */
package com.belnolio.webApplication.dlna

import android.content.Context
import android.os.Handler

internal suspend fun DlnaSearchDialogFragment.collectAirPlay(
    ctx: Context,
    budget: Long,
    airSoFar: MutableList<DlnaMdnsDiscovery.AirPlayHint>,
    mainHandler: Handler,
    sessionId: Int,
    previous: List<CastDiscoveredDevice>,
    dlnaSoFar: List<DlnaDevice>,
): List<DlnaMdnsDiscovery.AirPlayHint> {
    // Each hint found is also passed to the callback, which updates airSoFar and redraws the
    // interim list.
    return DlnaSsdpDiscovery.collectAirPlayHintsForCast(
        ctx,
        budget,
        airPlayHintCallback(airSoFar, mainHandler, sessionId, previous, dlnaSoFar),
    )
}
