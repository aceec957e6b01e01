/*
 * Receives JPush callbacks and, when the user opens a notification, sends them to a destination
 * taken from the notification's extras JSON. handleNotificationClick first turns the extras into a
 * flat string map via parseNotificationExtras. It then picks exactly one jump by priority: a
 * scheme URI, then a targetUrl opened in a web view activity, then resourceId plus contentShowType
 * passed to NavigationUtil. Each jump method catches and logs its own exceptions, so a bad extra
 * does not escape the receiver. Notification arrival and custom messages are only logged.
 */
package com.belnolio.webApplication.receiver

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.belnolio.webApplication.util.NavigationUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * 极光推送消息接收器，统一处理通知点击后的跳转（Scheme、WebView 或业务页面）。
 */
class MyPushReceiver : JPushMessageReceiver() {

    override fun getNotification(context: Context?, notificationResp: NotificationMessage?): Notification {
        return super.getNotification(context, notificationResp)
    }

    /**
     * The base class handles the open first, then the click is routed.
     */
    override fun onNotifyMessageOpened(context: Context?, notificationResp: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notificationResp)
        handleNotificationClick(context, notificationResp)
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        Log.e("MyPushReceiver888", "收到通知: $customMessage")
    }

    private fun handleNotificationClick(context: Context?, notificationResp: NotificationMessage?) {
        Log.e("MyPushReceiver888", "点击通知: $notificationResp")

        // Nothing can be routed without a context or a message, so the handler returns silently.
        if (context == null || notificationResp == null) return

        val map = parseNotificationExtras(notificationResp.notificationExtras)
        Log.d("MyPushReceiver888", "解析结果：$map")

        val targetUrl = map["targetUrl"]
        val resourceId = map["resourceId"]
        val contentShowType = map["contentShowType"]
        val scheme = map["scheme"]

        Log.d(
            "MyPushReceiver888",
            "提取参数：targetUrl=$targetUrl, resourceId=$resourceId, contentShowType=$contentShowType, scheme=$scheme"
        )

        when {
            !TextUtils.isEmpty(scheme) -> {
                Log.d("MyPushReceiver888", "执行 Scheme 跳转")
                handleSchemeJump(context, scheme!!)
            }
            !TextUtils.isEmpty(targetUrl) -> {
                Log.d("MyPushReceiver888", "执行 WebView 跳转")
                handleWebViewJump(context, targetUrl!!)
            }
            !TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(contentShowType) -> {
                Log.d("MyPushReceiver888", "执行业务页面跳转：contentShowType=$contentShowType, resourceId=$resourceId")
                handleBusinessJump(context, contentShowType!!, resourceId!!)
            }
            else -> {
                Log.d("MyPushReceiver888", "无跳转参数，打开首页")
            }
        }
    }

    private fun parseNotificationExtras(extrasString: String?): Map<String, String> {
        val result = mutableMapOf<String, String>()

        if (TextUtils.isEmpty(extrasString)) {
            Log.w("MyPushReceiver888", "notificationExtras 为空")
            return result
        }

        try {
            // Malformed JSON throws here, and the catch below returns the still-empty map.
            val json = JSONObject(extrasString)

            // 优先从根节点读取
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.opt(key)
                // Root-level objects and arrays are skipped, so the "data" object itself is never
                // stored as a value.
                if (value != null && value !is JSONObject && value !is JSONArray) {
                    result[key] = value.toString()
                }
            }

            // 再从 data 字段读取，同名字段以 data 中的值为准
            if (json.has("data")) {
                val dataJson = json.optJSONObject("data")
                if (dataJson != null) {
                    val dataKeys = dataJson.keys()
                    while (dataKeys.hasNext()) {
                        val key = dataKeys.next()
                        val value = dataJson.opt(key)
                        // Unlike the root pass, nested objects or arrays inside data are kept and
                        // stored as their JSON text.
                        if (value != null) {
                            result[key] = value.toString()
                            Log.d("MyPushReceiver888", "从 data 中提取：$key = $value")
                        }
                    }
                }
            }

            // 最后补充根节点中尚未提取的字段
            val rootKeys = json.keys()
            while (rootKeys.hasNext()) {
                val key = rootKeys.next()
                val value = json.opt(key)
                if (value != null && value !is JSONObject && value !is JSONArray && !result.containsKey(key)) {
                    result[key] = value.toString()
                }
            }

        } catch (e: Exception) {
            Log.e("MyPushReceiver888", "解析 notificationExtras 失败", e)
        }

        return result
    }

    private fun handleSchemeJump(context: Context, scheme: String) {
        try {
            val uri = Uri.parse(scheme)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK is needed because the receiver's context is not an activity. CLEAR_TOP
            // removes activities above an existing instance of the target.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // If no app can handle the URI, the resulting ActivityNotFoundException is caught
            // below and only logged.
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("MyPushReceiver888", "Scheme 跳转失败", e)
        }
    }

    private fun handleWebViewJump(context: Context, targetUrl: String) {
        try {

            // 通过类名反射加载 WebViewActivity
            val activityClass = Class.forName("com.belnolio.webview.ui.WebViewActivity")
            // If the class is not on the classpath, forName throws and the catch below skips the
            // jump.
            val intent = Intent(context, activityClass)
            // The target activity reads the address from the "webUrl" extra.
            intent.putExtra("webUrl", targetUrl)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("MyPushReceiver888", "WebView 跳转失败", e)
        }
    }

    private fun handleBusinessJump(context: Context, contentShowType: String, resourceId: String) {
        try {
            Log.d("MyPushReceiver888", "调用 NavigationUtil.navigateByContentType，参数：contentShowType=$contentShowType, resourceId=$resourceId")

            // Any exception from the navigation helper is caught and logged here instead of
            // reaching the push library.
            NavigationUtil.navigateByContentType(context, contentShowType, resourceId)
        } catch (e: Exception) {
            Log.e("MyPushReceiver888", "业务页面跳转失败", e)
        }
    }

    override fun onNotifyMessageArrived(context: Context?, notificationResp: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationResp)
        Log.d("MyPushReceiver888", "通知到达: $notificationResp")
    }
}
