package com.belnolio.comon.net

import com.google.gson.annotations.SerializedName

/**
 * 下单返回的微信支付参数
 */
data class WeChatPayEntity(
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    @SerializedName("package")
    val packageValue: String?,
    val noncestr: String?,
    val timestamp: String?,
    val sign: String?
)
