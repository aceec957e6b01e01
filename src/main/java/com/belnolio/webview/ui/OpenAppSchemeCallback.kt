/*
 * When the dialog is confirmed, opens a third-party app in a new task through the androidSchema
 * URI from the given JSON. If no activity can handle it, it shows a not-installed toast and, when
 * androidDownloadUrl is present, tries to open that instead.
 */
package com.belnolio.webview.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belnolio.comon.dialog.JumpDialogCallback
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import org.json.JSONObject

/**
 * 第三方app跳转回调
 */
class OpenAppSchemeCallback(private val jsonObject: JSONObject, private val context: Context):
    JumpDialogCallback {
    override fun onConfirm() {
        // The cast needs androidSchema to be present and a string; JSONObject's get throws
        // JSONException for a missing key.
        val schemaUrl = jsonObject["androidSchema"] as String
        val uri: Uri = Uri.parse(schemaUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets startActivity work when the context passed in is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        }catch (e: Exception){
            ToastUtil.toast("您的手机上未安装对应的APP~")
            // optString does not throw on a missing key, so the emptiness check below alone
            // decides whether a download is attempted.
            val url = jsonObject.optString("androidDownloadUrl")
            if(ValidateUtils.isNotEmptyObjectOrString(url)){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    context.startActivity(intent)
                }catch (e: Exception){
                    // No activity can open the download URL either; nothing more to try.
                }
            }
        }
    }
}
