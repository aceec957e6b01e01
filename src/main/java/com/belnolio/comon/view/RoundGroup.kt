package com.belnolio.comon.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * Container whose top corners are rounded (the bottom ones stay square, for a sheet that sits on
 * the bottom edge). The radius is given in dp; 0 means square corners.
 */
class RoundGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var cornerPx = 0f

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle reaches one radius below the view, so only the top corners show
                // rounded.
                val r = cornerPx.toInt()
                outline.setRoundRect(0, 0, view.width, view.height + r, cornerPx)
            }
        }
        clipToOutline = true
    }

    fun setCornerSize(dp: Int) {
        cornerPx = dp * resources.displayMetrics.density
        invalidateOutline()
    }
}
