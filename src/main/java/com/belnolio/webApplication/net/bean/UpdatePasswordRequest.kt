/*
 * Carries a new password plus an optional verifyNo or oldPassword.
 */
package com.belnolio.webApplication.net.bean

data class UpdatePasswordRequest(
        val newPassword: String,
        val verifyNo: String? = null,
        val oldPassword: String? = null
)
