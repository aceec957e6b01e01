/*
 * Request body carrying one non-null mobile string.
 */
package com.belnolio.webApplication.net.bean

data class FindAccountRequest (
        val mobile: String
)
