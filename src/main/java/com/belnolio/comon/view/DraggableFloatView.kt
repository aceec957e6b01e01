/*
 * Implements a floating strip, made of an icon and a scrolling tip text, that the user can drag
 * inside its parent. On release it snaps horizontally to the edge on the side where the finger was
 * lifted, and it can slide to a fixed offset near an edge in a half-transparent collapsed form.
 * Every touch is intercepted and handled by onTouchEvent, which moves the view, forwards a tap to
 * the child under the finger, snaps the view, or expands it. currentState gates each transition:
 * drags work only when EXPANDED, collapse starts only from EXPANDED, expand starts only from
 * COLLAPSED, and ANIMATING blocks all of these. Animation ends reorder the two children for the
 * chosen side and reload the icon for the state, while theme data from GlobalNetDataHolder, read
 * on attach and on CHANGE_THEME events, supplies the icons and tip colors.
 */
package com.belnolio.comon.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.common.R
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.getGradientOrientation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Draggable, auto-collapsing floating view with:
 * - Click handling for child views
 * - Automatic snapping to screen edges
 * - Auto-expand timer functionality
 * - Touch tracking for handling press state
 * - Smooth animations
 */
class DraggableFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), Animator.AnimatorListener {

    /**
     * Side chosen by the latest snap or expand; it is copied into isRightAligned, which
     * updateChildLayout reads.
     */
    private var targetAlignment = false // Track target alignment for animation
    // Core state management
    internal enum class State { EXPANDED, COLLAPSED, ANIMATING }

    /**
     * Minimum distance in pixels, from the platform configuration, that the view's target position
     * must move before the gesture counts as a drag rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * The view's x and y at ACTION_DOWN, used as the reference point for the drag threshold.
     */
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Starts as EXPANDED; it is set to ANIMATING before each animate() call, so touches and
     * collapse or expand calls are ignored until a listener settles the state.
     */
    internal var currentState = State.EXPANDED

    // Positioning
    private var touchDX = 0f
    /**
     * touchDX and touchDY hold the view position minus the finger's raw position at ACTION_DOWN,
     * so adding them to later raw positions keeps the same grab point under the finger.
     */
    private var touchDY = 0f
    /**
     * The x the view returns to on expand; it is set to the snapped edge after a drag and to the
     * current x when collapsing.
     */
    private var expandedPositionX = 0f
    private var expandedPositionY = 0f
    private var wasOnRightSide = false
    /**
     * Controls child order in updateChildLayout: true puts the text before the icon, false puts
     * the icon first.
     */
    private var isRightAligned = false // Track current alignment state

    // Gesture detection
    private var isDragging = false
    /**
     * Checked only on ACTION_UP: when true, a tap on the collapsed view does not expand it and a
     * finished drag does not snap; movement during ACTION_MOVE is not blocked.
     */
    private var isForbidden = false

    // Expansion logic
    private var shouldAutoExpand = false
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; exposed through isCurrentlyTouched.
     */
    private var isTouchActive = false
    /**
     * Icon sources taken from the theme, null when blank; each is either an http(s) URL or a path
     * or name resolved to a drawable in loadFloatIcon.
     */
    private var collapsedIconSource: String? = null
    private var expandedIconSource: String? = null

    // Handlers
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the posted auto-expand Runnable so it can be removed; startAutoExpandTimer removes the
     * previous one before posting, so at most one is pending.
     */
    internal var autoExpandTimer: Runnable? = null

    /**
     * Universal touch handler for both child click delegation and dragging
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTouchActive = true

                // Example: with the view at x=200 and the finger at rawX=250, touchDX is -50; a
                // later rawX of 400 gives newX=350.
                touchDX = x - event.rawX
                touchDY = y - event.rawY
                initialX = x
                initialY = y
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Collapsed or animating views do not move; the event is still consumed, and
                // isDragging stays false, so the following UP is treated as a tap.
                if (currentState != State.EXPANDED) return true

                // The parent's size is needed for the bounds, so a parent that is not a View stops
                // the move.
                val parentView = parent as? View ?: return true

                // Calculate new position with bounds checking
                val newX = event.rawX + touchDX
                val newY = event.rawY + touchDY
                // Keeps the whole view inside the parent; for example, a parent 1080 wide and a
                // view 280 wide allow x from 0 to 800.
                val maxX = parentView.width - width.toFloat()
                val maxY = parentView.height - height.toFloat()
                val constrainedX = newX.coerceIn(0f, maxX)
                val constrainedY = newY.coerceIn(0f, maxY)

                // Detect drag gesture
                if (abs(newX - initialX) > touchSlop || abs(newY - initialY) > touchSlop) {
                    // The position updates only while the unclamped target is more than touchSlop
                    // away from the start position, because the check compares against initialX
                    // and initialY, not the previous move.
                    x = constrainedX
                    y = constrainedY
                    isDragging = true
                }
            }

            MotionEvent.ACTION_UP -> {
                isTouchActive = false

                when (currentState) {
                    State.COLLAPSED -> {
                        // When collapsed, don't handle child clicks, just expand
                        if (!isDragging && !isForbidden) {
                            // A tap on the collapsed view expands it; ACTION_MOVE never starts a
                            // drag while the view is collapsed.
                            expand()
                        }
                        return true
                    }
                    State.EXPANDED -> {
                        // Only process touches when expanded
                        if (!isDragging) {
                            // Handle child clicks when expanded
                            handleChildClick(event)
                        } else {
                            if (!isForbidden) {
                                // Snaps only after a real drag; a drag that ends while isForbidden
                                // is set leaves the view where it was released.
                                handleSnapToEdge(event)
                            }
                        }
                    }

                    else -> {}
                }
            }

            // Clears the drag and touch flags but starts no snap, so a cancelled drag leaves the
            // view where it was.
            MotionEvent.ACTION_CANCEL -> {
                isTouchActive = false
                isDragging = false
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps the MOVE and UP events of the
        // gesture coming to this view.
        return true
    }

    /**
     * Handle click events when in expanded state
     */
    private fun handleChildClick(event: MotionEvent) {
        // Check if click is within child view bounds
        for (i in 0 until childCount) {
            // Only the first visible child whose bounds contain the lift point gets performClick,
            // because the loop breaks; a point outside every child does nothing.
            val child = getChildAt(i)
            // Skip invisible child elements
            if (child.visibility != View.VISIBLE) continue
            // Child bounds come from getLocationInWindow and are compared with the event's rawX
            // and rawY, with inclusive edges.
            val location = IntArray(2)
            child.getLocationInWindow(location)
            val right = location[0] + child.width
            val bottom = location[1] + child.height
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()
            val isHandleClick =
                location[0] <= rawX && rawX <= right && location[1] <= rawY && rawY <= bottom
            if (isHandleClick) {
                child.performClick()
                break
            }
        }
    }

    /**
     * Dynamically adjust layout content order based on current alignment state
     */
    private fun updateChildLayout() {
        // 1. Get the reference to child views
        val imageView = findViewById<AppCompatImageView>(R.id.img_floating_window)
        val tipsView = findViewById<AutoScrollTextView>(R.id.tv_tips)

        // Both children are re-added by reference after removeAllViews, so if either cannot be
        // found the layout is left unchanged.
        imageView ?: return
        tipsView ?: return

        // 2. Stop all existing animations and scrolling (important!)
        tipsView.pauseScrolling()
        // Scrolling and animations are stopped before the views are detached and re-added.
        imageView.clearAnimation()
        tipsView.clearAnimation()

        // 3. Reset all views' LayoutParams to neutral state
        resetLayoutParam(imageView)
        // Clears earlier margins so the 8 px end gap does not stay on a child that has moved to
        // the other slot.
        resetLayoutParam(tipsView)

        // 4. Remove all views and re-add them based on alignment
        removeAllViews()
        // Whichever child comes first gets an 8 px end margin, which separates it from the second
        // child; right alignment keeps the icon at the right edge.
        if (isRightAligned) {
            // Right-aligned: Text on Left, Image on Right
            addView(tipsView)
            addView(imageView)
            setMargin(tipsView, 0, 8)
        } else {
            // Left-aligned: Image on Left, Text on Right
            addView(imageView)
            addView(tipsView)
            setMargin(imageView, 0, 8)
        }
        setOrientation(HORIZONTAL)
        requestLayout()
        // 5. Restart necessary animations
        if (currentState == State.EXPANDED) {
            // Scrolling restarts only in the expanded state, because the text is hidden while
            // collapsed.
            tipsView.restartScrolling()
        }
    }

    /**
     * Snap to nearest screen edge
     */
    private fun handleSnapToEdge(event: MotionEvent) {
        val parentView = parent as? View ?: return
        // The side is decided by the lift point's raw x against half the parent width in integer
        // pixels; for a 1080 parent, rawX 700 is at least 540, so the view goes right to x = 1080
        // - 280 = 800 for a 280-wide view.
        val parentCenter = parentView.width / 2

        // Determine which side of screen the touch point is on
        val isOnRightSide = event.rawX >= parentCenter

        targetAlignment = isOnRightSide
        wasOnRightSide = isOnRightSide

        // Set target position
        val targetX = if (isOnRightSide) parentView.width - width.toFloat() else 0f

        // Save target position (for expand feature)
        expandedPositionX = targetX
        expandedPositionY = y
        // Also update alignment state immediately
        isRightAligned = targetAlignment
        // Update state
        currentState = State.ANIMATING
        // setListener replaces any listener that collapse or expand installed, so the overrides
        // below finish this snap animation.
        animate()
            .x(targetX)
            .setDuration(ANIMATION_DURATION)
            .setListener(this@DraggableFloatView)
            .start()
    }

    override fun onAnimationStart(animation: Animator) {
        currentState = State.ANIMATING
    }

    override fun onAnimationEnd(animation: Animator) {
        // After a snap ends, the state returns to EXPANDED, the expanded icon is reloaded and the
        // children are reordered for the new side; this is skipped if the view is detached or its
        // activity is finishing.
        if (!isAlive()) return
        currentState = State.EXPANDED
        applyFloatingIconForCurrentState()
        // CRITICAL: State and facts are consistent now, safe to layout
        updateChildLayout()
    }

    override fun onAnimationCancel(animation: Animator) {
        // A cancelled snap settles at EXPANDED but does not reorder the children.
        currentState = State.EXPANDED
    }

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Collapse view to one side
     * @param autoExpandAfterDelay auto expand
     */
    fun collapse(autoExpandAfterDelay: Boolean = true) {
        // When already collapsed, the call only re-arms or clears the auto-expand timer and runs
        // no animation.
        if (currentState == State.COLLAPSED) {
            shouldAutoExpand = autoExpandAfterDelay
            if (autoExpandAfterDelay) {
                startAutoExpandTimer()
            } else {
                autoExpandTimer?.let {
                    handler.removeCallbacks(it)
                    autoExpandTimer = null
                }
            }
            return
        }
        // A call while animating is ignored.
        if (currentState != State.EXPANDED) return

        // Set whether to auto-expand
        shouldAutoExpand = autoExpandAfterDelay
        val parentView = parent as? View ?: return
        // The largest x the view can take; it is floored at 1 so the ratio below never divides by
        // zero when the view is as wide as its parent.
        val targetX = (parentView.width - width).toFloat()
            .coerceAtLeast(1f) // avoid dividing with zero

        // A ratio over 0.5 means the view is in the right half of its travel range; with a travel
        // range of 800 and x=600 the ratio is 0.75, so it parks at 1080 - 100 = 980 in a 1080
        // parent, while x=100 gives 0.125 and parks at -50.
        val collapseX = if (x / targetX > 0.5f) {
            parentView.width - 100f // right edge exposure width
        } else {
            -50f // left edge exposure
        }
        // Remembers the pre-collapse x for expand.
        expandedPositionX = x
        this.currentState = State.ANIMATING
        // The children are looked up once and captured by the listener; a missing one is skipped
        // through the safe calls.
        val imageView = findViewById<AppCompatImageView>(R.id.img_floating_window)
        val tipsView = findViewById<AutoScrollTextView>(R.id.tv_tips)
        animate()
            .x(collapseX)
            .alpha(0.5f)  // Set only once
            .setDuration(ANIMATION_DURATION)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    tipsView?.pauseScrolling()
                    applyFloatingIconForCurrentState(State.COLLAPSED)
                    tipsView?.visibility = View.GONE
                    imageView?.alpha = 0.5f  // Apply alpha immediately
                    // Removes any pending timer so it cannot fire during the animation; the timer
                    // is posted again at the end if shouldAutoExpand is set.
                    autoExpandTimer?.let { handler.removeCallbacks(it) }
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@DraggableFloatView.currentState = State.COLLAPSED
                    applyFloatingIconForCurrentState()
                    tipsView?.visibility = View.GONE
                    imageView?.alpha = 0.5f  // Ensure final alpha is set
                    // The timer is posted only once COLLAPSED is reached, because its Runnable
                    // expands only from that state.
                    if (shouldAutoExpand) {
                        startAutoExpandTimer()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancel also settles at COLLAPSED but posts no timer, so the view stays
                    // collapsed until it is tapped or expand is called.
                    this@DraggableFloatView.currentState = State.COLLAPSED
                    applyFloatingIconForCurrentState()
                    tipsView?.visibility = View.GONE
                    imageView?.alpha = 0.5f  // Also apply in cancel case
                    // cancel timer
                    autoExpandTimer?.let { handler.removeCallbacks(it) }
                }

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    /**
     * Start auto-expand timer
     */
    internal fun startAutoExpandTimer() {
        if (!isAlive()) return
        // Removing the previous Runnable first prevents two expands from being queued.
        autoExpandTimer?.let { handler.removeCallbacks(it) }
        autoExpandTimer = Runnable {
            // Rechecked when it runs, because during the 3000 ms delay the view may be detached or
            // its state may have changed.
            if (!isAlive()) return@Runnable
            if (currentState == State.COLLAPSED) {
                expand()
            }
        }
        handler.postDelayed(autoExpandTimer!!, AUTO_EXPAND_DELAY_MS) // 3秒自动展开
    }

    /**
     * Expand view back to original position
     */
    fun expand() {
        if (!isAlive()) return
        if (currentState != State.COLLAPSED) return

        // Cancel auto-expand timer
        autoExpandTimer?.let {
            handler.removeCallbacks(it)
            autoExpandTimer = null
        }
        shouldAutoExpand = false // Reset auto-expand flag

        val parentView = parent as? View ?: return
        val targetX = expandedPositionX
        // The side is derived from the saved x against half the parent width in integer pixels, so
        // 800 > 540 means right; it is set before animating so updateChildLayout at the end uses
        // it.
        this.targetAlignment = targetX > parentView.width / 2
        this.isRightAligned = this.targetAlignment
        this.currentState = State.ANIMATING
        val imageView = findViewById<AppCompatImageView>(R.id.img_floating_window)
        val tipsView = findViewById<AutoScrollTextView>(R.id.tv_tips)
        animate()
            .x(targetX)
            .alpha(1.0f)
            .setDuration(ANIMATION_DURATION)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The expanded icon and the visible, scrolling text are applied at the start,
                    // so the content shows while the view slides back.
                    applyFloatingIconForCurrentState(State.EXPANDED)
                    tipsView?.visibility = View.VISIBLE
                    tipsView?.restartScrolling()
                    imageView?.alpha = 1.0f  // Apply alpha immediately
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@DraggableFloatView.currentState = State.EXPANDED
                    applyFloatingIconForCurrentState()
                    tipsView?.visibility = View.VISIBLE
                    imageView?.alpha = 1.0f  // Ensure final alpha is set
                    // Reorders the children for the side chosen above; the cancel path does the
                    // same.
                    updateChildLayout()
                }

                override fun onAnimationCancel(animation: Animator) {
                    this@DraggableFloatView.currentState = State.EXPANDED
                    applyFloatingIconForCurrentState()
                    tipsView?.visibility = View.VISIBLE
                    imageView?.alpha = 1.0f  // Also apply in cancel case
                    updateChildLayout()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    /**
     * Forbid position change
     * @param isForbidden is forbidden move button
     */
    fun setIsForbidden(isForbidden: Boolean) {
        // Takes effect on the next ACTION_UP.
        this.isForbidden = isForbidden
    }

    /**
     * Public getter for touch state
     * @return Whether view is currently being touched
     */
    fun isCurrentlyTouched(): Boolean {
        return isTouchActive
    }

    // Prevent child views from interfering with parent touch handling
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Because every event is intercepted, children never receive touches themselves; taps
        // reach them only through handleChildClick.
        return true // Always intercept touches in parent view
    }

    /**
     * Utility: Reset layout parameters for a child view
     */
    private fun resetLayoutParam(view: View) {
        // Layout params that are not margin params are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        params?.marginStart = 0
        params?.marginEnd = 0
    }

    /**
     * Utility: Set margins for a child view
     */
    private fun setMargin(view: View, start: Int, end: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        params?.marginStart = start
        params?.marginEnd = end
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is cleared before cancel so no animation callback changes state or children
        // after detach; the event bus unregister and timer removal pair with onAttachedToWindow.
        animate().setListener(null).cancel()
        EventMassage.unregister(this)
        autoExpandTimer?.let {
            handler.removeCallbacks(it)
            autoExpandTimer = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with the unregister in onDetachedFromWindow; the theme is applied
        // on every attach so the view shows the current theme data.
        EventMassage.register(this)
        applyFloatTheme()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeChanged(event: EventBusBean<*>) {
        // Events with any other code are ignored.
        if (event.code == EventCode.CHANGE_THEME) {
            applyFloatTheme()
        }
    }

    private fun applyFloatTheme() {
        if (!isAlive()) return
        // Without the icon view nothing is themed, including the tip text.
        findViewById<AppCompatImageView>(R.id.img_floating_window) ?: return
        val tipsView = findViewById<AutoScrollTextView>(R.id.tv_tips)
        val style = GlobalNetDataHolder.getInstance().themeBean

        // Blank strings become null so loadFloatIcon falls back to DEFAULT_FLOAT_ICON.
        expandedIconSource = style?.aiButlerFloatIcon?.takeIf { it.isNotBlank() }
        collapsedIconSource = style?.aiButlerFloatCollapseIcon?.takeIf { it.isNotBlank() }

        tipsView?.run {
            // A missing or unparseable themeColor falls back to DEFAULT_TIP_TEXT_COLOR.
            setTextColor(parseColorSafely(style?.themeColor, DEFAULT_TIP_TEXT_COLOR))
            // A missing gradient gives an empty color list and angle 0, which builds the default
            // two-color gradient.
            background = buildTipsGradientDrawable(
                colors = style?.aiButlerPromptBgGradient?.colors.orEmpty(),
                angle = style?.aiButlerPromptBgGradient?.angle ?: 0
            )
        }

        // Reloads the icon for the current state using the sources just read.
        applyFloatingIconForCurrentState()
    }

    private fun buildTipsGradientDrawable(colors: List<String>, angle: Int): GradientDrawable {
        // Each entry goes through parseColorSafely, so an unparseable entry becomes
        // DEFAULT_TIP_TEXT_COLOR instead of being dropped; the default pair is used only when the
        // list is empty.
        val parsedColors = colors.mapNotNull { color -> parseColorSafely(color, "") }.toIntArray()
        val safeColors = if (parsedColors.isEmpty()) {
            intArrayOf(Color.parseColor("#E0FFFB"), Color.parseColor("#D5FFF8"))
        } else {
            parsedColors
        }
        return GradientDrawable(angle.getGradientOrientation(), safeColors).apply {
            // 19 dp in pixels; for example, a density of 3 gives 57 px.
            cornerRadius = resources.displayMetrics.density * 19f
        }
    }

    internal fun applyFloatingIconForCurrentState(targetState: State = currentState) {
        if (!isAlive()) return
        val imageView = findViewById<AppCompatImageView>(R.id.img_floating_window) ?: return
        // ANIMATING and EXPANDED both use the expanded icon.
        val iconSource = when (targetState) {
            State.COLLAPSED -> collapsedIconSource
            else -> expandedIconSource
        }
        loadFloatIcon(imageView, iconSource)
    }

    private fun loadFloatIcon(imageView: AppCompatImageView, source: String?) {
        if (!isAlive()) return
        if (source.isNullOrBlank()) {
            imageView.setImageResource(DEFAULT_FLOAT_ICON)
            return
        }
        // Case-insensitive http or https sources are loaded by Glide, with the default icon as
        // both placeholder and error image.
        if (source.startsWith("http://", ignoreCase = true) || source.startsWith(
                "https://",
                ignoreCase = true
            )
        ) {
            Glide.with(imageView)
                .load(source)
                .placeholder(DEFAULT_FLOAT_ICON)
                .error(DEFAULT_FLOAT_ICON)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
            return
        }
        // Other sources are treated as drawable names: "icons/float_open.png" becomes
        // "float_open".
        val resourceName = source.substringAfterLast('/').substringBeforeLast('.')
        if (resourceName.isBlank()) {
            imageView.setImageResource(DEFAULT_FLOAT_ICON)
            return
        }
        val resId =
            resources.getIdentifier(resourceName, "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable with that name exists in the package.
        if (resId != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, resId))
        } else {
            imageView.setImageResource(DEFAULT_FLOAT_ICON)
        }
    }

    private fun isAlive(): Boolean {
        if (!isAttachedToWindow) return false
        // A context that is not an Activity counts as alive whenever the view is attached.
        val activity = context as? Activity ?: return true
        return !activity.isDestroyed && !activity.isFinishing
    }

    private fun parseColorSafely(raw: String?, fallback: String): Int {
        // The input is trimmed, an empty value takes the fallback, and "#" is prepended if absent,
        // so " 112233 " becomes "#112233".
        val normalized = raw?.trim().orEmpty().let { value ->
            when {
                value.isEmpty() -> fallback
                value.startsWith("#") -> value
                else -> "#$value"
            }
        }
        // Any parse failure, including a bad fallback, yields DEFAULT_TIP_TEXT_COLOR.
        return runCatching { Color.parseColor(normalized) }
            .getOrElse { Color.parseColor(DEFAULT_TIP_TEXT_COLOR) }
    }

    companion object {
        // Configuration constants
        private const val AUTO_EXPAND_DELAY_MS = 3000L
        /**
         * Shared by the snap, collapse and expand animations.
         */
        private const val ANIMATION_DURATION = 300L
        private const val DEFAULT_TIP_TEXT_COLOR = "#57BDB9"
        /**
         * Used whenever an icon source is blank, cannot be resolved, or fails to load.
         */
        private val DEFAULT_FLOAT_ICON = R.drawable.icon_ai_circle
    }
}
