package com.zenbefen.evterio.base.utils;

/**
 * Tells a second tap within half a second from a new one.
 */
public class SingleClickUtils {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
