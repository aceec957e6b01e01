/*
 * Holds four nullable strings; none has a default, so each must be passed.
 */
package com.belnolio.comon.net

data class BindThirdInfoRequestBean(
    val gender: String?,
    val name: String?,
    val openId: String?,
    val type: String?
)
