/*
 * A lazily created singleton stopwatch: the holder class, and with it the instance, is initialised
 * on the first getInstance call. start records the current time, and end logs the seconds that
 * have passed since then.
 */
package com.zenbefen.evterio.base.manager;

import android.util.Log;

public class TimeCountManager {
    private long startTime;


    public static TimeCountManager getInstance() {
        return TimeCountManagerHolder.INSTANCE;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void end() {
        // Dividing by 1000f keeps the fraction, so 1500 ms is logged as 1.5.
        Log.e("yyyyyyyy", "消耗时间： ----- " + (System.currentTimeMillis() - startTime) / 1000f);
    }

    private TimeCountManager() {
    }

    private static class TimeCountManagerHolder {
        public static final TimeCountManager INSTANCE = new TimeCountManager();
    }
}
