/*
 * Small helpers: dp to px rounded to the nearest pixel, with Context and View receiver forms, and
 * Gson serialisation of any value.
 */
package com.belnolio.comon.ext.util

import android.content.Context
import android.view.View
import com.google.gson.Gson

/**
 * dp 转 px（四舍五入）
 */
fun dp2px(context: Context, dp: Int): Int {
    // Example: 3 dp at density 2.75 is 8.25 + 0.5 = 8.75, which truncates to 8.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

@JvmName("contextDp2px")
fun Context.dp2px(dp: Int): Int = dp2px(this, dp)

fun View.dp2px(dp: Int): Int = dp2px(context, dp)

/**
 * 转成 JSON 字符串
 */
fun Any?.toJson(): String = Gson().toJson(this)
