/*
 * Pairs a tab code with its tab name; neither field may be null.
 */
package com.belnolio.webApplication.net.bean

data class SearchTabResponse(
    val tabCode: String,
    val tabName: String
)
