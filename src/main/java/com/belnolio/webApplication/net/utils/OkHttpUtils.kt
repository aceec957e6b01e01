package com.belnolio.webApplication.net.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Blocking HTTP calls made outside Retrofit (the SMS-auth token refresh runs on the SDK's thread).
 */
object OkHttpUtils {
    private val client by lazy { OkHttpClient() }

    /**
     * Posts params as a JSON body and returns the response text; "" when the call fails.
     */
    fun post(url: String, params: Any): String {
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
        return try {
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
                it.body?.string().orEmpty()
            }
        } catch (e: IOException) {
            ""
        }
    }
}
