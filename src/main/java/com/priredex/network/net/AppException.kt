package com.priredex.network.net

/**
 * 请求失败：服务器的错误码与提示，或网络、解析等异常
 */
class AppException(
    val errCode: String?,
    val errorMsg: String?,
    val errorLog: String? = errorMsg,
    val throwable: Throwable? = null
) : Exception(errorMsg, throwable)
