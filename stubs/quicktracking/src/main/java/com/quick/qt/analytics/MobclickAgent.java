// Stand-in for QuickTracking's com.quick.qt.analytics.MobclickAgent (com.lydaas.qtsdk is not
// served): the event and page calls and an opened link are accepted and dropped.
package com.quick.qt.analytics;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Each method body is empty, so nothing is recorded or sent; handle answers true for any URI.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void enableActivityPageCollection() {
    }

    public static void disableActivityPageCollection() {
    }

    public static void setAutoEventEnabled(boolean enabled) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attrs) {
    }

    public static boolean handle(Uri uri) {
        return true;
    }

    public static void onAutoEvent(Context context, String eventId, Map<String, String> extInfo, Map<String, Object> attrs) {
    }
}
