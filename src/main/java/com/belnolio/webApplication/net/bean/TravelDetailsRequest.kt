/*
 * Query parameters for a paged travel lookup; only vehicleDateEnd has a default, so every other
 * argument must be given, even if null.
 */
package com.belnolio.webApplication.net.bean

data class TravelDetailsRequest(
    val current: String?,
    val size: String?,
    val token: String?,
    val userId: String?,
    val vehicle: String?,
    val vehicleDateStart: String?,
    val vehicleDateEnd: String? = "",
    val departCity: String?,
    val arriveCity: String?,
    val userIdList: List<String?>
)
