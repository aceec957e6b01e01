/*
 * Helpers that draw a DWebView's full content height into a bitmap and report whether its engine
 * is the X5 core.
 */
package com.belnolio.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import com.belnolio.webview.bridge.DWebView

object WebX5Utils {

    fun webViewConvert(webView: DWebView): Bitmap {
        val scale: Float = webView.scale
        val width = webView.width
        // Content height is scaled to pixels and rounded, so 1000 at scale 1.5 gives 1000 × 1.5 +
        // 0.5 = 1500.5, which becomes 1500.
        val height = (webView.contentHeight * scale + 0.5).toInt()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        webView.draw(c)

        return bitmap
    }

    fun isX5Core(context: Context): Boolean {
        return DWebView(context).isX5Core
    }

}
