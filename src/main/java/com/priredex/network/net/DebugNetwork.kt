/*
 * Empty hook for a debug interceptor: applyChucker leaves the builder unchanged.
 */
package com.priredex.network.net

import android.content.Context
import okhttp3.OkHttpClient

/**
 * 调试网络面板的挂载点。发布构建不带调试面板，这里不加拦截器
 */
object DebugNetwork {

    fun applyChucker(builder: OkHttpClient.Builder, context: Context) {
    }
}
