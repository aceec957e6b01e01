/*
 * Shows radio stations in a swipeable gallery banner and controls their audio through
 * RadioPlaybackController. When the fragment becomes really visible, it asks the view model for
 * the station list. The observer then installs a fresh adapter. On the first load it also attaches
 * the page-change and lifecycle listeners and starts the first station. The isPlaying flag and the
 * play icon are written by the playback broadcast receiver, the visibility handler, the first-load
 * path and the stop path. The page-change listener reads isPlaying to decide whether swiping
 * switches the stream. The receiver is registered in onStart and removed in onStop. Each button
 * click writes tracking arguments into its view's tag and reports the click and its result.
 */
package com.belnolio.webApplication.fragment.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.FragmentLiveSonRadioBinding
import com.belnolio.webApplication.net.bean.TvBroadcastLiveResponse
import com.belnolio.webApplication.service.RadioPlaybackController
import com.belnolio.webApplication.service.RadioPlaybackService
import com.belnolio.webApplication.track.QuickTrackingFragmentPageSession
import com.belnolio.webApplication.track.QuickTrackingMediaClickReporter
import com.belnolio.webApplication.track.SpmFragmentTrackProvider
import com.belnolio.webApplication.ui.OnClickListener
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener

class LiveSonRadioFragment : BaseMvvmFragment<LiveSonViewModel, FragmentLiveSonRadioBinding>(),
    OnClickListener, SpmFragmentTrackProvider {

    companion object {
        /**
         * Puts destId and destName into the arguments Bundle under those exact keys; null values
         * are stored as they are.
         */
        fun newInstance(destId: String?, destName: String?): LiveSonRadioFragment {
            val fragment = LiveSonRadioFragment()
            val bundle = Bundle()
            bundle.putString("destId", destId)
            bundle.putString("destName", destName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Local view of playback state, starting true. onPageSelected reads it to decide whether a
     * swipe starts the newly selected station's stream.
     */
    var isPlaying = true
    /**
     * The banner instance that listeners were last attached to, compared by identity. A recreated
     * view brings a new banner, so the next list is again treated as a first load.
     */
    private var wiredBanner: Any? = null
    /**
     * Started each time the fragment becomes really visible, and ended when it is hidden and in
     * onDestroy.
     */
    private val quickTrackingPageSession = QuickTrackingFragmentPageSession(
        "radio_pg",
        "广播详情页",
        "广播直播",
        "广播",
    )

    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent also returns here, because its null action never equals the string.
            if (intent?.action != "com.zenbefen.android.gstv.radio.PLAYBACK_STATE") return
            // A broadcast without the extra is read as paused.
            val playing = intent.getBooleanExtra("extra_is_playing", false)
            // isPlaying is updated even when the fragment is detached; only the icon update needs
            // isAdded, because it touches the binding.
            isPlaying = playing
            if (isAdded) {
                mDatabind.ivPlay.setImageResource(
                    if (playing) R.drawable.icon_pause_white_big else R.drawable.icon_play_white_big,
                )
            }
        }
    }

    private fun bindRadioClickTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        // The branches are tested in order, so the first substring match wins. For example,
        // "radio_play_toggle" contains "toggle" and gives play_toggle, and "radio_prev" gives
        // play_prev.
        val points = when {
            destId.contains("prev") -> "play_prev"
            destId.contains("next") -> "play_next"
            destId.contains("toggle") || destId.endsWith("_play") -> "play_toggle"
            destId.contains("share") -> "content_share"
            else -> "content_open"
        }
        val spmArea = when (points) {
            "play_prev", "play_next", "play_toggle" -> "player_control"
            "content_share" -> "toolbar"
            else -> "cell"
        }
        // A LinkedHashMap keeps keys in insertion order. Because extra is added last, its entries
        // replace derived values. For example, the play button's element_name becomes 暂停 or 播放
        // instead of destName.
        val args = LinkedHashMap<String, Any?>().apply {
            put("destId", destId)
            put("destName", destName)
            put("spm_area", spmArea)
            put("spm_points", points)
            put("element_name", destName)
            put("element_type", "button")
            // Station fields are added only when a current station resolves. A blank id adds
            // neither resourceId nor content_id.
            currentStation()?.let { station ->
                station.id?.takeIf { it.isNotBlank() }?.let {
                    put("resourceId", it)
                    put("content_id", it)
                }
                put("content_type", "RADIO_LIVE")
                put("contentShowType", "RADIO_LIVE")
                station.liveTitle?.takeIf { it.isNotBlank() }?.let {
                    put("content_name", it)
                }
            }
            putAll(extra)
        }
        // The tag is rewritten on every click, so it describes the station shown at click time.
        view.setTag(R.id.spm_business_args_tag, args)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both video surfaces are hidden, leaving only the station carousel and its controls.
        mDatabind.videoPlayer.visibility = android.view.View.GONE
        mDatabind.aliDisplayView.visibility = android.view.View.GONE

        mDatabind.ivPre.setOnClickListener { _ ->
            val destId = "radio_prev"
            val destName = "上一台"
            bindRadioClickTag(
                mDatabind.ivPre,
                destId,
                destName,
                mapOf(
                    "spm_area" to "player_control",
                    "spm_points" to "play_prev",
                    "element_name" to destName,
                    "element_type" to "button",
                ),
            )
            val ctx = requireContext()
            // The click is reported before the page moves. The result report reads
            // currentStation() again after setCurrentItem.
            QuickTrackingMediaClickReporter.reportRadioClick(ctx, destName, currentStation())
            // Moving the page fires onPageSelected, which switches the stream only while isPlaying
            // is true.
            mDatabind.banner.setCurrentItem(mDatabind.banner.currentItem - 1)
            QuickTrackingMediaClickReporter.reportRadioInteractionResult(
                ctx,
                destName,
                currentStation(),
                "success",
            )
        }

        mDatabind.ivNext.setOnClickListener { _ ->
            val destId = "radio_next"
            val destName = "下一台"
            bindRadioClickTag(
                mDatabind.ivNext,
                destId,
                destName,
                mapOf(
                    "spm_area" to "player_control",
                    "spm_points" to "play_next",
                    "element_name" to destName,
                    "element_type" to "button",
                ),
            )
            val ctx = requireContext()
            QuickTrackingMediaClickReporter.reportRadioClick(ctx, destName, currentStation())
            mDatabind.banner.setCurrentItem(mDatabind.banner.currentItem + 1)
            QuickTrackingMediaClickReporter.reportRadioInteractionResult(
                ctx,
                destName,
                currentStation(),
                "success",
            )
        }

        // The tag's element_name and element_state come from isPlaying before the toggle runs.
        // When playing, the tag holds "暂停" and state "0"; otherwise it holds "播放" and state "1".
        mDatabind.ivPlay.setOnClickListener { _ ->
            val destId = "radio_play_toggle"
            val destName = "播放暂停"
            bindRadioClickTag(
                mDatabind.ivPlay,
                destId,
                destName,
                mapOf(
                    "spm_area" to "player_control",
                    "spm_points" to "play_toggle",
                    "element_name" to if (isPlaying) "暂停" else "播放",
                    "element_type" to "button",
                    "element_state" to (if (isPlaying) "0" else "1"),
                ),
            )
            toggleRadioPlayback()
        }
    }

    override fun onStart() {
        super.onStart()
        // The action must match the one checked in playbackReceiver.
        val filter = android.content.IntentFilter("com.zenbefen.android.gstv.radio.PLAYBACK_STATE")
        // From API 33, dynamically registered receivers need an export flag. NOT_EXPORTED keeps
        // out broadcasts from other apps.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                playbackReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED,
            )
        } else {
            @Suppress("DEPRECATION")
            requireContext().registerReceiver(playbackReceiver, filter)
        }
    }

    override fun onStop() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that case is ignored.
            requireContext().unregisterReceiver(playbackReceiver)
        } catch (e: IllegalArgumentException) {
            // 未注册
        }
        super.onStop()
    }

    private fun currentStation(): TvBroadcastLiveResponse? {
        // Returns null when the adapter is missing or of another type, when the position is
        // outside 0 until itemCount, or when getRealData throws.
        val adapter = mDatabind.banner.adapter as? ImageAdapter ?: return null
        val pos = mDatabind.banner.currentItem
        if (pos < 0 || pos >= adapter.itemCount) return null
        return try {
            adapter.getRealData(pos) as? TvBroadcastLiveResponse
        } catch (_: Exception) {
            null
        }
    }

    private fun toggleRadioPlayback() {
        val ctx = requireContext()
        // This decision asks the service directly rather than isPlaying. Neither isPlaying nor the
        // icon is changed in this method.
        if (RadioPlaybackService.isServicePlaying()) {
            QuickTrackingMediaClickReporter.reportRadioClick(ctx, "暂停", currentStation())
            RadioPlaybackController.pause(ctx)
            QuickTrackingMediaClickReporter.reportRadioInteractionResult(
                ctx,
                "暂停",
                currentStation(),
                "success",
            )
            return
        }

        // With no resolvable station, nothing is reported and playback is left alone.
        val station = currentStation() ?: return
        QuickTrackingMediaClickReporter.reportRadioClick(ctx, "播放", station)
        RadioPlaybackController.resume(ctx)
        // The check is posted so it runs after resume has been handled. If the service still is
        // not playing by then, the current station's stream is started.
        view?.post {
            if (!RadioPlaybackService.isServicePlaying()) {
                RadioPlaybackController.playStream(ctx, station.liveUrl, station.liveTitle)
            }
        }
        QuickTrackingMediaClickReporter.reportRadioInteractionResult(
            ctx,
            "播放",
            station,
            "success",
        )
    }

    /**
     * 停止广播播放并同步播放按钮状态。
     */
    private fun stopRadioPlaybackAndSyncUi() {
        // Uses context rather than requireContext, so it returns quietly when detached instead of
        // throwing.
        val ctx = context ?: return
        RadioPlaybackController.stop(ctx)
        isPlaying = false
        if (isAdded) {
            mDatabind.ivPlay.setImageResource(R.drawable.icon_play_white_big)
        }
    }

    override fun createObserver() {
        // Runs for every emitted list; a null emission is ignored.
        mViewModel.tvBroadcastLiveLiveData.observe(this) {
            it?.let { list ->
                val banner = mDatabind.banner
                val firstLoad = banner !== wiredBanner
                wiredBanner = banner
                // setAdapter returns to the start position; a reload keeps the station on screen.
                if (!firstLoad) banner.setStartPosition(banner.currentItem)
                // A new adapter is installed on every emission, so the page and station data
                // always match the latest list.
                banner.setAdapter(ImageAdapter(list))
                // Listeners are added only on first load. Adding them on each reload would stack
                // listeners, and every swipe would call playStream once per listener.
                banner.takeIf { firstLoad }?.addOnPageChangeListener(object : OnPageChangeListener {

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        val adapter = mDatabind.banner.adapter as? ImageAdapter
                        // A position with no data returns without touching playback.
                        val item = adapter?.getData(position) ?: return
                        // A paused state persists across swipes: the new station shows, but its
                        // stream starts only if already playing.
                        if (isPlaying) {
                            RadioPlaybackController.playStream(
                                requireContext(),
                                item.liveUrl,
                                item.liveTitle,
                            )
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                banner.takeIf { firstLoad }?.addBannerLifecycleObserver(this@LiveSonRadioFragment)
                banner.setBannerGalleryMZ(50, 0.5f)
                // Auto-loop is off, so the selected station, and with it the stream, changes only
                // through a swipe or the prev/next buttons.
                banner.isAutoLoop(false)
                // 首次数据就绪后播放第一个电台
                list.firstOrNull()?.takeIf { firstLoad }?.let { first ->
                    isPlaying = true
                    // On first load, the first station plays and isPlaying is forced true even if
                    // playback was paused before. Reloads keep the current playback.
                    RadioPlaybackController.playStream(
                        requireContext(),
                        first.liveUrl,
                        first.liveTitle,
                    )
                    mDatabind.ivPlay.setImageResource(R.drawable.icon_pause_white_big)
                }
            }

        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    /** 重新拉取广播数据刷新 UI */
    fun reloadAfterLongBackground() {
        // The view model is used only while the fragment is attached.
        if (!isAdded) return
        mViewModel.getTvBroadcastLiveList(2)
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // Uses isRealVisible() rather than the visible argument to choose the branch.
        if (isRealVisible()) {
            quickTrackingPageSession.start()
            // Reads the service state so the icon is correct after playback changed while the
            // fragment was hidden.
            isPlaying = RadioPlaybackService.isServicePlaying()
            mDatabind.ivPlay.setImageResource(
                if (isPlaying) R.drawable.icon_pause_white_big else R.drawable.icon_play_white_big,
            )
            // The list is fetched again on each show. The observer keeps the current station
            // selected through setStartPosition.
            mViewModel.getTvBroadcastLiveList(2)
        } else {
            quickTrackingPageSession.end()
            // 承载页不可用或已离开广播子页时停止播放
            val parent = parentFragment as? LiveFragment
            // A missing, detached or hidden parent stops playback and skips the sub-page check.
            if (parent == null || !parent.isAdded || parent.isHidden) {
                stopRadioPlaybackAndSyncUi()
                return
            }
            // While the parent is still on the radio sub-page, playback continues even though this
            // fragment is not visible. Any other index stops it.
            if (parent.getCurrentLiveSubPageIndex() != LiveFragment.SUB_TAB_INDEX_RADIO) {
                stopRadioPlaybackAndSyncUi()
            }
        }
    }

    /**
     * Reports false through SpmFragmentTrackProvider; page exposure is tracked through
     * quickTrackingPageSession instead.
     */
    override fun spmFragmentTrackEnabled(): Boolean = false

    override fun onDestroy() {
        // Ends the session again at destroy, which covers a destroy that comes with no hidden
        // callback.
        quickTrackingPageSession.end()
        super.onDestroy()
    }

    /**
     * Binds each TvBroadcastLiveResponse to an icon and a title. The fragment reads the data back
     * through getData and getRealData.
     */
    class ImageAdapter(mDatas: List<TvBroadcastLiveResponse>) :
        BannerAdapter<TvBroadcastLiveResponse, ImageAdapter.BannerViewHolder>(mDatas) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_banner_image_text, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindView(
            holder: BannerViewHolder?,
            data: TvBroadcastLiveResponse?,
            position: Int,
            size: Int
        ) {
            holder?.let {
                // The ic_load drawable is set both as the placeholder and as the error image for
                // the icon.
                Glide.with(it.imageView)
                    .load(data?.iconUrl)
                    .error(R.drawable.ic_load)
                    .placeholder(R.drawable.ic_load)
                    .into(it.imageView)
                // A null title is set as empty text, so a recycled holder does not keep the
                // previous station's title.
                it.titleView.text = data?.liveTitle ?: ""
            }
        }

        inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The views are looked up once per holder and reused on every bind.
             */
            val imageView: ImageView = itemView.findViewById(R.id.iv_banner)
            val titleView: TextView = itemView.findViewById(R.id.tv_title)

        }
    }
}
