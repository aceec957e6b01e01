/*
 * When the dialog is confirmed, asks the WeChat SDK to launch the release build of a mini program
 * whose user name is read from jumpUrl in the given JSON.
 */
package com.belnolio.webview.ui

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belnolio.comon.dialog.JumpDialogCallback
import com.belnolio.comon.util.AppUtil
import org.json.JSONObject

/**
 * 小程序跳转回调
 */
class OpenMiniProgramCallback(private val jsonObject: JSONObject):
    JumpDialogCallback {
    override fun onConfirm() {
        val api = WXAPIFactory.createWXAPI(AppUtil.getApp().applicationContext, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        // jumpUrl must be present and a string; otherwise the lookup or the cast throws before any
        // request is sent.
        req.userName = jsonObject["jumpUrl"] as String // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        // The return value of sendReq is not checked, so a failed launch gives the user no
        // feedback.
        api.sendReq(req)
    }
}
