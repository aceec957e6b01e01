/*
 * A clickable text span draws its text in a theme colour and passes taps to an optional click
 * listener. Drawing first sets a fixed resource colour. It then switches to the theme colour held
 * by the global net data holder, but only when that colour is set and parses. A colour string that
 * fails to parse is ignored, so the resource colour stays.
 */
package com.belnolio.webApplication.widget

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.webApplication.R

class ThemeColorClickSpan(
    private val mContext: Context,
    private val listener: View.OnClickListener?
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color =
            ResourcesCompat.getColor(mContext.resources, R.color.color_8f60aa, null)     //设定文本颜色
        var globalNetDataHolder = GlobalNetDataHolder.getInstance()
        var themeBean = globalNetDataHolder?.themeBean
        themeBean?.let {
            // A theme colour string, when present and parseable, replaces the default colour.
            it.themeColor?.let { themeColor ->
                try {
                    ds.color =
                        Color.parseColor(themeColor)  //设定文本颜色
                } catch (e: IllegalArgumentException) {
                } catch (e: IndexOutOfBoundsException) {
                }
            }

        }
        // ClickableSpan underlines text by default; this turns the underline off.
        ds.isUnderlineText = false    //设定是否有下划线
    }

    override fun onClick(widget: View) {
        listener?.onClick(widget)
    }

}
