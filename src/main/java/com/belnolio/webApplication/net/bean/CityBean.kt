/*
 * Immutable wrapper around a single non-null city name.
 */
package com.belnolio.webApplication.net.bean

data class CityBean(
    val cityName: String
)
