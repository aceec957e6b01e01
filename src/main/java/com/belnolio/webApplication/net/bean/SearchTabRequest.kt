/*
 * Holds one required scene code, and compares by value as a data class.
 */
package com.belnolio.webApplication.net.bean

data class SearchTabRequest(
    val sceneCode: String
)
