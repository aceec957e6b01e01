/*
 * Immutable recommendation record; order and status are kept as strings, not numbers.
 */
package com.belnolio.webview.net.bean

data class RecommendationsResponse(
    val id: String,
    val category: String,
    val content: String,
    val pinned: Boolean,
    val order: String,
    val status: String
)
