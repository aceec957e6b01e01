/*
 * After a camera permission request, launches the fragment's captureIntent through
 * imagePickerLauncher if a fresh camera check passes instead of trusting allGranted; otherwise
 * nothing happens.
 */
package com.belnolio.webview.ui

import permission.hasMediaPickerCameraGranted

/**
 * 相机权限申请回调
 */
internal class GetCameraPermissionCallback(private val webViewFragment: WebViewFragment) : Function3<Boolean, List<String?>, List<String?>, Unit>{
    override fun invoke(allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?>) {
        if(webViewFragment.fragment!!.hasMediaPickerCameraGranted()){
            webViewFragment.imagePickerLauncher?.launch(webViewFragment.captureIntent)
        }
    }
}
