/*
 * Immutable value holder pairing a city and date with a description, numeric ID and URL.
 */
package com.belnolio.webApplication.net.bean

data class TravelScheme(
    val city: String,
    val date: String,
    val desc: String,
    val travelSchemeId: Int,
    val travelSchemeUrl: String
)
