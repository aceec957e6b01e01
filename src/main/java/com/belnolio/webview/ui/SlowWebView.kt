/*
 * A DWebView that decides each gesture's direction once movement passes the touch slop, keeping
 * vertical drags and handing horizontal ones to the parent. ACTION_DOWN records the start point
 * and blocks parent interception. The first MOVE that passes the slop mostly along x releases the
 * parent and sets isHorizontalScroll, which onInterceptTouchEvent also reads. UP or CANCEL clears
 * the flag before the next gesture.
 */
package com.belnolio.webview.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.belnolio.webview.bridge.DWebView
import kotlin.math.abs

class SlowWebView(context: Context) : DWebView(context) {
    private var startX = 0f
    private var startY = 0f
    /**
     * The distance in pixels, scaled for screen density, that a finger must move before the
     * movement counts as a scroll.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var isHorizontalScroll = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                isHorizontalScroll = false
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - startX)
                val dy = abs(event.y - startY)

                // Determine scroll direction if not yet decided
                if (!isHorizontalScroll) {
                    // Example with a slop of 24 px: dx=30, dy=10 is horizontal; dx=10, dy=30 is
                    // vertical; dx=20, dy=5 leaves the direction undecided.
                    if (dx > dy && dx > touchSlop) {
                        // Horizontal scroll detected
                        isHorizontalScroll = true
                        parent.requestDisallowInterceptTouchEvent(false)
                        // Pass the event to the parent
                        return false
                    } else if (dy > dx && dy > touchSlop) {
                        // Vertical scroll detected
                        isHorizontalScroll = false
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Reset the flags
                isHorizontalScroll = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Handle other touch events normally (e.g., tap events)
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // 如果是水平滑动，则返回false让父容器处理滑动
        if (event.action == MotionEvent.ACTION_MOVE && isHorizontalScroll) return false

        return super.onInterceptTouchEvent(event)
    }
}
