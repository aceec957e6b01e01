package com.zenbefen.evterio.base.utils;

import android.util.Log;

/**
 * Debug print of the base library.
 */
public class DP {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
