/*
 * Request that carries an ordered, mutable list of navigation id strings.
 */
package com.belnolio.webApplication.net.bean

data class ChangeMainTabRequest(
    val navigationIds: ArrayList<String>
)
