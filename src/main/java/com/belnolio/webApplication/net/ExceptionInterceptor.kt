/*
 * Measures each call's round trip and reports failed calls to SpmUploadUtil as network error
 * events, skipping the error-log upload path. The body is read once as text to check the JSON
 * success flag. A new body with the original media type is then built from that text before the
 * response is returned. For a 200 screenshotTo reply that is not JSON, the text is first wrapped
 * in a success envelope.
 */
package com.belnolio.webApplication.net

import android.util.Log

import com.google.gson.Gson
import com.belnolio.comon.util.JsonUtil
import com.belnolio.comon.util.LogUtil
import com.belnolio.webApplication.util.SpmUploadUtil

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * 自定义拦截器，在网络请求异常时提供入库引擎log日志
 */
class ExceptionInterceptor: Interceptor{
    val gson: Gson by lazy {
        Gson()
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        LogUtil.i("-------trace-id",response.header("trace-id","").toString())
        val sentRequestAtMillis = response.sentRequestAtMillis//请求发出时的毫秒数
        val receivedResponseAtMillis = response.receivedResponseAtMillis //收到响应时的毫秒数
        val costMillis = receivedResponseAtMillis - sentRequestAtMillis
        // Only slow calls are logged: e.g. sent at 1000 ms and received at 1700 ms gives 700,
        // above the 500 ms limit, while the error-log and spm URLs are left out whatever their
        // time.
        if(!request.url.toString().contains("/log/log/writeError")
            &&!request.url.toString().contains("/spm")
            &&response.receivedResponseAtMillis-response.sentRequestAtMillis>500){
            Log.e("api请求时间：",sentRequestAtMillis.toString())
            Log.e("api响应时间：",receivedResponseAtMillis.toString())
            Log.e("api接口耗时：",costMillis.toString())
        }


        //包装一次返回的数据 并修改其中的msg
        if (response.body != null && response.body!!.contentType() != null) {
            val mediaType = response.body!!.contentType()
            //api接口返回数据
            var responseText = response.body!!.string()
            val code = response.code
            try {
                // JSONObject throws for text that is not a JSON object, such as a plain string or
                // an array, sending control to the catch branch below.
                val jsonObject = JSONObject(responseText)
                //具体的判定标识
                val success = jsonObject.optBoolean("success", false)
                val errMsg = jsonObject.optString("errMsg", "")
                val errCode = jsonObject.optString("errCode", "")
                val data = jsonObject.optString("data", "")
                // A call counts as failed when success is false or the HTTP code is not 200, so a
                // 200 reply of {"success":false} is reported, and so is any object lacking a
                // success key, since optBoolean falls back to false.
                if(!success || code != 200){
                    //不上报日志上传接口的错误
                    if (!request.url.toString().contains("writeError")){
                        SpmUploadUtil.getInstance().setNetErrorEvent(responseText,response.headers,request.url.toString(),
                            JsonUtil.toJson(request.body))
                    }
                }
            }catch (e:Exception){
                //本身并不是所有接口数据都是标准的json格式
                if(code != 200){
                    if (!request.url.toString().contains("writeError")){
                        SpmUploadUtil.getInstance().setNetErrorEvent(responseText,response.headers,request.url.toString(),
                            JsonUtil.toJson(request.body))
                    }

                }else if(request.url.toString().endsWith("screenshotTo")){
                    // For a 200 screenshotTo reply whose body is not a JSON object, the raw text
                    // is wrapped so callers still get an object: body abc becomes data "abc",
                    // errCode 200, errMsg empty, success true.
                    val js = JSONObject()
                    js.put("data", responseText)
                    js.put("errCode", code)
                    js.put("errMsg", "")
                    js.put("success", true)
                    responseText = js.toString()
                }

            }
            //最后重新设置
            // The new body carries the original media type, so callers see the same content type.
            response = response.newBuilder().body(ResponseBody.create(mediaType, responseText)).build()

        }
        return response

    }
}
