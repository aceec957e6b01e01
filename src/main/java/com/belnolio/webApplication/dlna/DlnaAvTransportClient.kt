/*
 * Sends UPnP AVTransport control actions as SOAP POST requests through OkHttp. Each public action
 * builds its inner action element, gets the service URN from avTransportUrn, and calls postSoap.
 * postSoap wraps the element in an envelope and returns true only when the HTTP status is a
 * success and the body holds no fault. The client keeps no state between calls. As the UPnP
 * service defines it, setAvTransportUri must come before play.
 */
package com.belnolio.webApplication.dlna

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * UPnP AVTransport SOAP（DLNA MediaRenderer 常用服务）。
 */
class DlnaAvTransportClient(
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(12, TimeUnit.SECONDS)
        .readTimeout(12, TimeUnit.SECONDS)
        .writeTimeout(12, TimeUnit.SECONDS)
        .build(),
) {
    private val xmlMedia = "text/xml; charset=\"utf-8\"".toMediaType()

    private fun envelope(body: String): String = """<?xml version="1.0" encoding="utf-8"?>
<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
<s:Body>$body</s:Body>
</s:Envelope>"""

    /**
     * Escapes the media URL for the CurrentURI element. "&" is replaced first so the entities
     * added after it are not escaped again, e.g. "a&b" becomes "a&amp;b".
     */
    private fun escapeXmlAttr(s: String): String =
        s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "&apos;")

    /**
     * Out-of-range versions are clamped, so 0 gives AVTransport:1 and 5 gives AVTransport:3.
     */
    private fun avTransportUrn(version: Int): String =
        "urn:schemas-upnp-org:service:AVTransport:${version.coerceIn(1, 3)}"

    /** 响应体是否含 SOAP Fault，需与 HTTP 状态码一并判断。 */
    private fun bodyLooksLikeSoapFault(body: String): Boolean {
        // Lowercasing makes the check ignore case, and ":fault>" catches a prefixed tag such as
        // "<s:Fault>" or "</s:Fault>".
        val b = body.lowercase()
        return b.contains("<faultcode") || b.contains("<faultstring") || b.contains(":fault>")
    }

    private suspend fun postSoap(controlUrl: String, soapAction: String, bodyInner: String): Boolean =
        withContext(Dispatchers.IO) {
            val xml = envelope(bodyInner)
            val req = Request.Builder()
                .url(controlUrl)
                .post(xml.toRequestBody(xmlMedia))
                .header("Content-Type", "text/xml; charset=utf-8")
                .header("SOAPAction", "\"$soapAction\"")
                .header("Connection", "close")
                .header("User-Agent", "Android-DLNA/1.0")
                .build()
            // Exceptions thrown while executing the call, such as timeouts or refused connections,
            // become false instead of reaching the caller. use closes the response.
            runCatching {
                client.newCall(req).execute().use { resp ->
                    val text = resp.body?.string().orEmpty()
                    resp.isSuccessful && !bodyLooksLikeSoapFault(text)
                }
            }.getOrDefault(false)
        }

    suspend fun setAvTransportUri(controlUrl: String, mediaUrl: String, avTransportVersion: Int = 1): Boolean {
        val escaped = escapeXmlAttr(mediaUrl)
        val urn = avTransportUrn(avTransportVersion)
        // InstanceID 0 is the renderer's default instance, and the metadata is left empty. The
        // newlines are removed so the element is a single line.
        val inner = """
            <u:SetAVTransportURI xmlns:u="$urn">
                <InstanceID>0</InstanceID>
                <CurrentURI>$escaped</CurrentURI>
                <CurrentURIMetaData></CurrentURIMetaData>
            </u:SetAVTransportURI>
        """.trimIndent().replace("\n", "")
        return postSoap(controlUrl, "$urn#SetAVTransportURI", inner)
    }

    suspend fun play(controlUrl: String, avTransportVersion: Int = 1): Boolean {
        val urn = avTransportUrn(avTransportVersion)
        // Speed 1 asks for normal playback speed.
        val inner = """
            <u:Play xmlns:u="$urn">
                <InstanceID>0</InstanceID>
                <Speed>1</Speed>
            </u:Play>
        """.trimIndent().replace("\n", "")
        return postSoap(controlUrl, "$urn#Play", inner)
    }

    /** 立即结束当前播放会话。 */
    suspend fun stop(controlUrl: String, avTransportVersion: Int = 1): Boolean {
        val urn = avTransportUrn(avTransportVersion)
        val inner = """
            <u:Stop xmlns:u="$urn">
                <InstanceID>0</InstanceID>
            </u:Stop>
        """.trimIndent().replace("\n", "")
        return postSoap(controlUrl, "$urn#Stop", inner)
    }

    suspend fun pause(controlUrl: String, avTransportVersion: Int = 1): Boolean {
        val urn = avTransportUrn(avTransportVersion)
        val inner = """
            <u:Pause xmlns:u="$urn">
                <InstanceID>0</InstanceID>
            </u:Pause>
        """.trimIndent().replace("\n", "")
        return postSoap(controlUrl, "$urn#Pause", inner)
    }
}
