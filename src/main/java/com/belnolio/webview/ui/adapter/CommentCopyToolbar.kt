/*
 * Adds a long-press copy bubble to any view. bind records where the finger went down and, on a
 * long press, passes the trimmed text and that screen point to show. show builds a one-button
 * PopupWindow and places it above the touch point, or below it when there is no room above,
 * keeping it inside the screen; tapping the bubble copies the text to the clipboard. All bound
 * views share one popupWindow field, so opening a bubble first closes any bubble already showing.
 */
package com.belnolio.webview.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webview.R

/**
 * 封装评论的长按复制：长按出「复制」起泡，点击复制到剪贴板后 toast 并隐藏。
 */
object CommentCopyToolbar {

    /**
     * Sets both listeners, replacing any touch or long-click listener the view already had; the
     * text is read when the long press happens, so it reflects the view's current content.
     */
    fun bind(targetView: View, textProvider: () -> String?) {
        // 记录最近一次按下的触摸落点（屏幕坐标），供长按时确定锚点
        var lastTouchX = 0f
        var lastTouchY = 0f
        targetView.isLongClickable = true
        targetView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
            // Returning false leaves the touch unconsumed, so the view's own long-press detection
            // still runs.
            false
        }
        targetView.setOnLongClickListener { v ->
            val text = textProvider()?.trim().orEmpty()
            // Null or blank text returns false, so the long press is not consumed and no bubble
            // appears.
            if (text.isEmpty()) return@setOnLongClickListener false
            // 用手指实际位置作为锚点，避免文本居中、点击偏离中心时起泡条不靠近点击处
            val loc = IntArray(2)
            v.getLocationOnScreen(loc)
            // A recorded coordinate of exactly 0 counts as unset and falls back to the centre of
            // the view on screen.
            val xPx = if (lastTouchX > 0f) lastTouchX else loc[0] + v.width / 2f
            val yPx = if (lastTouchY > 0f) lastTouchY else loc[1] + v.height / 2f
            show(v, text, xPx, yPx)
            true
        }
    }

    /**
     * Shared by every bound view, so at most one bubble is tracked at a time.
     */
    private var popupWindow: PopupWindow? = null

    private fun show(anchor: View, text: String, xPx: Float, yPx: Float) {
        dismiss()
        val ctx = anchor.context
        val toolbarView = TextView(ctx).apply {
            this.text = "复制"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textSize = 14f
            setPadding(dp(ctx, TOOLBAR_PADDING_H_DP), dp(ctx, TOOLBAR_PADDING_V_DP), dp(ctx, TOOLBAR_PADDING_H_DP), dp(ctx, TOOLBAR_PADDING_V_DP))
            minWidth = dp(ctx, TOOLBAR_MIN_WIDTH_DP)
            minHeight = dp(ctx, TOOLBAR_MIN_HEIGHT_DP)
            background = ctx.getDrawable(R.drawable.shape_comment_copy_toolbar)
            setOnClickListener {
                val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                cm?.setPrimaryClip(ClipData.newPlainText("comment", text))
                ToastUtil.success("复制成功")
                dismiss()
            }
        }
        toolbarView.measure(
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        )
        val w = maxOf(toolbarView.measuredWidth, dp(ctx, TOOLBAR_MIN_WIDTH_DP))
        val h = maxOf(toolbarView.measuredHeight, dp(ctx, TOOLBAR_MIN_HEIGHT_DP))
        // 位置：以触摸落点为锚点，保证起泡条在点击附近而非居中
        val screenW = ctx.resources.displayMetrics.widthPixels
        val screenH = ctx.resources.displayMetrics.heightPixels
        val margin = dp(ctx, TOOLBAR_MARGIN_DP)
        val offset = dp(ctx, TOOLBAR_OFFSET_DP).toFloat()
        // yPx 是屏幕坐标系下的点击点，放到其上方；上方放不下就放下方
        var y = (yPx - h - offset).toInt()
        if (y < margin) y = (yPx + offset).toInt()  // 上方没空间 → 放到点击点下方
        var x = (xPx - w / 2f).toInt()
        // 裁边，保证起泡条不越出屏幕
        x = minOf(maxOf(x, margin), screenW - w - margin)
        y = minOf(maxOf(y, margin), screenH - h - margin)
        val root = anchor.rootView
        // Closes the bubble when the root view leaves its window, so the popup does not outlive
        // the screen it belongs to.
        val detachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) = dismiss()
        }
        val pw = PopupWindow(toolbarView, w, h, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            elevation = dp(ctx, 4).toFloat()
            // Clears the shared field only if it still points at this popup, so dismissing an
            // older bubble cannot drop a newer one.
            setOnDismissListener {
                root.removeOnAttachStateChangeListener(detachListener)
                if (popupWindow === this) popupWindow = null
            }
        }
        // 用 showAtLocation + 屏幕绝对坐标定位
        pw.showAtLocation(anchor.rootView, Gravity.NO_GRAVITY, x, y)
        // The detach hook is registered after the popup is shown, and the dismiss listener above
        // removes it again.
        root.addOnAttachStateChangeListener(detachListener)
        popupWindow = pw
    }

    private fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Rounds half up: 12dp at density 2.75 is 33 + 0.5 = 33.5, which truncates to 33.
     */
    private fun dp(ctx: Context, value: Int): Int = (value * ctx.resources.displayMetrics.density + 0.5f).toInt()

    private const val TOOLBAR_MARGIN_DP = 12
    private const val TOOLBAR_MIN_WIDTH_DP = 72
    private const val TOOLBAR_MIN_HEIGHT_DP = 36
    private const val TOOLBAR_OFFSET_DP = 14       // 起泡条与点击点的上下间距
    private const val TOOLBAR_PADDING_H_DP = 16
    private const val TOOLBAR_PADDING_V_DP = 8
}
