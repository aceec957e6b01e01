/*
 * After a gallery permission request, opens the native photo picker with the page's data string if
 * a fresh gallery check passes instead of trusting allGranted. Otherwise it answers the page's
 * getNativePhotos callback with an empty-string result.
 */
package com.belnolio.webview.ui

import com.belnolio.webview.javascript.WebJavaScriptPresenter
import permission.hasMediaPickerGalleryGranted

/**
 * 相册读取权限申请回调
 */
internal class GetNativePhotosPermissionCallback(private val webViewFragment: WebViewFragment, private val data: String) : Function3<Boolean, List<String?>, List<String?>, Unit>{
    override fun invoke(allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?>) {
        if(webViewFragment.fragment!!.hasMediaPickerGalleryGranted()){
            webViewFragment.openNativePhotosPicker(data)
        }else{
            WebJavaScriptPresenter.invokeCallback(WebJavaScriptPresenter.ActionType.getNativePhotos, "")
        }
    }
}
