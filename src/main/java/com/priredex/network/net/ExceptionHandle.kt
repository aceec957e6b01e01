/*
 * Turns any thrown error into an AppException with a fixed code by kind.
 */
package com.priredex.network.net

import com.google.gson.JsonParseException
import java.io.IOException

/**
 * 把请求中抛出的异常统一转成 AppException
 */
object ExceptionHandle {

    fun handleException(e: Throwable?): AppException {
        // An existing AppException passes through unchanged. A null e falls to else with code
        // "1000" and a null log.
        return when (e) {
            is AppException -> e
            is JsonParseException -> AppException("1001", "解析错误", e.message, e)
            is IOException -> AppException("1002", "网络连接错误，请稍后重试", e.message, e)
            else -> AppException("1000", "请求失败，请稍后再试", e?.message, e)
        }
    }
}
