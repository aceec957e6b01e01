/*
 * Carries the single required live id for a live booking request.
 */
package com.belnolio.webApplication.net.bean

data class LiveBookRequest(
    val liveId: String
)
