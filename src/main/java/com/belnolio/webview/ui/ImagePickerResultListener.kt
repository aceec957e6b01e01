/*
 * Receives the media picked in the picture library, logs the list as JSON, and converts the first
 * item's real path to Base64. The result goes to an ImageResultCallback that holds a fresh
 * GetCameraBean.
 */
package com.belnolio.webview.ui

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.belnolio.comon.util.JsonUtil
import com.belnolio.comon.util.LogUtil
import com.belnolio.webview.net.bean.GetCameraBean

internal class ImagePickerResultListener: OnResultCallbackListener<LocalMedia>{
    override fun onResult(data: ArrayList<LocalMedia>) {
        LogUtil.i("JavaScript", "onResult->${JsonUtil.toJson(data)}")
        val getCameraBean = GetCameraBean()
        // Only the first picked item is converted and sent; any other items are dropped.
        WebViewFragment.imageToBase64(data[0]?.realPath, ImageResultCallback(getCameraBean))
    }

    /**
     * Cancelling sends nothing back to the page.
     */
    override fun onCancel() {
    }

}
