/*
 * Runs a splash advert screen whose content comes from an AdvertModel loaded by the view model. A
 * null result goes straight to the home screen. Otherwise the activity builds pages for a
 * ViewPager2 with indicator dots, places and labels a skip button, and may start a one-second
 * countdown on the main-thread handler. Every exit passes through finishAdvert or
 * navigateHomeOnly, and both check and set navigatedAway, so the screen navigates at most once
 * even if the timer, a skip tap and an item tap all fire. finishAdvert can also open a web page
 * for a path stored by an item tap, and onDestroy cancels any pending tick.
 */
package com.belnolio.webApplication.advert

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.databinding.ActivityAdvertBinding
import com.belnolio.webApplication.net.bean.AdvertMediaItem
import com.belnolio.webApplication.net.bean.AdvertModel
import com.belnolio.webview.ui.WebViewActivity
import kotlin.math.max

/**
 * 开屏广告：ViewPager2 多媒体 + 指示点 + 跳过条；字段全部来自 [AdvertModel]。
 */
class AdvertActivity : BaseMvvmActivity<AdvertViewModel, ActivityAdvertBinding>(),
    AdvertPageHost {

    /**
     * Handler on the main looper, so each countdown tick runs on the UI thread and can update
     * views directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var advertModel: AdvertModel? = null
    private var tickRunnable: Runnable? = null
    /**
     * Seconds left in the countdown; it stays 0 when there is no countdown, which keeps
     * updateSkipLabel out of its countdown branch.
     */
    private var remainingSec = 0
    /**
     * One-way flag; once set, later navigation calls and later advert results are ignored.
     */
    private var navigatedAway = false
    /**
     * Written by onAdvertItemClicked just before finishAdvert, which reads it and clears it.
     */
    private var pendingH5Path: String? = null

    override fun createObserver() {}

    override fun initView(savedInstanceState: Bundle?) {
        // Taps do nothing until a model is bound or when the skip button is disabled, even if the
        // control is visible to show the countdown.
        mDatabind.btnSkip.setOnClickListener {
            val m = advertModel ?: return@setOnClickListener
            if (m.resolvedShowSkipButton()) {
                finishAdvert()
            }
        }
        mViewModel.advertResult.observe(this) { m ->
            if (navigatedAway) return@observe
            if (m == null) {
                navigateHomeOnly()
                return@observe
            }
            bindAdvert(m)
        }
        // The load is triggered after the observer is registered, so its result reaches bindAdvert
        // or navigateHomeOnly.
        mViewModel.loadAdvert()
    }

    private fun bindAdvert(model: AdvertModel) {
        advertModel = model
        val pages = buildPages(model)
        mDatabind.defaultLayer.visibility = View.GONE
        mDatabind.viewPager.visibility = View.VISIBLE
        mDatabind.viewPager.adapter = AdvertPagerAdapter(this, pages)
        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateDots(position)
            }
        })
        setupDots(pages.size)
        applySkipGravity(model)
        val showControl = shouldShowSkipControl(model)
        mDatabind.btnSkip.visibility = if (showControl) View.VISIBLE else View.GONE
        mDatabind.pageDots.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
        // Moves the dots and skip button to the top of their parent's child order so the pager
        // does not cover them.
        bringChromeToFront()
        updateSkipLabel(model)
        startCountdownIfNeeded(model)
    }

    private fun buildPages(model: AdvertModel): List<AdvertMediaItem> {
        val list = model.items?.filterNotNull()?.toList().orEmpty()
        // An empty or all-null item list becomes one "none" page, so the pager is never empty and
        // the dots stay hidden because there is only one page.
        return if (list.isEmpty()) listOf(AdvertMediaItem("none")) else list
    }

    private fun setupDots(count: Int) {
        mDatabind.pageDots.removeAllViews()
        // On a density of 2.0, dp(6) gives 6*2+0.5 = 12.5, truncated to 12 px.
        val size = dp(6)
        val margin = dp(4)
        for (i in 0 until count) {
            val dot = ImageView(this)
            val lp = LinearLayout.LayoutParams(size, size)
            lp.setMargins(margin, 0, margin, 0)
            dot.layoutParams = lp
            dot.setImageResource(com.belnolio.webApplication.R.drawable.advert_dot_normal)
            mDatabind.pageDots.addView(dot)
        }
        updateDots(0)
    }

    private fun updateDots(selected: Int) {
        val linear = mDatabind.pageDots
        for (i in 0 until linear.childCount) {
            // The cast holds because setupDots adds only ImageViews to this layout.
            val v = linear.getChildAt(i) as ImageView
            v.setImageResource(
                if (i == selected) com.belnolio.webApplication.R.drawable.advert_dot_selected
                else com.belnolio.webApplication.R.drawable.advert_dot_normal
            )
        }
    }

    private fun bringChromeToFront() {
        mDatabind.pageDots.bringToFront()
        mDatabind.btnSkip.bringToFront()
    }

    /**
     * The control is shown when a skip button is enabled, or when an auto-skip countdown is
     * displayed; in the second case the label shows seconds only and cannot be clicked.
     */
    private fun shouldShowSkipControl(m: AdvertModel): Boolean {
        if (m.resolvedShowSkipButton()) return true
        return m.resolvedAutoSkip() && m.resolvedShowCountdown()
    }

    private fun startCountdownIfNeeded(model: AdvertModel) {
        // Cancels any earlier tick first so that binding again never leaves two timers running.
        stopCountdown()
        if (!model.resolvedAutoSkip()) {
            updateSkipLabel(model)
            return
        }
        // skipTime is rounded up and floored at 0, so 2.5 becomes 3; a total of 0 becomes 1 so the
        // advert still ends after one tick.
        val total = max(0, kotlin.math.ceil(model.skipTime.toDouble()).toInt())
        remainingSec = if (total <= 0) 1 else total
        updateSkipLabel(model)
        // Each tick first decrements: with a total of 3 the label reads 3s, then 2s, then 1s, and
        // the third tick reaches 0 and calls finishAdvert without rescheduling.
        val r = object : Runnable {
            override fun run() {
                remainingSec--
                if (remainingSec <= 0) {
                    finishAdvert()
                    return
                }
                advertModel?.let { updateSkipLabel(it) }
                mainHandler.postDelayed(this, 1000L)
            }
        }
        tickRunnable = r
        mainHandler.postDelayed(r, 1000L)
    }

    private fun stopCountdown() {
        tickRunnable?.let { mainHandler.removeCallbacks(it) }
        tickRunnable = null
    }

    private fun updateSkipLabel(m: AdvertModel) {
        // A blank custom text falls back to the default label.
        val custom = m.skipButtonText.trim().ifEmpty { "跳过" }
        when {
            // Example: 3 seconds left with a skip button reads "3s | " plus the custom text.
            m.resolvedAutoSkip() && m.resolvedShowCountdown() && remainingSec > 0 -> {
                if (m.resolvedShowSkipButton()) {
                    mDatabind.btnSkip.text = "${remainingSec}s | $custom"
                    mDatabind.btnSkip.isClickable = true
                } else {
                    mDatabind.btnSkip.text = "${remainingSec}s"
                    mDatabind.btnSkip.isClickable = false
                }
            }
            m.resolvedAutoSkip() && !m.resolvedShowCountdown() -> {
                if (m.resolvedShowSkipButton()) {
                    mDatabind.btnSkip.text = custom
                    mDatabind.btnSkip.isClickable = true
                } else {
                    mDatabind.btnSkip.text = ""
                    mDatabind.btnSkip.isClickable = false
                }
            }
            else -> if (m.resolvedShowSkipButton()) {
                mDatabind.btnSkip.text = custom
                mDatabind.btnSkip.isClickable = true
            } else {
                mDatabind.btnSkip.text = ""
                mDatabind.btnSkip.isClickable = false
            }
        }
    }

    /**
     * Top positions sit 48dp from the top edge, bottom positions sit 36dp from the bottom edge,
     * and the other margins are 16dp.
     */
    private fun applySkipGravity(model: AdvertModel) {
        val p = mDatabind.btnSkip.layoutParams as FrameLayout.LayoutParams
        val m16 = dp(16)
        val top = dp(48)
        when (SkipPosition.parse(model.resolvedSkipButtonPosition())) {
            SkipPosition.TOP_LEFT -> {
                p.gravity = Gravity.TOP or Gravity.START
                p.setMargins(m16, top, m16, m16)
            }
            SkipPosition.TOP_RIGHT -> {
                p.gravity = Gravity.TOP or Gravity.END
                p.setMargins(m16, top, m16, m16)
            }
            SkipPosition.BOTTOM_LEFT -> {
                p.gravity = Gravity.BOTTOM or Gravity.START
                p.setMargins(m16, m16, m16, dp(36))
            }
            SkipPosition.BOTTOM_RIGHT -> {
                p.gravity = Gravity.BOTTOM or Gravity.END
                p.setMargins(m16, m16, m16, dp(36))
            }
        }
        mDatabind.btnSkip.layoutParams = p
    }

    private enum class SkipPosition {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

        companion object {
            fun parse(raw: String): SkipPosition {
                // "Top-Right", "top_right" and " TOPRIGHT " all normalise to "topright"; any
                // unknown or empty value falls back to TOP_RIGHT.
                return when (raw.trim().lowercase().replace("-", "").replace("_", "")) {
                    "topleft" -> TOP_LEFT
                    "topright" -> TOP_RIGHT
                    "bottomleft" -> BOTTOM_LEFT
                    "bottomright" -> BOTTOM_RIGHT
                    else -> TOP_RIGHT
                }
            }
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density + 0.5f).toInt()

    override fun onAdvertItemClicked(actionUrl: String?) {
        // A null or blank URL is ignored, and the advert keeps running.
        val path = actionUrl ?: return
        if (path.isBlank()) return
        pendingH5Path = path
        finishAdvert()
    }

    /**
     * Order: stop the timer, take and clear the stored path, start home, finish this screen, then
     * open the web page so it sits above home.
     */
    private fun finishAdvert() {
        if (navigatedAway) return
        navigatedAway = true
        stopCountdown()
        val h5 = pendingH5Path
        pendingH5Path = null
        val intent = Intent(this, HomeActivity::class.java)
        // The checkVersion extra is added only when the stored token is empty.
        if (ValidateUtils.isEmptyString(GlobalNetDataHolder.getInstance().getToken())) {
            intent.putExtra("checkVersion", true)
        }
        startActivity(intent)
        finish()
        if (!h5.isNullOrBlank()) {
            val webIntent = Intent(this, WebViewActivity::class.java)
            webIntent.putExtra("webUrl", h5)
            webIntent.putExtra("webTitle", "")
            webIntent.putExtra("showTitle", true)
            startActivity(webIntent)
        }
    }

    /**
     * Used when no advert arrived, so no timer is running and no web page is opened.
     */
    private fun navigateHomeOnly() {
        if (navigatedAway) return
        navigatedAway = true
        val intent = Intent(this, HomeActivity::class.java)
        if (ValidateUtils.isEmptyString(GlobalNetDataHolder.getInstance().getToken())) {
            intent.putExtra("checkVersion", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Removes any pending tick so that the runnable cannot call finishAdvert after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        stopCountdown()
        super.onDestroy()
    }
}
