/*
 * Adds identity headers to every request that passes through the OkHttp chain. The token and user
 * info are read from GlobalNetDataHolder on each request, so a login change takes effect on the
 * next call without rebuilding the client.
 */
package com.belnolio.webview.ui

import android.text.TextUtils
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.util.DeviceIdUtil
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MyWebHeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = GlobalNetDataHolder.getInstance().token
        val userInfoBean = GlobalNetDataHolder.getInstance().userInfo
        val builder: Request.Builder = chain.request().newBuilder()
        // Empty values are left out rather than sent blank; addHeader appends, so any header with
        // the same name already on the request is kept alongside.
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", "Bearer $token")
        }
        if (!TextUtils.isEmpty(DeviceIdUtil.getDeviceId())) {
            builder.addHeader("deviceId", DeviceIdUtil.getDeviceId().toString())
        }
        userInfoBean?.let {
            if (!TextUtils.isEmpty(it.userId)) {
                builder.addHeader("userId", it.userId)
            }
            if (!TextUtils.isEmpty(it.name)) {
                // 中文户名需要转码编码，否则会返回非法字符错误
                val encodedName = URLEncoder.encode(it.name, "UTF-8")
                builder.addHeader("userName", encodedName)
            }
        }
        return chain.proceed(builder.build())
    }
}
