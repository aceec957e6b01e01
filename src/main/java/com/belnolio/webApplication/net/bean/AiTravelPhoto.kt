/*
 * Pairs a nullable list of PhotoInfo entries with a required, non-null recTitle string.
 */
package com.belnolio.webApplication.net.bean

data class AiTravelPhoto(
    val photoInfo: List<PhotoInfo>?,

    val recTitle: String,
)
