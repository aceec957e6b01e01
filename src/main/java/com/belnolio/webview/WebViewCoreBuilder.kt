package com.belnolio.webview

import android.content.Context
import android.util.Log
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk

/**
 * Starts the X5 (TBS) web core once the user has agreed to the privacy policy. Until the core is
 * ready, or when it never loads, the web views fall back to the system WebView.
 */
object WebViewCoreBuilder {

    @JvmStatic
    fun initWebCore(context: Context) {
        // Speeds up the first start of the core (documented TBS settings).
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
                Log.d("WebViewCoreBuilder", "X5 core loaded: $isX5")
            }
        })
    }
}
