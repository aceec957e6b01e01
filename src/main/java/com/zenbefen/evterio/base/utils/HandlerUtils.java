package com.zenbefen.evterio.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, now or later; clear() drops what is still waiting.
 */
public class HandlerUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelay(Runnable runnable, int delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void clear() {
        HANDLER.removeCallbacksAndMessages(null);
    }
}
