/*
 * Request naming a destination by id and by name, either of which may be null.
 */
package com.belnolio.webApplication.net.bean

data class HomePageRequest(
    val destId: String?,
    val destName: String?
)
