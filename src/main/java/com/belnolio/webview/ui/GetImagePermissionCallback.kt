/*
 * After a gallery permission request, opens the fragment's image picker with num if a fresh
 * gallery check passes instead of trusting allGranted; otherwise nothing happens.
 */
package com.belnolio.webview.ui

import permission.hasMediaPickerGalleryGranted

/**
 * 相册读取权限申请回调
 */
internal class GetImagePermissionCallback(private val webViewFragment: WebViewFragment, private val num: Int) : Function3<Boolean, List<String?>, List<String?>, Unit>{
    override fun invoke(allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?>) {
        if(webViewFragment.fragment!!.hasMediaPickerGalleryGranted()){
            webViewFragment.openImagePicker(num)
        }
    }
}
