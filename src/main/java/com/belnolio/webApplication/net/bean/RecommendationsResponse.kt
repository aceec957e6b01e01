/*
 * Immutable record of one recommendation entry; its order is held as text, not a number.
 */
package com.belnolio.webApplication.net.bean

data class RecommendationsResponse(
    val id:  String,
    val category: String,
    val content: String,
    val pinned: Boolean,
    val order: String,
    val status: String,
)
