/*
 * Request with a single navigation code, which may be null.
 */
package com.belnolio.webApplication.net.bean

data class HomeLongRequest(
    val navigationCode: String?
)
