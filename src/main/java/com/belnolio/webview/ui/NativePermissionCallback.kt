/*
 * Answers a web page's getNativePermission request after a permission prompt. It checks camera or
 * gallery access depending on permissionType, writes GRANTED or DENIED into the shared
 * PermissionStatusBean, and sends that bean as JSON to the page.
 */
package com.belnolio.webview.ui

import com.belnolio.comon.util.JsonUtil
import com.belnolio.webview.javascript.WebJavaScriptPresenter
import com.belnolio.webview.net.bean.PermissionStatus
import com.belnolio.webview.net.bean.PermissionStatusBean
import com.belnolio.webview.net.bean.PermissionType
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import permission.hasMediaPickerCameraGranted
import permission.hasMediaPickerGalleryGranted

/**
 * 权限申请回调
 */
internal class NativePermissionCallback(private val permissionType: Int, private val webViewFragment: WebViewFragment, private val permissionStatusBean: Ref.ObjectRef<PermissionStatusBean>): Function3<Boolean, List<String?>, List<String?>, Unit>{
    override fun invoke(allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?>) {
        // allGranted is ignored here: the status comes from re-checking the media-picker
        // permission, and any type other than CAMERA is checked as gallery.
        val permissionStatus = if (permissionType == PermissionType.CAMERA.getValue()) {
            webViewFragment.hasMediaPickerCameraGranted()
        } else {
            webViewFragment.hasMediaPickerGalleryGranted()
        }
        // The bean sits in a Ref shared with the caller, so the status is written into the object
        // the caller created, and any other fields the caller set are sent along with it.
        permissionStatusBean.element.status = if (permissionStatus) PermissionStatus.GRANTED.getValue() else PermissionStatus.DENIED.getValue()
        WebJavaScriptPresenter.invokeCallback(WebJavaScriptPresenter.ActionType.getNativePermission, JSONObject(JsonUtil.toJson(permissionStatusBean.element)))
    }
}
