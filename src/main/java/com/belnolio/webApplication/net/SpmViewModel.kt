/*
 * Sends single analytics events and error reports through BaseViewModel's request helpers, and
 * logs the requests and replies. startUploadEvent fills timing, type, dedup and session fields on
 * the caller's event and wraps it with common info in an SpmEntity. It logs that entity and then
 * posts it through requestNoCheck, whose success and error callbacks only log. safeJsonForLog and
 * logSpm are shared by these log calls: serialization failures become text, and long output is
 * split into chunks.
 */
package com.belnolio.webApplication.net

import android.util.Log

import com.priredex.network.net.bean.spm.ErrorPushBean
import com.priredex.network.net.bean.spm.SpmEntity
import com.priredex.network.net.bean.spm.SpmEventsBean
import com.priredex.network.net.util.DeviceIdUtil
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.comon.util.JsonUtil
import com.belnolio.comon.util.LogUtil
import com.belnolio.webApplication.util.SpmUploadUtil

import java.util.UUID

import retrofit2.HttpException

class SpmViewModel : BaseViewModel() {

    /**
     * When serialization throws, a description built from the message, class name and toString is
     * returned instead, so logging cannot break the upload flow.
     */
    private fun safeJsonForLog(any: Any?): String {
        if (any == null) return "null"
        return try {
            JsonUtil.toJson(any)
        } catch (e: Exception) {
            "serialize_failed=${e.message}, class=${any.javaClass.name}, toString=$any"
        }
    }

    /**
     * 使用 Log.d 分段打印，避免长 JSON 被 logcat 截断
     */
    private fun logSpm(tag: String, content: String) {
        // 每段最多 3000 字符
        val maxLineLength = 3000
        // Logs consecutive slices: 7000 characters become 0–3000, 3000–6000 and 6000–7000, and an
        // empty string logs nothing.
        var start = 0
        while (start < content.length) {
            val end = minOf(start + maxLineLength, content.length)
            val chunk = content.substring(start, end)
            Log.d(tag, chunk)
            start = end
        }
    }

    fun startUploadEvent(event: SpmEventsBean) {
        val entity = SpmEntity()
        // This mutates the caller's bean. client_event_time and currentTime come from two separate
        // clock reads, so they can differ slightly.
        event.client_event_time = System.currentTimeMillis().toString()
        event.event_type = SpmUploadUtil.getInstance().getEventTypeById(event.event_id)
        // A new random UUID is made on every call, so uploading the same bean twice gives two
        // different dedup ids.
        event.dedup_id = UUID.randomUUID().toString()
        event.session_id = DeviceIdUtil.getDeviceId().toString()
        entity.common = SpmUploadUtil.getInstance().getCommonInfo()
        entity.currentTime = System.currentTimeMillis()
            .toString()

        val list: ArrayList<SpmEventsBean> =
            ArrayList<SpmEventsBean>()
        list.add(event)
        entity.events = list

        // 请求体日志
        logSpm("SPM_UPLOAD", "request=${safeJsonForLog(entity)}")

        requestNoCheck(
            { apiSpmService.uploadSpm(entity) },
            {
                logSpm("SPM_UPLOAD", "response=${safeJsonForLog(it)}")
                if (it != null) {
                    logSpm(
                        "SPM_UPLOAD",
                        "responseDetail code=${it.code}, message=${it.message}, success=${it.success}, data=${safeJsonForLog(it.data)}"
                    )
                }
            },
            {
                LogUtil.e(
                    "SPM_UPLOAD",
                    "errorCode=${it.errCode}, errorMsg=${it.errorMsg}, errorLog=${it.errorLog}, message=${it.message}"
                )
                (it.throwable as? HttpException)?.let { ex ->
                    val errBody =
                        try {
                            // OkHttp's string() consumes the error body. An I/O failure while
                            // reading it is turned into a message instead of escaping the
                            // callback.
                            ex.response()?.errorBody()?.string()
                        } catch (e: Exception) {
                            "read_error_body_failed=${e.message}"
                        }
                    logSpm(
                        "SPM_UPLOAD",
                        "httpError code=${ex.code()}, message=${ex.message()}, errorBody=${errBody ?: "null"}"
                    )
                }
                // The stack trace is logged for any throwable, including HTTP errors already
                // described above.
                it.throwable?.let { throwable ->
                    LogUtil.e("SPM_UPLOAD", Log.getStackTraceString(throwable))
                }
            })
    }


    fun startErrorEvent(errorPushBean: ErrorPushBean) {
        // No callbacks are passed, so the result of this upload is not observed here.
        request({ apiMiniService.uploadWriteError(errorPushBean) })
    }

}
