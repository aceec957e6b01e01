/*
 * A single-line, centered text view that cycles through a list of announcement strings, switching
 * to the next one every scrollDelay milliseconds through a main-thread Handler. setAnnouncements
 * or restartScrolling shows an item and starts the cycle; onScrollTick then advances the index and
 * reschedules itself until stopScrolling or detaching breaks the loop. Every text change,
 * including plain setText calls, goes through applyTextSafely, which hides the view with zero
 * padding when the text is empty and restores the stored padding otherwise. A rounded gradient
 * background can be set from color ints or color strings, and is taken from shared theme data at
 * construction when present.
 */
package com.belnolio.comon.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.ext.getGradientOrientation
import com.belnolio.comon.ext.util.dp2px
import com.belnolio.comon.util.ValidateUtils

class AutoScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Ticks are posted to the main looper, so they always run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val announcementList = mutableListOf<String>()
    /**
     * Position in announcementList of the text on screen; setAnnouncements resets it to 0.
     */
    private var currentIndex = 0
    private var scrollDelay = 3000L // 3秒切换
    /**
     * onScrollTick checks this, so a tick that still runs after stopScrolling does nothing.
     */
    private var isScrolling = false

    // 渐变背景相关属性
    private var gradientColors: IntArray? = null
    private var gradientAngle: Int = 0

    // 保存原始 padding 值
    private var originalPaddingStart = 0
    private var originalPaddingEnd = 0
    private var originalPaddingTop = 0
    private var originalPaddingBottom = 0
    /**
     * TextView's constructor can call the overridden setText before this class's fields and init
     * block run, so updateTextVisibility touches padding only after this flag is set.
     */
    private var paddingReady = false

    /**
     * The same Runnable instance is kept so removeCallbacks can find and cancel it.
     */
    private val scrollRunnable = Runnable {
        onScrollTick()
    }

    init {
        // 设置默认样式和文本
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        isSingleLine = true
        setTextColor(Color.parseColor("#57BDB9"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        this.setTypeface(null, android.graphics.Typeface.BOLD)
         // Horizontal padding is a fixed 12dp, while top and bottom keep whatever the layout
         // supplied.
         originalPaddingStart = dp2px(12) // 设置内边距
         originalPaddingEnd = dp2px(12) // 设置内边距

         originalPaddingTop = this.paddingTop // 保留原有上下边距
         originalPaddingBottom = this.paddingBottom // 保留原有上下边距
         paddingReady = true
        // The theme gradient is applied only when it is present and not empty.
        if(ValidateUtils.isNotEmptyObjectOrString(GlobalNetDataHolder.getInstance().themeBean?.aiButlerPromptBgGradient)){

            setGradientBackground(GlobalNetDataHolder.getInstance().themeBean.aiButlerPromptBgGradient?.colors, GlobalNetDataHolder.getInstance().themeBean.aiButlerPromptBgGradient?.angle)

        }
    }

    /**
     * 设置渐变背景 - 通过颜色数组
     * @param colors 渐变颜色数组
     * @param angle 渐变方向角度（默认为0度，从左到右）
     *             0度: 从左到右
     *             45度: 从左上到右下
     *             90度: 从上到下
     *             135度: 从右上到左下
     */
    fun setGradientBackground(colors: IntArray, angle: Int? = 0) {
        // An empty array is ignored, so the previous background stays.
        if (colors.isEmpty()) return

        gradientColors = colors
        // A null angle is treated as 0.
        gradientAngle = angle?:0

        applyGradientBackground()
    }

    /**
     * 设置渐变背景 - 通过颜色字符串数组
     * @param colorStrings 颜色字符串数组
     * @param angle 渐变方向角度
     */
    fun setGradientBackground(colorStrings: List<String>?, angle: Int? = 0) {
        // 使用平台接口扩展方法判空
        if (colorStrings.isNullOrEmpty()) return

        // Color.parseColor throws on an unknown string, so one bad entry leaves the background
        // unchanged; for example [" #FF0000", "#0000FF "] is trimmed and parsed into two color
        // ints.
        try {
            val colors = IntArray(colorStrings.size) { index ->
                // 直接使用字符串方法调用，不创建临时变量
                Color.parseColor(colorStrings[index].trim())
            }
            setGradientBackground(colors, angle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 应用渐变背景
     */
    private fun applyGradientBackground() {
        // Does nothing until a gradient has been set.
        val colors = gradientColors ?: return

        // The angle is mapped to an orientation by getGradientOrientation.
        val gradientDrawable = GradientDrawable(
            gradientAngle.getGradientOrientation(),
            colors
        ).apply {
            // Corners are rounded with a 19dp radius.
            cornerRadius = dp2px(19).toFloat() // 添加圆角
        }

        // 设置背景
        background = gradientDrawable
    }

    /**
     * 暂停自动滚动（不改变显示内容）
     */
    fun pauseScrolling() {
        stopScrolling()
    }

    /**
     * 重新启动滚动
     * @param resetToFirst 是否重置到第一条，默认false表示继续当前位置
     */
    fun restartScrolling(resetToFirst: Boolean = false) {
        // Stopping first ensures no tick left from a previous run survives.
        stopScrolling()

        // 检查是否已附加到窗口
        if (!isAttachedToWindow) return

        // 直接使用正常的滚动初始化流程
        if (announcementList.isNotEmpty()) {
            // 根据参数决定是否重置索引
            if (resetToFirst) {
                currentIndex = 0
            } else if (currentIndex < 0 || currentIndex >= announcementList.size) {
                // An index outside the list falls back to the first item.
                currentIndex = 0
            }

            // 直接调用现有的显示逻辑
            displayText(announcementList[currentIndex])

            // 设置适当的 padding
             setPadding(originalPaddingStart, originalPaddingTop, originalPaddingEnd, originalPaddingBottom)
            // Visibility is set here as well because displayText may post the text for later while
            // a layout is in progress.
            visibility = VISIBLE

            // 稍微延迟启动自动滚动，避免和显示冲突
            postDelayed({ startScrolling() }, 100)
        } else {
            // 完全隐藏控件，最大限度节省空间
            setPadding(0, 0, 0, 0)
            // With no announcements the view takes no space at all.
            visibility = GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nothing here restarts the cycle on reattach; setAnnouncements or restartScrolling must
        // be called again.
        stopScrolling() // 确保在视图分离时停止所有回调
    }

    /**
     * Routing every setText through applyTextSafely means that setting empty text from outside
     * hides the view as well.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        val bufferType = type ?: BufferType.NORMAL
        applyTextSafely(text, bufferType)
    }

    /**
     * 获取公告列表
     */
    fun getAnnouncements(): List<String> = announcementList

    /**
     * 设置公告列表
     * @param list 公告文本数据列表
     */
    fun setAnnouncements(list: List<String>) {
        // Stopping before the list changes keeps a pending tick from reading the list while it is
        // being replaced.
        stopScrolling()
        announcementList.clear()
        announcementList.addAll(list)

        if (announcementList.isNotEmpty()) {
            currentIndex = 0
            // displayText returns early when the view is detached, so the first item then stays
            // unshown until restartScrolling.
            displayText(announcementList[0])

            // 设置适当的 padding
            setPadding(originalPaddingStart, originalPaddingTop, originalPaddingEnd, originalPaddingBottom)

            visibility = VISIBLE
            // This starts no cycle for a single item or while the view is detached.
            startScrolling()
        } else {
            // 完全隐藏控件，最大限度节省空间
            setPadding(0, 0, 0, 0)
            visibility = GONE
        }
    }


    private fun startScrolling() {
        if (!isAttachedToWindow) return
        // A single item stays on screen with no ticks scheduled.
        if (announcementList.size > 1) {
            isScrolling = true
            scheduleNextScroll()
        }
    }

    private fun onScrollTick() {
        if (!isScrolling || !isAttachedToWindow || announcementList.isEmpty()) return

        // The index wraps around the list; with 3 items, index 2 becomes 0.
        currentIndex = (currentIndex + 1) % announcementList.size
        displayText(announcementList[currentIndex])
        // Rescheduling from inside the tick forms the loop that repeats every scrollDelay.
        scheduleNextScroll()
    }

    private fun scheduleNextScroll() {
        // Removing first keeps at most one tick pending.
        handler.removeCallbacks(scrollRunnable)
        handler.postDelayed(scrollRunnable, scrollDelay)
    }

    private fun stopScrolling() {
        isScrolling = false
        handler.removeCallbacks(scrollRunnable)
    }

    private fun displayText(text: CharSequence) {
        if (!isAttachedToWindow) return

        // 如果布局正在进行中，延迟设置文本
        if (isInLayout) {
            // While a layout is in progress the text is posted to the next message loop.
            post { applyTextSafely(text, BufferType.NORMAL) }
        } else {
            applyTextSafely(text, BufferType.NORMAL)
        }
    }

    /**
     * If setText throws ArrayIndexOutOfBoundsException, the update is retried once on a later
     * post; a second failure is swallowed by runCatching.
     */
    private fun applyTextSafely(text: CharSequence?, type: BufferType) {
        try {
            super.setText(text, type)
            // 只有当文本有内容时才显示控件
            updateTextVisibility(text)
        } catch (e: ArrayIndexOutOfBoundsException) {
            // 如果捕获到异常，延迟重试
            post {
                // The retry is dropped if the view was detached in the meantime.
                if (isAttachedToWindow) {
                    // 如果仍然失败，忽略文本更新
                    runCatching {
                        super.setText(text, type)
                        // 只有当文本有内容时才显示控件
                        updateTextVisibility(text)
                    }
                }
            }
        }
    }

    /**
     * 根据文本内容更新可见性和padding
     */
    private fun updateTextVisibility(text: CharSequence?) {
        // Both null and "" count as empty; the view becomes GONE with zero padding.
        if (text.isNullOrEmpty()) {
            // 完全隐藏控件，最大限度节省空间
            if (paddingReady) setPadding(0, 0, 0, 0)
            visibility = GONE
        } else {
            // 恢复原始padding和可见性

            if (paddingReady) setPadding(originalPaddingStart, originalPaddingTop, originalPaddingEnd, originalPaddingBottom)

            visibility = VISIBLE
        }
    }



}
