/*
 * Immutable model of a travel search result: three named page links and a list of tasks, each one
 * a data class with generated equality and copy.
 */
package com.belnolio.webApplication.net.bean

data class TravelSearchBean(
    val cityPage: CityPage,
    val passengerPage: PassengerPage,
    val searchPage: SearchPage,
    val taskList: List<Task>
) {
    /**
     * CityPage, PassengerPage and SearchPage share the same name and url shape but are distinct
     * types, so one cannot stand in for another.
     */
    data class CityPage(
        val name: String,
        val url: String
    )

    data class PassengerPage(
        val name: String,
        val url: String
    )

    data class SearchPage(
        val name: String,
        val url: String
    )

    /**
     * endDate and outTravelNo are typed Any, so callers must check or cast their runtime type
     * before use.
     */
    data class Task(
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
