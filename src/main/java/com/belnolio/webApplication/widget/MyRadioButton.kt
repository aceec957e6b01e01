/*
 * A radio button whose top drawable is drawn as a square of drawableSize by drawableSize pixels,
 * whatever the drawable's intrinsic size.
 */
package com.belnolio.webApplication.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * 底部导航的单选按钮：顶部图标按 drawableSize（像素，正方形）显示
 */
class MyRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    /** 顶部图标边长，默认 24dp */
    var drawableSize: Int = (24 * resources.displayMetrics.density).toInt()

    fun setDrawableTop(drawable: Drawable?) {
        // setCompoundDrawables draws with the bounds already set, so they are set first. A later
        // drawableSize change does not resize this drawable until it is set again.
        drawable?.setBounds(0, 0, drawableSize, drawableSize)
        setCompoundDrawables(null, drawable, null, null)
    }
}
