/*
 * OkHttp interceptor that logs the trace-id header and flags slow calls. It then reads each body
 * that has a content type into a string and rebuilds the response from that string. A 200 response
 * from a URL ending in "screenshotTo" whose body is not JSON gets wrapped in a JSON object with
 * data, errCode, errMsg and success fields.
 */
package com.belnolio.webview.ui.convertor

import android.util.Log
import com.google.gson.Gson
import com.belnolio.comon.util.LogUtil
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException

class WebExceptionInterceptor : Interceptor {
  val gson: Gson by lazy {
    Gson()
  }
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    var response = chain.proceed(request)
    LogUtil.i("-------trace-id", response.header("trace-id", "").toString())
    //检查来自api接口相关的耗时响应
    val sentRequestAtMillis = response.sentRequestAtMillis
    val receivedResponseAtMillis = response.receivedResponseAtMillis
    val apiTime = receivedResponseAtMillis - sentRequestAtMillis
    // URLs containing "/log/log/writeError" or "/spm" skip the timing check.
    if (!request.url.toString().contains("/log/log/writeError")
      && !request.url.toString().contains("/spm")
    ) {
      val timeOutLimit = 500L
      // Example: sent at 1000 and received at 1600 gives 600 ms, which is above the 500 ms limit,
      // so all three values are logged.
      if ((response.receivedResponseAtMillis - response.sentRequestAtMillis) > timeOutLimit) {
        Log.e("api请求时间：", sentRequestAtMillis.toString())
        Log.e("api响应时间：", receivedResponseAtMillis.toString())
        Log.e("api接口耗时：", apiTime.toString())
      }
    }
    if (response.body != null && response.body!!.contentType() != null) {
      val contentType = response.body!!.contentType()
      val code = response.code
      // Reading here consumes the original body, so every later use goes through rawData.
      var rawData = response.body!!.string()
      try {
        // 解析JSON数据
        val json = JSONObject(rawData)
        // 获取错误信息
        val success = json.optBoolean("success", false)
        // A body without a "success" field counts as false.
        if (!success || code != 200) {
          if (!request.url.toString().contains("writeError")) {
          }
        }
      } catch (e: Exception) {
        // JSON解析失败
        if (code != 200) {
          if (!request.url.toString().contains("writeError")) {
          }
        } else {
          // 截图接口返回的非JSON数据包装成标准结构
          if (request.url.toString().endsWith("screenshotTo")) {
            // Example: a 200 plain-text body "abc" becomes an object with data "abc", errCode 200,
            // an empty errMsg and success true.
            val js = JSONObject()
            js.put("data", rawData)
            js.put("errCode", code)
            js.put("errMsg", "")
            js.put("success", true)
            rawData = js.toString()
          }
        }
      }
      // 原响应体已被读取，用读取到的数据重建响应体
      val modifiedResponseBody = ResponseBody.create(contentType, rawData)
      response = response.newBuilder().body(modifiedResponseBody).build()
    }
    return response
  }

}
