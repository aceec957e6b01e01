/*
 * Wraps a decoded server reply as a BaseResponse; the overrides expose code, message and data, and
 * the success flag is never read by them.
 */
package com.belnolio.comon.ext

import com.priredex.network.net.BaseResponse

data class ApiResponse<T>(
    val code: String?,
    val message: String?,
    val success: Boolean,
    val data: T

) : BaseResponse<T>() {
    override fun getResponseCode(): String? {
        return code
    }

    override fun getResponseData(): T {
        return data
    }
    override fun getResponseMsg(): String? {
        return message
    }
}
