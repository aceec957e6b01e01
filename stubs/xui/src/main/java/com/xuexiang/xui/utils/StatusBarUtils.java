// Stand-in for XUI's com.xuexiang.xui.utils.StatusBarUtils: the status bar height from the
// framework dimension; light mode and translucency are left to the host window.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.content.Context;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean setStatusBarLightMode(Activity activity) {
        return true;
    }

    public static void translucent(Activity activity) {
    }
}
