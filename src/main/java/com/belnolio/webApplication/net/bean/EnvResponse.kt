/*
 * Response envelope holding a status code, a message and a MainDetailBean list.
 */
package com.belnolio.webApplication.net.bean

data class EnvResponse(
    val code: Int,
    val data: ArrayList<MainDetailBean>,
    val message: String
)
