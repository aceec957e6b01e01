/*
 * Reports the outcome of a permission prompt to the page's getNativePermission callback. It writes
 * GRANTED or DENIED into the shared bean and sends the bean as JSON.
 */
package com.belnolio.webview.ui

import com.belnolio.comon.util.JsonUtil
import com.belnolio.webview.javascript.WebJavaScriptPresenter
import com.belnolio.webview.net.bean.PermissionStatus
import com.belnolio.webview.net.bean.PermissionStatusBean
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 权限申请回调
 */
internal class NativePermissionResultCallback(private val permissionStatusBean: Ref.ObjectRef<PermissionStatusBean>): Function3<Boolean, List<String?>, List<String?>, Unit>{
    override fun invoke(allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?>) {
        // This uses allGranted directly instead of re-checking, so a partial grant, for example
        // one of two permissions, is reported as DENIED.
        permissionStatusBean.element.status = if (allGranted) PermissionStatus.GRANTED.getValue() else PermissionStatus.DENIED.getValue()
        WebJavaScriptPresenter.invokeCallback(WebJavaScriptPresenter.ActionType.getNativePermission, JSONObject(JsonUtil.toJson(permissionStatusBean.element)))
    }
}
