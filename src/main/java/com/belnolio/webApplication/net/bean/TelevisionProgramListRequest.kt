/*
 * Wraps a mutable list of resource id strings in a single data class.
 */
package com.belnolio.webApplication.net.bean

data class TelevisionProgramListRequest(
    val resourceIdList: ArrayList<String>
)
