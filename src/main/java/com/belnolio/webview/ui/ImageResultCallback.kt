/*
 * Reports a Base64 conversion result to the web page's getImage callback. A non-null string is
 * added to the bean as an Image and the bean is sent as JSON; a null result sends an empty-string
 * result instead.
 */
package com.belnolio.webview.ui

import com.belnolio.comon.util.JsonUtil
import com.belnolio.webview.javascript.WebJavaScriptPresenter
import com.belnolio.webview.net.bean.GetCameraBean
import org.json.JSONObject

/**
 * 图片转 Base64 回调
 */
internal class ImageResultCallback(private val getCameraBean: GetCameraBean): Function1<String?, Unit>{
    override fun invoke(base64: String?) {
        if (base64 != null) {
            // Each call adds to the bean it was given, so reusing one instance across calls would
            // resend the earlier images too.
            getCameraBean.images.add(GetCameraBean.Image(base64))
            WebJavaScriptPresenter.invokeCallback(
                WebJavaScriptPresenter.ActionType.getImage,
                JSONObject(JsonUtil.toJson(getCameraBean))
            )
        } else {
            WebJavaScriptPresenter.invokeCallback(WebJavaScriptPresenter.ActionType.getImage, "")
        }
    }
}
