/*
 * Adds identity headers to every outgoing request from the shared GlobalNetDataHolder and
 * DeviceIdUtil: a bearer token, the device id, and the user's id and name, each only when
 * non-empty.
 */
package com.belnolio.webApplication.net

import android.text.TextUtils

import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.util.DeviceIdUtil

import java.net.URLEncoder

import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = GlobalNetDataHolder.getInstance().token
        val mInitResponseBean = GlobalNetDataHolder.getInstance().userInfo
        val requestBuilder = chain.request().newBuilder() //添加请求头
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }
        if (!TextUtils.isEmpty(DeviceIdUtil.getDeviceId())) {
            requestBuilder.addHeader("deviceId", DeviceIdUtil.getDeviceId().toString())
        }
        if (mInitResponseBean != null) {
            if (!TextUtils.isEmpty(mInitResponseBean.userId)) {
                val userId = mInitResponseBean.userId
                requestBuilder.addHeader("userId", userId)
            }
            if (!TextUtils.isEmpty(mInitResponseBean.name)) {
                // OkHttp refuses header values outside printable ASCII, so the name is URL-encoded
                // as UTF-8 first; a space becomes +, and Chinese characters become %XX byte
                // escapes.
                val userName: String = URLEncoder.encode(mInitResponseBean.name, "UTF-8")
                requestBuilder.addHeader("userName", userName)
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
