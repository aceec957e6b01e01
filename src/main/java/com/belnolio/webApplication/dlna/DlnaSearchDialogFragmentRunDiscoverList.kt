/*
 * Runs the discovery inside its own coroutine scope, so it returns only after both concurrent
 * collectors have finished or been cancelled.
 */
package com.belnolio.webApplication.dlna

import android.content.Context
import kotlinx.coroutines.coroutineScope

internal suspend fun DlnaSearchDialogFragment.runDiscoverList(
    durationMs: Long,
    previous: List<CastDiscoveredDevice>,
    ctx: Context,
    sessionId: Int,
): List<CastDiscoveredDevice> = coroutineScope {
    runDiscoverScope(this@runDiscoverList, durationMs, previous, ctx, sessionId)
}
