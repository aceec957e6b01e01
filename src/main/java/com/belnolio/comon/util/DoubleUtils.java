package com.belnolio.comon.util;

import android.os.SystemClock;

/**
 * Tells a second tap that follows the previous one too closely (a double click).
 */
public class DoubleUtils {

    private static final long INTERVAL_MS = 500;
    private static long lastClickTime;

    /** True when called again within 500 ms of the last call that was let through. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
