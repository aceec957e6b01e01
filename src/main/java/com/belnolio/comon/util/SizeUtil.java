/*
 * Static helpers: dp2px and px2dp use the system density, while the screen size comes from the
 * given context's resources.
 */
package com.belnolio.comon.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算与屏幕宽高（按系统屏幕密度）
 */
public class SizeUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds half up: at density 2.75, 10 dp gives 27.5 + 0.5,
        // which becomes 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
