/*
 * Reaches the hybrid analytics SDK only through reflection, so the app builds and runs whether or
 * not either candidate package is present. Each call loads the first candidate agent class that
 * exists. It then picks a static method by name and parameter shape and invokes it with a null
 * receiver. A missing class or method makes the call return silently, and any thrown error is only
 * logged at debug level. attachAndSkipNative hooks the web view first and then marks the activity
 * to be skipped, while detach undoes the web view hook on its own.
 */
package com.belnolio.webview.track

import android.app.Activity
import android.util.Log

/**
 * 友盟混合开发追踪 SDK 的反射桥接层。
 *
 * 当前策略：只对 Web 端上报，不记录 Native 页面；
 * 若目标依赖缺失，自动降级为 no-op，不影响 App 主链路。
 */
object HybridTrackingBridge {
    private const val TAG = "HybridTrackingBridge"

    /**
     * The names are tried in order and the first one that loads is used, so the first entry wins
     * when both packages are present.
     */
    private val spmAgentClassNames = listOf(
        "com.quick.qt.spm.SpmAgent",
        "com.umeng.spm.SpmAgent"
    )
    private val mobclickClassNames = listOf(
        "com.quick.qt.analytics.MobclickAgent",
        "com.umeng.analytics.MobclickAgent"
    )

    @JvmStatic
    fun attachAndSkipNative(activity: Activity?, webView: Any?, pageName: String? = null) {
        attach(webView)
        skipNativePage(activity, pageName)
    }

    @JvmStatic
    fun detach() {
        val spmClass = firstExistingClass(spmAgentClassNames) ?: return
        try {
            val detachMethod = spmClass.methods.firstOrNull {
                it.name == "detach" && it.parameterTypes.isEmpty()
            } ?: return
            detachMethod.invoke(null)
        } catch (t: Throwable) {
            Log.d(TAG, "detach failed: ${t.message}")
        }
    }

    private fun attach(webView: Any?) {
        if (webView == null) return
        val spmClass = firstExistingClass(spmAgentClassNames) ?: return
        try {
            // The parameter type is matched against the runtime class of webView, so a parameter
            // declared as a supertype also matches; attachX5 is preferred, and plain attach is
            // only a fallback.
            val attachX5 = spmClass.methods.firstOrNull {
                it.name == "attachX5" &&
                    it.parameterTypes.size == 1 &&
                    it.parameterTypes[0].isAssignableFrom(webView.javaClass)
            }
            if (attachX5 != null) {
                attachX5.invoke(null, webView)
                return
            }
            val attach = spmClass.methods.firstOrNull {
                it.name == "attach" &&
                    it.parameterTypes.size == 1 &&
                    it.parameterTypes[0].isAssignableFrom(webView.javaClass)
            }
            attach?.invoke(null, webView)
        } catch (t: Throwable) {
            Log.d(TAG, "attach failed: ${t.message}")
        }
    }

    private fun skipNativePage(activity: Activity?, pageName: String?) {
        if (activity == null) return
        // A null or blank pageName falls back to the activity's simple class name, for example
        // "MainActivity".
        val safePageName = pageName?.takeIf { it.isNotBlank() } ?: activity.javaClass.simpleName
        val mobclickClass = firstExistingClass(mobclickClassNames) ?: return
        try {
            val skipMe = mobclickClass.methods.firstOrNull {
                it.name == "skipMe" &&
                    it.parameterTypes.size == 2 &&
                    Activity::class.java.isAssignableFrom(it.parameterTypes[0]) &&
                    it.parameterTypes[1] == String::class.java
            } ?: return
            skipMe.invoke(null, activity, safePageName)
        } catch (t: Throwable) {
            Log.d(TAG, "skipMe failed: ${t.message}")
        }
    }

    /**
     * Class.forName also runs static initializers, so any Throwable is swallowed and the next
     * candidate is tried; null means no candidate loaded.
     */
    private fun firstExistingClass(candidates: List<String>): Class<*>? {
        for (name in candidates) {
            try {
                return Class.forName(name)
            } catch (_: Throwable) {
            }
        }
        return null
    }
}
