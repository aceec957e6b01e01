package com.belnolio.webview

import android.content.Context
import android.util.Log
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk

/**
 * 初始化 X5 内核（同意隐私协议后调用一次）；内核不可用时 WebView 使用系统内核
 */
object WebViewCoreBuilder {

    private const val TAG = "WebViewCoreBuilder"

    fun initWebCore(context: Context) {
        QbSdk.initTbsSettings(
            mapOf<String, Any>(
                TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER to true,
                TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE to true
            )
        )
        QbSdk.initX5Environment(context.applicationContext, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5: Boolean) {
                Log.d(TAG, "x5 core loaded: $isX5")
            }
        })
    }
}
