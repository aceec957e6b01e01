/*
 * Immutable entry made of an icon, a name and a url, all non-null.
 */
package com.belnolio.webApplication.net.bean

data class Children(
    val icon: String,
    val name: String,
    val url: String
)
