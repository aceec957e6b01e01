/*
 * A FrameLayout that, within a chosen player view, neither intercepts nor consumes touches in
 * bands at the top and bottom of that view. Other touches go through normal FrameLayout handling.
 * configurePortraitPassthrough supplies the player and band heights; until it is called with
 * enabled set to true and a non-null player, nothing passes through.
 */
package com.belnolio.webApplication.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class LiveCommentPassthroughFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var playerView: View? = null
    private var passthroughEnabled = false
    private var topReservedPx = 0
    private var bottomReservedPx = 0

    init {
        // Lets children draw beyond this frame's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Values take effect from the next touch event; a band height of 0 or less turns that band
     * off.
     */
    fun configurePortraitPassthrough(
        enabled: Boolean,
        player: View?,
        topReservedPx: Int,
        bottomReservedPx: Int
    ) {
        passthroughEnabled = enabled
        playerView = player
        this.topReservedPx = topReservedPx
        this.bottomReservedPx = bottomReservedPx
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false keeps the event with the children instead of taking it for this frame.
        if (passthroughEnabled && shouldPassthrough(ev)) return false
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // An unconsumed event is not claimed by this frame, so the parent can still offer the
        // gesture to views behind it.
        if (passthroughEnabled && shouldPassthrough(event)) return false
        return super.onTouchEvent(event)
    }

    private fun shouldPassthrough(ev: MotionEvent): Boolean {
        val player = playerView ?: return false
        val location = IntArray(2)
        // Screen coordinates match rawX and rawY, so the check holds wherever this frame sits
        // relative to the player.
        player.getLocationOnScreen(location)
        val x = ev.rawX
        val y = ev.rawY

        val left = location[0]
        val top = location[1]
        val right = left + player.width
        val bottom = top + player.height

        // Edges are inclusive, so a touch exactly on the player's border still counts as inside.
        if (x < left || x > right || y < top || y > bottom) return false

        // 预留区域放行（顶部/底部控制区）
        val localYFromPlayerTop = y - location[1]
        if (topReservedPx > 0 && localYFromPlayerTop < topReservedPx) return true
        // Example: with a player height of 600 and a bottomReservedPx of 120, touches below a
        // local y of 480 pass through.
        if (bottomReservedPx > 0 && localYFromPlayerTop > player.height - bottomReservedPx) return true
        return false
    }
}
