package com.belnolio.comon.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread, for posting work back to the UI from callbacks.
 */
public final class UIHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UIHandler() {
    }

    public static Handler get() {
        return HANDLER;
    }
}
