/*
 * Provides one lazily created holder, via the nested InstanceHolder object, whose mutable nullable
 * server field callers share.
 */
package com.belnolio.webApplication.net

/**
 * 描述：使用静态内部类单例模式获取ApiServer
 */



class HttpServerHolder private constructor() {


    companion object {
        val instance: HttpServerHolder
            get() = InstanceHolder.instance
    }

    var server: HttpApiServer? = null

    object InstanceHolder {
        val instance = HttpServerHolder()
    }


}
