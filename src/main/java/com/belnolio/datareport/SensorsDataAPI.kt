/*
 * application is volatile, so init's value shows on every thread; only init sets it, and each call
 * replaces it.
 */
package com.belnolio.datareport

import android.app.Application

/**
 * 数据上报入口：应用在隐私同意后调用 init。上报本身走 SPM（SpmUploadUtil）与 QuickTracking，这里只记下应用。
 */
object SensorsDataAPI {

    @Volatile
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
