/*
 * Decides how home list and banner cards present live content. It picks the cover image and title,
 * and chooses whether a card shows a playing icon with a tip or a reserve button. Reservation
 * state comes from HomeLiveReservationStore first and falls back to the item's own flag. The
 * public bind methods first hide the reserve button, when one is given, and then pick one state,
 * so recycled views keep no stale button, icon or click handler. Reserve taps go to the caller's
 * callback, or to HomeLiveBookCoordinator when no callback is passed.
 */
package com.belnolio.webApplication.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.belnolio.webApplication.R
import com.belnolio.webview.net.bean.HomeLongResponse
import com.belnolio.webview.net.bean.HomeLongResponse.ContentDataResponse

object HomeLiveCardOverlay {
    /**
     * liveType value that selects the portrait cover; every other value, including null, selects
     * the wide cover.
     */
    private const val LIVE_TYPE_PORTRAIT = 2

    fun isLiveContentType(content: ContentDataResponse?): Boolean {
        // Only a trimmed, case-insensitive LIVE counts here. LIVE_HIS items therefore never get
        // the playing icon or the reserve button, though they still follow the live title rules
        // below.
        val type = content?.contentShowType?.trim() ?: return false
        return type.equals("LIVE", ignoreCase = true)
    }

    fun isHomeLiveDisplayType(content: ContentDataResponse?): Boolean {
        val type = content?.contentShowType?.trim() ?: return false
        return type.equals("LIVE", ignoreCase = true) ||
            type.equals("LIVE_HIS", ignoreCase = true)
    }

    /** 列表封面：直播优先按 liveType 选横/竖图，并回退另一侧。 */
    fun homeCoverImageUrl(
        content: ContentDataResponse?,
        preferWideFirst: Boolean = true,
    ): String? {
        if (content == null) {
            return null
        }
        // Blank thumbnails become null so the elvis fallbacks below skip them.
        val thumb = content.thumb.trim().takeIf { it.isNotEmpty() }
        val wideThumb = content.wideThumb?.trim().takeIf { !it.isNullOrEmpty() }
        if (isLiveContentType(content)) {
            // For example, a live item with liveType 2 returns thumb and falls back to wideThumb
            // only if thumb is blank; if both are blank the result is null.
            val useWide = when (content.liveType) {
                LIVE_TYPE_PORTRAIT -> false
                else -> true
            }
            return if (useWide) {
                wideThumb ?: thumb
            } else {
                thumb ?: wideThumb
            }
        }
        // Non-live items ignore liveType and follow preferWideFirst.
        return if (preferWideFirst) {
            wideThumb ?: thumb
        } else {
            thumb ?: wideThumb
        }
    }

    /**
     * 列表/信息流条目主标题：LIVE / LIVE_HIS 优先显示 [HomeLongResponse.Item.jumpName]，
     * 无则回退 [ContentDataResponse.title]。
     */
    fun listItemDisplayTitle(item: HomeLongResponse.Item): String {
        // An item with no content data gets an empty title.
        val c = item.contentDataResponse ?: return ""
        if (isHomeLiveDisplayType(c)) {
            val jump = item.jumpName.trim()
            if (jump.isNotEmpty()) {
                return jump
            }
        }
        return c.title?.trim().orEmpty()
    }

    /** Banner：接口 bannerTitle 优先；否则 LIVE / LIVE_HIS 对齐 [listItemDisplayTitle]。 */
    fun bannerItemDisplayTitle(item: HomeLongResponse.Item): String {
        // A non-blank bannerTitle wins even for non-live items.
        val fromApi = item.bannerTitle.trim()
        if (fromApi.isNotBlank()) {
            return fromApi
        }
        val c = item.contentDataResponse ?: return ""
        if (isHomeLiveDisplayType(c)) {
            val jump = item.jumpName.trim()
            if (jump.isNotEmpty()) {
                return jump
            }
            return c.title?.trim().orEmpty()
        }
        // A non-live item without a bannerTitle gets an empty banner title, whereas
        // listItemDisplayTitle falls back to its content title.
        return ""
    }

    /** 仅 [ContentDataResponse.liveState]==1 时展示「预约」。 */
    fun isHomeLiveNotStartedForReservation(content: ContentDataResponse?): Boolean =
        isLiveContentType(content) && content?.liveState?.trim() == "1"

    /**
     * Alias that returns the same result as isHomeLiveNotStartedForReservation.
     */
    fun isLiveNotStarted(content: ContentDataResponse?): Boolean = isHomeLiveNotStartedForReservation(content)

    /** 本地缓存优先于列表 JSON。 */
    fun reservationFlag(content: ContentDataResponse?): Int {
        if (content == null) {
            return 0
        }
        // A value set in this session overrides isReservation from the list; if both are missing
        // the result is 0.
        return HomeLiveReservationStore.get(content.resourceId)
            ?: (content.isReservation ?: 0)
    }

    /** 直播播出态角标图标。 */
    fun loadLivePlayingIcon(imageView: ImageView) {
        Glide.with(imageView)
            .load(R.drawable.icon_tv_playing_white)
            .into(imageView)
    }

    private fun clearLivePlayingIcon(imageView: ImageView) {
        // Clearing the Glide request before nulling the drawable stops a pending load from later
        // putting the icon on a recycled view.
        Glide.with(imageView).clear(imageView)
        imageView.setImageDrawable(null)
    }

    private fun hideReserveButton(tvBook: TextView) {
        tvBook.visibility = View.GONE
        // Removing the listener stops a hidden, recycled button from firing for a previous item.
        tvBook.setOnClickListener(null)
        tvBook.isClickable = false
    }

    private fun bindReserveButton(
        content: ContentDataResponse,
        tvBook: TextView,
        onLiveReserve: ((String, Boolean) -> Unit)?,
    ) {
        tvBook.visibility = View.VISIBLE
        tvBook.isClickable = true
        val liveId = content.resourceId
        // The label reflects the reservation state at bind time; the click handler reads the state
        // again below.
        tvBook.text = tvBook.context.getString(
            if (reservationFlag(content) == 1) {
                R.string.home_live_booked
            } else {
                R.string.home_live_book
            },
        )
        tvBook.setOnClickListener {
            if (liveId.isBlank()) {
                return@setOnClickListener
            }
            // Read again at click time, so a store update made after binding takes effect without
            // a rebind.
            val isReservation = HomeLiveReservationStore.get(liveId) ?: (content.isReservation ?: 0)
            val currentlyReserved = isReservation == 1
            // currentlyReserved is the state before the tap, and the receiver decides whether to
            // reserve or cancel.
            if (onLiveReserve != null) {
                onLiveReserve(liveId, currentlyReserved)
            } else {
                HomeLiveBookCoordinator.submit(liveId, currentlyReserved)
            }
        }
    }

    /** 仅保留角标位（不展示预约）。 */
    fun bindSimpleLiveCornerIcon(
        content: ContentDataResponse?,
        ivPlayCorner: ImageView,
        tvTip: TextView? = null,
        tvBook: TextView? = null,
    ) {
        // The tip is cleared as well, so this variant never shows a tip or a reserve button.
        tvBook?.let(::hideReserveButton)
        tvTip?.apply {
            visibility = View.GONE
            text = ""
        }
        if (!isLiveContentType(content)) {
            ivPlayCorner.visibility = View.GONE
            clearLivePlayingIcon(ivPlayCorner)
            return
        }
        ivPlayCorner.visibility = View.VISIBLE
        loadLivePlayingIcon(ivPlayCorner)
    }

        /** `liveState==1` 仅预约，其余角标 + [HomeLiveTips.bindCoverTip]。 */

    fun bindMixCard(
        content: ContentDataResponse?,
        tvTip: TextView,
        ivPlayCorner: ImageView,
        tvBook: TextView,
        onLiveReserve: ((String, Boolean) -> Unit)?,
    ) {
        // Starting from a hidden button means only the not-started branch shows it.
        hideReserveButton(tvBook)
        // Null content is passed to bindCoverTip instead of the tip being hidden here.
        if (content == null) {
            HomeLiveTips.bindCoverTip(tvTip, null)
            ivPlayCorner.visibility = View.GONE
            clearLivePlayingIcon(ivPlayCorner)
            return
        }
        if (!isLiveContentType(content)) {
            tvTip.visibility = View.GONE
            tvTip.text = ""
            ivPlayCorner.visibility = View.GONE
            clearLivePlayingIcon(ivPlayCorner)
            return
        }
        // liveState 1 shows only the reserve button; every other live state shows the tip and the
        // playing icon.
        if (isHomeLiveNotStartedForReservation(content)) {
            ivPlayCorner.visibility = View.GONE
            clearLivePlayingIcon(ivPlayCorner)
            tvTip.visibility = View.GONE
            tvTip.text = ""
            bindReserveButton(content, tvBook, onLiveReserve)
            return
        }
        HomeLiveTips.bindCoverTip(tvTip, content)
        ivPlayCorner.visibility = View.VISIBLE
        loadLivePlayingIcon(ivPlayCorner)
    }

    /** Banner：`liveState==1` 仅预约；否则角标 + [HomeLiveTips]。 */

    fun bindBannerLiveBadge(
        content: ContentDataResponse?,
        llBadge: LinearLayout,
        ivIcon: ImageView,
        tvTip: TextView,
        tvBook: TextView,
        onLiveReserve: ((String, Boolean) -> Unit)?,
    ) {
        hideReserveButton(tvBook)
        if (!isLiveContentType(content)) {
            llBadge.visibility = View.GONE
            tvTip.text = ""
            tvTip.visibility = View.GONE
            clearLivePlayingIcon(ivIcon)
            ivIcon.visibility = View.GONE
            return
        }
        // The badge container stays visible in both live states, and only its children switch.
        llBadge.visibility = View.VISIBLE
        if (isHomeLiveNotStartedForReservation(content)) {
            ivIcon.visibility = View.GONE
            clearLivePlayingIcon(ivIcon)
            tvTip.visibility = View.GONE
            tvTip.text = ""
            // content is non-null here because isLiveContentType returned true for it.
            bindReserveButton(content!!, tvBook, onLiveReserve)
        } else {
            tvBook.visibility = View.GONE
            HomeLiveTips.bindCoverTip(tvTip, content)
            ivIcon.visibility = View.VISIBLE
            loadLivePlayingIcon(ivIcon)
        }
    }
}
