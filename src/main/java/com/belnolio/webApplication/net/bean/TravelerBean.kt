/*
 * Carries a start city, an end city and an optional date split into nullable year, month and day.
 */
package com.belnolio.webApplication.net.bean

data class TravelerBean(
    val startCity: String,
    val endCity: String,
    val dateTimeYear: Int ?,
    val dateTimeMonth: Int ?,
    val dateTimeDay: Int?
)
