/*
 * Counts likes and shows each one as a heart that rises from the tap point to a random spot on the
 * container's top edge. The heart follows a random cubic Bézier curve while it scales and fades,
 * and it is removed when its animation ends. startLikeCounting begins a chain of delayed posts on
 * the container. Each post passes the likes of its period to onPeriodLikeCountCallback and then
 * zeroes the count. stopLikeCounting ends the chain by bumping a generation number and sends any
 * leftover count. The fields are plain vars with no locking, read from posted callbacks that run
 * on the main thread.
 */
package com.belnolio.webApplication.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.belnolio.webApplication.R
import kotlin.random.Random

/**
 * 点赞动画管理器
 * 负责处理双击点赞动画、贝塞尔曲线路径计算、点赞数统计
 */
class LikeAnimationManager(
    private val context: Context,
    private val containerView: ViewGroup
) {
    companion object {
        /**
         * This is a raw pixel size, not dp, so the heart looks smaller on dense screens.
         */
        private const val HEART_SIZE = 80 // 单位：px
        private const val ANIMATION_DURATION = 3000L
    }

    // 状态管理
    private var statisticsInterval = 1000L // 默认1秒，可外部配置
    private var currentPeriodLikeCount = 0 // 当前统计周期内的点赞数
    private var startTime = 0L // 统计开始时间
    private var isCounting = false // 是否正在统计
    /**
     * Each scheduled tick captures this value. Incrementing it makes every older tick do nothing,
     * even if counting is restarted before that tick runs.
     */
    private var countingGeneration = 0 // 每次停止统计时递增

    // 回调接口
    var onPeriodLikeCountCallback: ((Int) -> Unit)? = null

    // region - 统计控制
    fun setStatisticsInterval(intervalMillis: Long) {
        // The new interval applies from the next scheduling onward, and a tick already posted
        // keeps the old delay.
        statisticsInterval = intervalMillis
    }

    fun getCurrentPeriodLikeCount(): Int = currentPeriodLikeCount

    fun startLikeCounting() {
        // A second start while counting is ignored, so only one tick chain is alive at a time.
        if (isCounting) return
        isCounting = true
        startTime = System.currentTimeMillis()
        // Likes made while counting was off are dropped here rather than reported.
        currentPeriodLikeCount = 0
        uploadLikeCountPeriodically()
    }

    fun stopLikeCounting() {
        isCounting = false
        // Stopping flushes whatever the current period holds, even if counting was never started.
        countingGeneration++
        uploadFinalLikeCount()
    }

    private fun uploadLikeCountPeriodically() {
        if (!isCounting) return
        val generation = countingGeneration
        containerView.postDelayed({
            // The flag and generation are checked again because stop, or stop and start, may have
            // run while this callback was waiting.
            if (isCounting && generation == countingGeneration) {
                uploadPeriodLikeCount(currentPeriodLikeCount)
                currentPeriodLikeCount = 0
                // The tick reschedules itself, giving one report per interval. For example, with
                // 1000 ms and 4 taps in a second, the callback receives 4 and the count returns to
                // 0. A quiet second reports nothing, because uploadPeriodLikeCount skips zero.
                uploadLikeCountPeriodically()
            }
        }, statisticsInterval)
    }

    private fun uploadFinalLikeCount() {
        if (currentPeriodLikeCount > 0) {
            uploadPeriodLikeCount(currentPeriodLikeCount)
            currentPeriodLikeCount = 0
        }
    }
    // endregion

    // region - 点赞动画
    /**
     * 执行点赞动画（从指定位置开始）
     * @param startX 起点X坐标（双击位置）
     * @param startY 起点Y坐标（双击位置）
     */
    fun performLikeAnimation(startX: Float, startY: Float) {
        // The like is counted whether or not statistics are running.
        currentPeriodLikeCount++
        val heartView = createHeartView().apply {
            layoutParams = FrameLayout.LayoutParams(
                HEART_SIZE,
                HEART_SIZE
            ).apply {
                // 让爱心中心点对准双击位置（适配布局模式）
                leftMargin = startX.toInt() - HEART_SIZE / 2 // 从左侧算偏移
                // A tap at (300, 500) gives margins of 260 and 460, which centres the 80 px heart
                // on the tap. The path animator later sets x and y directly.
                topMargin = startY.toInt() - HEART_SIZE / 2 // 从顶部算偏移
            }
        }
        containerView.addView(heartView)
        // 传入 startX/startY，供动画计算路径时使用
        executeCombinedAnimation(heartView, startX, startY)
    }

    private fun createHeartView(): ImageView {
        return ImageView(context).apply {
            setImageResource(R.drawable.icon_like_live)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * 组合动画（透明度+缩放+贝塞尔路径）
     * @param startX 起点X坐标（双击位置，用于贝塞尔曲线起点）
     * @param startY 起点Y坐标（双击位置，用于贝塞尔曲线起点）
     */
    private fun executeCombinedAnimation(
        heartView: ImageView,
        startX: Float,
        startY: Float
    ) {
        // 放大缩小
        val scaleAnimatorX = ObjectAnimator.ofFloat(
            heartView,
            "scaleX",
            0.5f,
            1.2f,
            1.0f
        ).apply { duration = 500 }
        val scaleAnimatorY = ObjectAnimator.ofFloat(
            heartView,
            "scaleY",
            0.5f,
            1.2f,
            1.0f
        ).apply { duration = 500 }
        // 透明度
        val alphaAnimator = ObjectAnimator.ofFloat(
            heartView,
            "alpha",
            0.5f,
            1.0f,
            0.0f
        ).apply { duration = ANIMATION_DURATION }

        // 路径动画使用传入的起点
        val pathAnimator = createBezierAnimator(
            target = heartView,
            startX = startX,
            startY = startY
        ).apply {
            duration = ANIMATION_DURATION
        }

        // 组合动画
        AnimatorSet().apply {
            playTogether(scaleAnimatorX, scaleAnimatorY, alphaAnimator, pathAnimator)
            // An interpolator set on the AnimatorSet is applied to every child animator, so the
            // Bézier progress t also eases in and out.
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后移除View（释放资源）
                    containerView.post { containerView.removeView(heartView) }
                }
            })
        }.start()
    }

    /**
     * 创建贝塞尔曲线动画器
     * @param target 目标视图
     * @param startX 起点X坐标（双击位置）
     * @param startY 起点Y坐标（双击位置）
     */
    private fun createBezierAnimator(
        target: View,
        startX: Float,
        startY: Float
    ): ValueAnimator {
        // 控制点逻辑（基于startX/startY计算）
        val endX = Random.nextFloat() * containerView.width
        val controlX1 = startX + (endX - startX) * 0.2f + Random.nextFloat() * 200 - 100
        val controlY1 = startY - Random.nextFloat() * 300 - 200
        // Take startX 100 and endX 600. The first control point's x is 200 ± 100 and the second's
        // is 500 ± 100. The control y values sit 200–500 px and 400–700 px above the start, which
        // gives the upward arc.
        val controlX2 = startX + (endX - startX) * 0.8f + Random.nextFloat() * 200 - 100
        val controlY2 = startY - Random.nextFloat() * 300 - 400

        val startPoint = PointF(startX, startY)
        val endPoint = PointF(endX, 0f)
        val controlPoint1 = PointF(controlX1, controlY1)
        val controlPoint2 = PointF(controlX2, controlY2)

        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { anim ->
                val t = anim.animatedValue as Float
                val point =
                    calculateBezierPoint(t, startPoint, controlPoint1, controlPoint2, endPoint)
                // Half of the view's layout width and height is subtracted so that the heart's
                // centre follows the curve. Scaling does not change width, so the offset stays 40
                // px.
                target.x = point.x - target.width / 2 // 中心点对齐
                target.y = point.y - target.height / 2
            }
        }
    }

    /**
     * 三次贝塞尔曲线计算公式
     * P = (1-t)³*P0 + 3t(1-t)²*P1 + 3t²(1-t)*P2 + t³*P3
     */
    private fun calculateBezierPoint(
        t: Float,
        p0: PointF,
        p1: PointF,
        p2: PointF,
        p3: PointF
    ): PointF {
        // At t = 0 the result is p0, and at t = 1 it is p3. At t = 0.5 the weights are 0.125,
        // 0.375, 0.375 and 0.125.
        val unit = 1 - t
        val unitSquared = unit * unit
        val tSquared = t * t
        return PointF(
            unitSquared * unit * p0.x + 3 * unitSquared * t * p1.x + 3 * unit * tSquared * p2.x + tSquared * t * p3.x,
            unitSquared * unit * p0.y + 3 * unitSquared * t * p1.y + 3 * unit * tSquared * p2.y + tSquared * t * p3.y
        )
    }
    // endregion

    // region - 工具方法
    private fun uploadPeriodLikeCount(periodCount: Int) {
        // A period with zero likes never reaches the callback.
        if (periodCount <= 0) return
        println("上传周期点赞数据: $periodCount 次 (统计间隔: ${statisticsInterval}ms)")
        onPeriodLikeCountCallback?.invoke(periodCount)
    }

    fun resetCount() {
        // This clears only the pending count and does not cancel or reschedule the periodic tick.
        currentPeriodLikeCount = 0
    }
    // endregion
}
