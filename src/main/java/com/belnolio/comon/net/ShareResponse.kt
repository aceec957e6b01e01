/*
 * Share result holder with six non-nullable strings and no defaults.
 */
package com.belnolio.comon.net

data class ShareResponse(
    val contentShowType: String,
    val page: String,
    val qrCodeUrl: String,
    val thumb: String,
    val title: String,
    val userName: String
)
