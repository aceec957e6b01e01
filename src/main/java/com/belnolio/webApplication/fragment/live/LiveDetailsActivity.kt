package com.belnolio.webApplication.fragment.live

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.live.LiveContentShowType
import com.belnolio.comon.track.QuickTrackingPageMetaProvider
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.databinding.ActivityLiveDetailsBinding
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.net.bean.LiveStatusResponse
import com.belnolio.webApplication.track.QuickTrackingPageMeta
import com.belnolio.webApplication.util.NavigationUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 直播详情：extras liveId、liveState、isHistory（回放）、contentShowType、liveEntrySource。
 * 直播读取详情后播放第一个机位的拉流地址；未开播且需倒计时时先显示倒计时，结束后查询直播状态；回放播放回放地址。
 */
class LiveDetailsActivity : BaseMvvmActivity<LiveSonViewModel, ActivityLiveDetailsBinding>(),
    QuickTrackingPageMetaProvider {

    private var liveId: String? = null
    private var liveState = -1
    private var isHistory = false
    private var contentShowType: String? = null
    private var liveEntrySource = 0
    private var liveTitle = ""
    private var countDownJob: Job? = null

    override fun quickTrackingPageId(): String = QuickTrackingPageMeta.LIVE_PG

    override fun quickTrackingPageName(): String = QuickTrackingPageMeta.LIVE_PAGE_NAME

    override fun quickTrackingPageTitle(): String = QuickTrackingPageMeta.LIVE_PAGE_TITLE

    override fun quickTrackingChannelName(): String = QuickTrackingPageMeta.LIVE_CHANNEL_NAME

    override fun initView(savedInstanceState: Bundle?) {
        liveId = intent.getStringExtra("liveId")
        liveState = intent.getIntExtra("liveState", -1)
        contentShowType = intent.getStringExtra("contentShowType")
        // Callers that pass no isHistory (search results) say replay through contentShowType or a replay state.
        isHistory = intent.getBooleanExtra(
            "isHistory",
            LiveContentShowType.fromRaw(contentShowType)?.isReplay == true ||
                NavigationUtil.isLiveReplayState(liveState.toString())
        )
        liveEntrySource = intent.getIntExtra("liveEntrySource", 0)

        mDatabind.ivClose.setOnClickListener { finish() }
        mDatabind.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Runs of whitespace count as one space against the 140-character limit.
                val text = s?.toString().orEmpty().replace("\\s{2,}".toRegex(), " ")
                if (text.length > 140) {
                    ToastUtil.toast("评论字数超过限制~")
                    s?.delete(140, s.length)
                }
            }
        })

        mViewModel.clearLiveRoomSessionLiveData()
        if (isHistory) {
            mViewModel.getHisLiveDetail(liveId)
        } else {
            mViewModel.getLiveDetail(liveId)
        }
    }

    override fun createObserver() {
        mViewModel.getLiveDetailLiveData.observe(this) { showLive(it) }
        mViewModel.getHisLiveDetailLiveData.observe(this) { showLive(it) }
        mViewModel.getLiveStatusLiveData.observe(this) { status -> status?.let { showStatus(it) } }
        mViewModel.liveRoomStatsLiveData.observe(this) { stats ->
            stats ?: return@observe
            mDatabind.tvLiveLikeNum.text = stats.totalLikes.orEmpty()
            mDatabind.tvLiveLookNum.text = stats.totalPlays.orEmpty()
        }
    }

    private fun showLive(record: LiveCommonResponse.Record?) {
        if (record == null) {
            mDatabind.clEmpty.visibility = View.VISIBLE
            mDatabind.clContent.visibility = View.GONE
            return
        }
        mDatabind.clEmpty.visibility = View.GONE
        mDatabind.clContent.visibility = View.VISIBLE
        liveTitle = record.name
        mDatabind.tvTitle.text = record.name
        mDatabind.tvLogo.text = record.userName
        mDatabind.tvLiveLookNum.text = record.totalPlays.orEmpty()
        mDatabind.tvLiveLikeNum.text = record.totalLikes.orEmpty()
        GlideUtil.load(this, record.avatar, mDatabind.ivLogo)
        GlideUtil.load(this, record.displayLiveBgImg(), mDatabind.ivLiveBg)

        if (isHistory) {
            play(record.liveCameraPosition.firstOrNull()?.replayUrl?.takeIf { it.isNotBlank() } ?: record.mediaUrl)
            return
        }
        val remaining = record.remainingLiveSecond.toLongOrNull() ?: 0L
        if (record.showCountdown == 1 && remaining > 0) {
            startCountDown(remaining)
        } else {
            play(record.liveCameraPosition.firstOrNull()?.pullStreamUrl?.takeIf { it.isNotBlank() } ?: record.playUrl)
        }
    }

    private fun showStatus(status: LiveStatusResponse) {
        mDatabind.tvLiveLikeNum.text = status.totalLikes.orEmpty()
        mDatabind.tvLiveLookNum.text = status.totalPlays
        val remaining = status.remainingLiveSecond?.toLongOrNull() ?: 0L
        if (status.showCountdown == 1 && remaining > 0) {
            startCountDown(remaining)
            return
        }
        status.liveCameraPosition.firstOrNull()?.pullStreamUrl?.takeIf { it.isNotBlank() }?.let { play(it) }
    }

    private fun startCountDown(seconds: Long) {
        countDownJob?.cancel()
        showCountDown(seconds)
        countDownJob = lifecycleScope.launch {
            var left = seconds
            // Waits a second before each step, so a start of 3 shows 2, 1, 0.
            while (left > 0) {
                delay(1000)
                left--
                showCountDown(left)
            }
        }
    }

    /**
     * 显示开播倒计时（时、分、秒两位数）；到 0 时隐藏并重新查询直播状态。
     */
    fun showCountDown(seconds: Long) {
        val show = seconds > 0
        mDatabind.clTimePort.visibility = if (show) View.VISIBLE else View.GONE
        mDatabind.clTimeLand.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            mViewModel.getLiveStatus(liveId)
            return
        }
        val h = "%02d".format(seconds / 3600)
        val m = "%02d".format(seconds % 3600 / 60)
        val s = "%02d".format(seconds % 60)
        mDatabind.tvHPort.text = h
        mDatabind.tvMPort.text = m
        mDatabind.tvSPort.text = s
        mDatabind.tvHLand.text = h
        mDatabind.tvMLand.text = m
        mDatabind.tvSLand.text = s
    }

    private fun play(url: String?) {
        if (url.isNullOrBlank()) {
            mDatabind.tvLiveFinish.visibility = View.VISIBLE
            return
        }
        mDatabind.tvLiveFinish.visibility = View.GONE
        mDatabind.videoViewPort.setUp(url, !isHistory, liveTitle)
        mDatabind.videoViewPort.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        mDatabind.videoViewPort.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.videoViewPort.onVideoResume()
    }

    override fun onDestroy() {
        countDownJob?.cancel()
        mDatabind.videoViewPort.release()
        super.onDestroy()
    }
}
