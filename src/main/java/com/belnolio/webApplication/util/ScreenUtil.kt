/*
 * Converts dp values to pixels with the display density.
 */
package com.belnolio.webApplication.util

import android.content.Context
import android.content.res.Resources

/**
 * 屏幕尺寸换算
 */
object ScreenUtil {

    /**
     * dp 转 px（四舍五入）。context 为空时用系统的屏幕密度
     */
    fun dip2px(context: Context?, dpValue: Float): Int {
        val scale = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }
}
