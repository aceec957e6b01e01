package com.belnolio.webApplication.dlna

import com.belnolio.webApplication.R

// Shows interim results only while this discovery session is still the current one.
internal fun DlnaSearchDialogFragment.showInterimIfCurrent(
    sessionId: Int,
    interim: List<CastDiscoveredDevice>,
) {
    // A newer search changes discoverSessionId, so results from an older session, or arriving
    // after the fragment is detached, are dropped.
    if (!isAdded || discoverSessionId.get() != sessionId) return
    showInterimSearchUi(interim, R.string.dlna_searching_dlna)
}
