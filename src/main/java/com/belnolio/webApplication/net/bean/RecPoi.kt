/*
 * Immutable value holder; every field is non-null and must be given at construction.
 */
package com.belnolio.webApplication.net.bean

data class RecPoi(
    val mainPictureUrl: String,
    val poiId: String,
    val poiTitle: String,
    val poiType: Int,
    val rankIdx: Int,
    val wxUrl: String
)
