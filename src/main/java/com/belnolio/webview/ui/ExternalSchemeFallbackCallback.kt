/*
 * When the dialog is confirmed, asks the fragment to open the external scheme URL, and shows a
 * not-installed toast if that call returns false.
 */
package com.belnolio.webview.ui

import com.belnolio.comon.dialog.JumpDialogCallback
import com.belnolio.comon.util.ToastUtil

/**
 * 点击确定回调
 */

class ExternalSchemeFallbackCallback(private val webViewFragment: WebViewFragment, private val url: String) : JumpDialogCallback{
    override fun onConfirm()  {
        val ret = webViewFragment.openExternalScheme(url)
        if(!ret) ToastUtil.toast("您的手机上未安装对应的APP~")

    }
}
