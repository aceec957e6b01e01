/*
 * Runs DLNA device discovery limited by dlnaBudget and returns the devices it found.
 */
package com.belnolio.webApplication.dlna

import android.content.Context

internal suspend fun DlnaSearchDialogFragment.collectDlna(
    ctx: Context,
    dlnaBudget: Long,
    dlnaSoFar: MutableList<DlnaDevice>,
    sessionId: Int,
    previous: List<CastDiscoveredDevice>,
    airSoFar: List<DlnaMdnsDiscovery.AirPlayHint>,
): List<DlnaDevice> {
    // The callback adds each device of the current session to dlnaSoFar and redraws the interim
    // list.
    return DlnaSsdpDiscovery.discover(
        ctx,
        dlnaBudget,
        dlnaDeviceCallback(sessionId, dlnaSoFar, previous, airSoFar),
    )
}
