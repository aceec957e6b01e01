/*
 * Immutable holder pairing a non-null title string with a type string.
 */
package com.belnolio.webApplication.net.bean

data class LiveTitleBean(
    val title: String,
    val type: String

)
