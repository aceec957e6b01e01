/*
 * Carries one nullable live id for a live details request.
 */
package com.belnolio.webApplication.net.bean

data class LiveDetailsRequest(
    val liveId: String?
)
