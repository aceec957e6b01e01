/*
 * Holds a name, passenger number and user id, all required non-null strings.
 */
package com.belnolio.webApplication.net.bean

data class NoviceBean(
    val name: String,
    val passengerNo: String,
    val userId: String
)
