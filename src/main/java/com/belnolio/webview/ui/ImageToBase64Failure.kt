/*
 * Turns any conversion error into a null result for the wrapped callback and discards the
 * Throwable.
 */
package com.belnolio.webview.ui

/**
 * 图片转 Base64 失败回调
 */
internal class ImageToBase64Failure(private val callback: (String?) -> Unit) : Function1<Throwable, Unit>{
    override fun invoke(error: Throwable) {
        callback(null)
    }
}
