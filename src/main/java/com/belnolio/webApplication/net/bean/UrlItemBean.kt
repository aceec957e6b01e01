/*
 * Holds start and end cities with their codes, the current values, a date, passenger numbers and
 * ids, all required and non-null.
 */
package com.belnolio.webApplication.net.bean

data class UrlItemBean(
    val startCity: String,
    val startCityCode: String,
    val endCity: String,
    val endCityCode: String,
    val current: String,
    val currents: String,
    val cabinCurrent: String,
    val dateTime: String,
    val passengerNos: List<String>,
    val isBusiness :String,
    val id :String,
    val taskId :String
)
