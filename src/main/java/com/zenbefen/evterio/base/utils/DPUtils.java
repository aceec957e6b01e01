/*
 * Converts dp to pixels using the display density of either the system resources or a given
 * context's resources, and reads the screen width and height in pixels.
 */
package com.zenbefen.evterio.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion and the screen size.
 */
public class DPUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: at density 2.75, 3dp is 8.25 + 0.5, giving
        // 8, and 5dp is 13.75 + 0.5, giving 14.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
