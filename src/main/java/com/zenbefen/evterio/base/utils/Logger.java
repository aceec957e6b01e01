/*
 * Writes debug and error lines to Logcat under the given tag; String.valueOf turns a null message
 * into "null", which Log accepts.
 */
package com.zenbefen.evterio.base.utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
