/*
 * Wraps a single integer subscribeFlag with no default, so every construction must supply it.
 */
package com.belnolio.webApplication.net.bean

data class MainTabRequest(
    val subscribeFlag: Int
)
