/*
 * Holds one shared value in closeData, which clearCloseData resets to a fresh placeholder object.
 */
package com.belnolio.webview.utils

class AppRunTimeCacheData {

    var closeData: Any = Any()

    fun clearCloseData() {
        closeData = Any()
    }

    companion object {
        val INSTANCE: AppRunTimeCacheData by lazy {
            AppRunTimeCacheData()
        }
    }
}
