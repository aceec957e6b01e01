/*
 * Pairs a password-login error code with its description; both default to null.
 */
package com.belnolio.comon.net

data class PassWordLoginErrorEnumVO(
    val code: String? = null,
    val desc: String? = null
)
