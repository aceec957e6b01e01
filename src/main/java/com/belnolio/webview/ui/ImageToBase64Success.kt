/*
 * Forwards a conversion result, which may be null, unchanged to the wrapped callback.
 */
package com.belnolio.webview.ui

/**
 * 图片转 Base64 成功回调
 */
internal class ImageToBase64Success(private val callback: (String?) -> Unit) : Function1<String?, Unit>{
    override fun invoke(result: String?) {
        callback(result)
    }
}
