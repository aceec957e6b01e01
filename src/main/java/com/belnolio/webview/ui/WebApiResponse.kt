/*
 * Adapts the web API's JSON envelope to BaseResponse by exposing code, message and data through
 * its getters.
 */
package com.belnolio.webview.ui

import com.priredex.network.net.BaseResponse

data class WebApiResponse<T>(
    val code: String?,
    val message: String?,
    val success: Boolean,
    val data: T
) : BaseResponse<T>() {

    override fun getResponseCode(): String? = code

    override fun getResponseData(): T = data

    override fun getResponseMsg(): String? = message
}
