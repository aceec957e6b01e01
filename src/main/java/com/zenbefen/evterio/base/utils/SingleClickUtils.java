package com.zenbefen.evterio.base.utils;

/**
 * Tells a tap to act on (true: at least half a second after the last one) from a second tap
 * within half a second (false).
 */
public class SingleClickUtils {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    public static boolean canClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return !fast;
    }
}
