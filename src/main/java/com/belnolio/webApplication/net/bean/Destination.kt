/*
 * Describes one destination: its integer ID is required, while name and icon may be null.
 */
package com.belnolio.webApplication.net.bean

data class  Destination(
        val destId: Int,
        val destName: String?,
        val icon: Int?
)
