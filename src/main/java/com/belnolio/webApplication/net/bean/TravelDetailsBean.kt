/*
 * Hold one page of travel records from a paged result: the outer class carries the paging counters
 * and sort options, and records lists one Record per trip.
 */
package com.belnolio.webApplication.net.bean

data class TravelDetailsBean(
    val asc: Boolean,
    val current: Int,
    val limit: Int,
    val offset: Int,
    val offsetCurrent: Int,
    val orderByField: Any,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
) {
    /**
     * endDate and outTravelNo are typed Any, so callers must check or cast them before use.
     */
    data class Record(
        val applyVehicleId: String,
        val arriveCity: String,
        val createTime: String,
        val departCity: String,
        val endDate: Any,
        val id: String,
        val linkId: String,
        val outTravelNo: Any,
        val reason: String,
        val startDate: String,
        val status: Int,
        val travelNo: String,
        val userName: String,
        val vehicle: Int
    )
}
