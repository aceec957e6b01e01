/*
 * Keeps at most one AirPlay-style push session and drives it with plain HTTP POSTs to a receiver's
 * /play and /stop endpoints. play stops DLNA playback and any previous session, clears the stored
 * state, then posts the new media URL. The base URL, session id and device name are stored only if
 * that post succeeds. Both public calls suspend and run their blocking HttpURLConnection work on
 * Dispatchers.IO.
 */
package com.belnolio.webApplication.dlna

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 当前唯一接推会话。
 */
object AirPlayManager {
    private const val TAG = "AirPlayMgr"

    /**
     * Only this object writes these fields. Volatile makes new values visible to other threads,
     * but the three are set one after another rather than as a unit.
     */
    @Volatile
    var activeBaseUrl: String? = null
        private set

    @Volatile
    var activeSessionId: String? = null
        private set

    @Volatile
    var activeDeviceName: String? = null
        private set

    private fun randomAppleStyleDeviceId(): String {
        // A dashless UUID is 32 lowercase hex digits and the first 12 are kept. For example, a
        // UUID starting 123e4567-e89b yields 0x123e4567e89b.
        val u = UUID.randomUUID().toString().replace("-", "").lowercase()
        return "0x" + u.take(12)
    }

    /**
     * 停当前 AirPlay + DLNA，POST /stop 释放旧会话，再 POST /play 推新源。
     */
    suspend fun play(host: String, port: Int, deviceName: String, mediaUrl: String): Boolean =
        withContext(Dispatchers.IO) {
            DlnaManager.stopCurrent()
            // The old session is copied into locals before clearSessionLocal wipes it, so it can
            // still be stopped.
            val previousBaseUrl = activeBaseUrl
            val previousSessionId = activeSessionId
            if (previousBaseUrl != null && previousSessionId != null) {
                // 与旧会话 stop / clear 解耦，避免抛错导致本次 play 未执行
                runCatching { executeStop(previousBaseUrl, previousSessionId) }
            }
            // State is cleared before the new post, so a failed play leaves no active session at
            // all rather than the old one.
            clearSessionLocal()

            val sessionId = UUID.randomUUID().toString()
            val base = "http://$host:$port"
            val deviceId = randomAppleStyleDeviceId()
            val ok = postPlay(base, sessionId, deviceId, mediaUrl)
            if (ok) {
                activeBaseUrl = base
                activeSessionId = sessionId
                activeDeviceName = deviceName
                Log.d(TAG, "play ok $deviceName $base")
            } else {
                Log.w(TAG, "play failed $deviceName $base url=${mediaUrl.take(96)}")
            }
            ok
        }

    /** 仅停止当前 AirPlay 会话，不发起新 play */
    suspend fun stopCurrent(): Boolean = withContext(Dispatchers.IO) {
        val baseUrl = activeBaseUrl
        val sessionId = activeSessionId
        // Returns true when no session is stored, and false when the stop throws or gets a non-2xx
        // code. Local state is cleared in every case.
        val ok = if (baseUrl != null && sessionId != null) {
            runCatching { executeStop(baseUrl, sessionId) }.getOrDefault(false)
        } else {
            true
        }
        clearSessionLocal()
        ok
    }

    private fun clearSessionLocal() {
        activeBaseUrl = null
        activeSessionId = null
        activeDeviceName = null
    }

    /** 请求头带 X-Apple-Session-ID，Content-Length: 0 */
    private fun executeStop(baseUrl: String, sessionId: String): Boolean {
        val url = URL("$baseUrl/stop")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 8000
            readTimeout = 8000
            setRequestProperty("User-Agent", "MediaControl/1.0")
            setRequestProperty("X-Apple-Session-ID", sessionId)
            setRequestProperty("Content-Length", "0")
            doOutput = true
        }
        // Opening and closing the stream sends the POST with an empty body, and reading
        // responseCode completes the exchange. Timeouts and connection errors propagate to the
        // callers' runCatching.
        conn.outputStream.use { }
        val code = conn.responseCode
        conn.disconnect()
        return code in 200..299 || code == 204
    }

    /** 带 X-Apple-Device-ID 推送，失败时去掉该头重试 */
    private fun postPlay(base: String, sessionId: String, deviceId: String, mediaUrl: String): Boolean {
        val url = URL("$base/play")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 15000
            setRequestProperty("User-Agent", "MediaControl/1.0")
            setRequestProperty("X-Apple-Session-ID", sessionId)
            setRequestProperty("X-Apple-Device-ID", deviceId)
            setRequestProperty("Content-Type", "text/parameters; charset=UTF-8")
        }
        // The text/parameters body is CRLF-terminated, header-style lines giving the media URL and
        // a start position of 0.
        val body = "Content-Location: $mediaUrl\r\nStart-Position: 0\r\n"
        conn.doOutput = true
        conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        // Exceptions from this first attempt are not caught here and propagate out of play; only a
        // non-2xx response triggers the retry.
        val code = conn.responseCode
        conn.disconnect()
        if (code in 200..299) return true
        Log.d(TAG, "play first attempt http=$code, retry without Device-ID")
        return postPlaySimple(base, sessionId, mediaUrl)
    }

    /**
     * Sends the same request without X-Apple-Device-ID, and any Throwable is logged and returned
     * as false.
     */
    private fun postPlaySimple(base: String, sessionId: String, mediaUrl: String): Boolean = try {
        val url = URL("$base/play")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 15000
            setRequestProperty("User-Agent", "MediaControl/1.0")
            setRequestProperty("X-Apple-Session-ID", sessionId)
            setRequestProperty("Content-Type", "text/parameters; charset=UTF-8")
        }
        val body = "Content-Location: $mediaUrl\r\nStart-Position: 0\r\n"
        conn.doOutput = true
        conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        val code = conn.responseCode
        conn.disconnect()
        code in 200..299
    } catch (e: Throwable) {
        Log.w(TAG, "play retry ${e.message}")
        false
    }
}
