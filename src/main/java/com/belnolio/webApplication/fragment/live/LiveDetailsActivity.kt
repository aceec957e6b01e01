/*
 * Runs a live or replay room screen. It reads the room id and flags from the intent and asks the
 * view model for the detail; each detail answer passes through bindRecord, which fills the header
 * and then either starts a pre-start countdown or plays. A countdown coroutine ticks a shared
 * counter, shows each value and then requests the live status, and onLiveStatus either restarts
 * the countdown or plays, once. record, camera, quality and isPlay are shared by play,
 * switchQuality and the lifecycle callbacks, while the graphic list is refilled in place for the
 * adapter that holds it.
 */
package com.belnolio.webApplication.fragment.live

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.adapter.LiveGraphicAdapter
import com.belnolio.webApplication.net.bean.LiveGraphicModel
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.live.LiveContentShowType
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.databinding.ActivityLiveDetailsBinding
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.net.bean.LiveStatusResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.delay
import com.belnolio.webview.net.bean.QueryCommentResponse
import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 直播间：直播（或回放）详情、开播倒计时、拉流播放与画质切换、点赞、关注、评论。
 *
 * Extras: liveId, liveState, isHistory (replay), contentShowType (LIVE / LIVE_HIS),
 * liveEntrySource (which list opened the room).
 */
class LiveDetailsActivity : BaseMvvmActivity<LiveSonViewModel, ActivityLiveDetailsBinding>() {

    private var liveId: String? = null
    private var liveState: Int = 1
    private var isHistory = false
    private var contentShowType: String? = null
    private var liveEntrySource = 0

    private var record: LiveCommonResponse.Record? = null
    private var camera: LiveStatusResponse.LiveCameraPosition? = null
    /**
     * Starting quality for the stream URL; switchQuality steps it through the levels the camera
     * offers, and later play calls reuse it.
     */
    private var quality = LiveStreamQualityHelper.QUALITY_UHD
    private var isFollow = false
    private var countDownJob: Job? = null
    /**
     * Set once a stream URL has been handed to a player. Pause, resume and release touch the
     * player only then, and onLiveStatus checks it so the stream is not set up again.
     */
    private var isPlay = false
    private val graphics = ArrayList<LiveGraphicModel>()
    /**
     * The adapter keeps this same list, so the feed observer edits it in place instead of
     * assigning a new one.
     */
    private val graphicAdapter = LiveGraphicAdapter(graphics)

    override fun initView(savedInstanceState: Bundle?) {
        liveId = intent.getStringExtra("liveId")
        liveState = intent.getIntExtra("liveState", 1)
        isHistory = intent.getBooleanExtra("isHistory", false)
        // Without the extra, the type follows isHistory through LiveContentShowType.fromReplay.
        contentShowType = intent.getStringExtra("contentShowType")
            ?: LiveContentShowType.fromReplay(isHistory).rawValue
        liveEntrySource = intent.getIntExtra("liveEntrySource", 0)

        // The countdown and finished views start hidden; showCountDown and play later decide which
        // of them to show.
        mDatabind.clTimePort.visibility = View.GONE
        mDatabind.clTimeLand.visibility = View.GONE
        mDatabind.tvLiveFinish.visibility = View.GONE
        mDatabind.ivClose.setOnClickListener { finish() }
        mDatabind.llLiveLike.setOnClickListener { mViewModel.postAppLikes(1, liveId) }
        mDatabind.ivLike.setOnClickListener { mViewModel.postAppLikes(1, liveId) }
        mDatabind.tvCare.setOnClickListener {
            // Does nothing until a record with a userId has arrived; isFollow then picks add or
            // cancel.
            val userId = record?.userId ?: return@setOnClickListener
            if (isFollow) mViewModel.postCancelFollow(userId) else mViewModel.postAddFollow(userId)
        }
        // Comments are limited to 140 characters and sent from the keyboard's send action.
        mDatabind.et.addTextChangedListener(CommentLengthWatcher())
        // Other editor actions return false so the default handling still runs, while a send
        // returns true even when the text was empty.
        mDatabind.et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEND) return@setOnEditorActionListener false
            // The text is trimmed, so whitespace-only input counts as empty and only shows a
            // toast.
            val text = mDatabind.et.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) {
                ToastUtil.toast("请输入评论内容~")
            } else {
                mViewModel.sendComment(liveId, null, text)
            }
            true
        }
        // Both players are set up now, because which one shows is only known once the record's
        // liveType arrives.
        for (player in arrayOf(mDatabind.videoViewPort, mDatabind.videoViewLand)) {
            player.backButton.visibility = View.GONE
            // The handler receives the player whose button was pressed, and switchQuality restarts
            // that one.
            player.setLiveQualityButtonHandler { p, _ -> switchQuality(p) }
        }
        // The side pager holds the room's text-and-picture feed.
        val feed = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = graphicAdapter
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // A one-page adapter whose holder wraps the feed list; onBindViewHolder does nothing
        // because the list refreshes through graphicAdapter.
        mDatabind.vpLiveSide.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(feed) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 1
        }
        loadDetail()
    }

    private fun loadDetail() {
        if (isHistory) mViewModel.getHisLiveDetail(liveId) else mViewModel.getLiveDetail(liveId)
    }

    override fun createObserver() {
        mViewModel.getLiveDetailLiveData.observe(this) { it?.let { bindRecord(it) } }
        mViewModel.getHisLiveDetailLiveData.observe(this) { it?.let { bindRecord(it) } }
        mViewModel.getLiveStatusLiveData.observe(this) { it?.let { onLiveStatus(it) } }
        mViewModel.liveGraphicListLiveData.observe(this) { list ->
            list ?: return@observe
            graphics.clear()
            graphics.addAll(list)
            graphicAdapter.notifyDataSetChanged()
        }
        mViewModel.liveRoomStatsLiveData.observe(this) { stats ->
            stats ?: return@observe
            // A null count shows as 0; likes fill two views and plays fill two others.
            mDatabind.tvLiveLikeNum.text = stats.totalLikes ?: "0"
            mDatabind.tvLikeNum.text = stats.totalLikes ?: "0"
            mDatabind.tvLiveLookNum.text = stats.totalPlays ?: "0"
            mDatabind.tvOnlineNum.text = stats.totalPlays ?: "0"
        }
        mViewModel.postAppLikesLiveData.observe(this) {
            // A successful like refreshes the counters through the status request.
            if (it == true) mViewModel.getLiveStatus(liveId)
        }
        // Only a true answer changes the label; false or null leaves the current follow state.
        mViewModel.postAppAddFollowLiveData.observe(this) { if (it == true) showFollow(true) }
        mViewModel.postAppCancelFollowLiveData.observe(this) { if (it == true) showFollow(false) }
        mViewModel.sendCommentLiveData.observe(this) {
            // Any non-null answer counts as sent: the input is cleared and a toast is shown.
            if (it != null) {
                mDatabind.et.setText("")
                ToastUtil.toast("评论成功")
            }
        }
    }

    private fun bindRecord(bean: LiveCommonResponse.Record) {
        record = bean
        // A record without a state keeps the previous value, which at first comes from the intent.
        liveState = bean.state ?: liveState
        mDatabind.tvTitle.text = bean.name
        mDatabind.tvHistoryTitle.text = bean.name
        mDatabind.tvHistoryTitlePort.text = bean.name
        mDatabind.tvLogo.text = bean.userName
        GlideUtil.load(this, bean.avatar, mDatabind.ivAvatar)
        GlideUtil.load(this, bean.avatar, mDatabind.ivLogo)
        GlideUtil.load(this, bean.displayLiveBgImg(), mDatabind.ivLiveBg)
        showFollow(bean.isFollow)
        // Exactly one of the two players is visible, chosen by liveType; any value other than
        // portrait means landscape.
        val land = isLand()
        mDatabind.videoViewLand.visibility = if (land) View.VISIBLE else View.GONE
        mDatabind.videoViewPort.visibility = if (land) View.GONE else View.VISIBLE
        // Only the first camera position is used; with none, play falls back to the record's
        // playUrl.
        camera = bean.liveCameraPosition?.firstOrNull()
        liveId?.let { mViewModel.requestLiveTextGraphicAllList(it) }
        // Non-numeric text counts as 0 and leads straight to play. For example, "90" with
        // showCountdown 1 in a live room starts a 90-second countdown, while a replay always
        // plays.
        val remaining = bean.remainingLiveSecond.toLongOrNull() ?: 0L
        if (!isHistory && bean.showCountdown == 1 && remaining > 0) {
            // Not started yet: count down, then ask for the status until the stream is up.
            startCountDown(remaining, fromDetail = true)
        } else {
            play()
        }
    }

    private fun onLiveStatus(status: LiveStatusResponse) {
        status.state?.let { liveState = it }
        status.liveCameraPosition?.firstOrNull()?.let { camera = it }
        val remaining = status.remainingLiveSecond?.toLongOrNull() ?: 0L
        if (status.showCountdown == 1 && remaining > 0) {
            // A running countdown is left alone, so repeated status answers do not restart it.
            if (countDownJob?.isActive != true) startCountDown(remaining, fromDetail = false)
        } else if (!isPlay) {
            // isPlay keeps a later status answer from setting the stream up again.
            play()
        }
    }

    private fun startCountDown(seconds: Long, fromDetail: Boolean) {
        // Cancels any earlier countdown so only one coroutine updates the display.
        countDownJob?.cancel()
        // A mutable box that both loop functions decrement; the loop ends when it reaches 0.
        val total = Ref.LongRef().apply { element = seconds }
        // Shows the start value at once; the loop then shows each new value after its one-second
        // delay.
        showCountDown(seconds)
        countDownJob = lifecycleScope.launch {
            if (fromDetail) countDownCreateObserver(total, this@LiveDetailsActivity)
            else countDownPollNotStarted(total, this@LiveDetailsActivity)
            // Runs only after the loop finishes; a cancelled job stops inside delay and sends no
            // status request.
            mViewModel.getLiveStatus(liveId)
        }
    }

    /**
     * Shows the time left before the live starts as hours, minutes and seconds; at zero the
     * countdown block hides.
     */
    fun showCountDown(seconds: Long) {
        val visible = if (seconds > 0) View.VISIBLE else View.GONE
        val land = isLand()
        mDatabind.clTimeLand.visibility = if (land) visible else View.GONE
        mDatabind.clTimePort.visibility = if (land) View.GONE else visible
        // For 3725 seconds: 3725 / 3600 = 1, 3725 % 3600 / 60 = 2 and 3725 % 60 = 5, shown as 01,
        // 02 and 05. %02d pads but does not cut, so 100 hours shows three digits.
        val h = String.format("%02d", seconds / 3600)
        val m = String.format("%02d", seconds % 3600 / 60)
        val s = String.format("%02d", seconds % 60)
        mDatabind.tvHPort.text = h
        mDatabind.tvMPort.text = m
        mDatabind.tvSPort.text = s
        mDatabind.tvHLand.text = h
        mDatabind.tvMLand.text = m
        mDatabind.tvSLand.text = s
    }

    /**
     * Before a record arrives, liveType reads as null, which also counts as landscape.
     */
    private fun isLand(): Boolean = record?.liveType != LiveCommonResponse.Record.LIVE_TYPE_PORTRAIT

    private fun currentPlayer(): MyStandardGSYVideoPlayer =
        if (isLand()) mDatabind.videoViewLand else mDatabind.videoViewPort

    private fun play() {
        val cam = camera
        // With a camera, the helper builds the URL from the replay flag, orientation and quality;
        // without one, the record's playUrl is used, and with no record the URL is an empty
        // string.
        val url = if (cam != null) {
            LiveStreamQualityHelper.resolvePullUrl(cam, isHistory, isLand(), quality)
        } else {
            record?.playUrl.orEmpty()
        }
        if (url.isBlank()) {
            // No stream: the live has ended or has no camera yet.
            mDatabind.tvLiveFinish.visibility = View.VISIBLE
            // isPlay stays false, so a later status answer can try play again.
            return
        }
        mDatabind.tvLiveFinish.visibility = View.GONE
        val player = currentPlayer()
        player.setUp(url, false, record?.name.orEmpty())
        player.startPlayLogic()
        isPlay = true
    }

    /** Moves to the next quality level the camera offers and restarts the stream with it. */
    private fun switchQuality(player: MyStandardGSYVideoPlayer) {
        val cam = camera ?: return
        val levels = LiveStreamQualityHelper.availableQualityLevels(cam, isHistory, isLand())
        // With fewer than two levels there is nothing to cycle to, so the stream is not restarted.
        if (levels.size < 2) return
        // With levels [a, b, c]: from b the index goes 1 + 1 = 2, giving c; from c it wraps to 0,
        // giving a. A quality not in the list gives -1 + 1 = 0, the first level.
        quality = levels[(levels.indexOf(quality) + 1) % levels.size]
        player.setUp(LiveStreamQualityHelper.resolvePullUrl(cam, isHistory, isLand(), quality), false, record?.name.orEmpty())
        player.startPlayLogic()
        ToastUtil.toast(LiveStreamQualityHelper.labelForQuality(this, quality))
    }

    private fun showFollow(follow: Boolean) {
        isFollow = follow
        record?.isFollow = follow
        mDatabind.tvCare.text = if (follow) "已关注" else "关注"
    }

    override fun onPause() {
        super.onPause()
        // Only acts once a stream was started; currentPlayer is chosen by orientation, as in play.
        if (isPlay) currentPlayer().onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        if (isPlay) currentPlayer().onVideoResume()
    }

    override fun onDestroy() {
        countDownJob?.cancel()
        if (isPlay) currentPlayer().release()
        mViewModel.clearLiveRoomSessionLiveData()
        super.onDestroy()
    }
}

/**
 * Watches the comment field; only afterTextChanged acts, enforcing the 140-count limit.
 */
internal class CommentLengthWatcher : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Runs of two or more whitespace characters count as one space when checking the
        // 140-character limit.
        val text = s?.toString().orEmpty().replace("\\s{2,}".toRegex(), " ")
        // For 141 letters with no double spaces, the count is 141, so a toast shows and the cut
        // keeps the first 140. "a  b" counts as 3, because the two spaces count as one.
        if (text.length > 140) {
            ToastUtil.toast("评论字数超过限制~")
            // Trims the editable itself to its longest start that counts 140 or fewer; editing it
            // here calls afterTextChanged again.
            s?.delete((140..s.length).last { s.substring(0, it).replace("\\s{2,}".toRegex(), " ").length <= 140 }, s.length)
        }
    }
}

/**
 * Counts the shared counter down by one each second and redraws; a cancelled job stops at its
 * current delay.
 */
internal suspend fun countDownCreateObserver(
    totalSeconds: Ref.LongRef,
    activity: LiveDetailsActivity
) {
    // Waits a second before each step, so a start of 3 shows 2, 1, 0; zero or below shows nothing.
    while (totalSeconds.element > 0) {
        delay(1000)
        totalSeconds.element--
        activity.showCountDown(totalSeconds.element)
    }
}

/**
 * Runs the same loop as countDownCreateObserver; startCountDown picks this one for countdowns
 * started from a status answer.
 */
internal suspend fun countDownPollNotStarted(
    totalSeconds: Ref.LongRef,
    activity: LiveDetailsActivity
) {
    // Waits a second before each step, so a start of 3 shows 2, 1, 0; zero or below shows nothing.
    while (totalSeconds.element > 0) {
        delay(1000)
        totalSeconds.element--
        activity.showCountDown(totalSeconds.element)
    }
}

/**
 * True for comments whose commentId is empty or only whitespace.
 */
private object LiveDetailsActivityApplyLiveDesc1 : Function1<QueryCommentResponse, Boolean> {
    override fun invoke(it: QueryCommentResponse): Boolean = it.commentId.isBlank()
}

private object LiveDetailsActivityCreateObserver11 : Function1<LiveCommonResponse?, Unit> {
    override fun invoke(it: LiveCommonResponse?) {
        // A null response is skipped; records is read only when a response arrived.
        it?.let {
            it.records
        }
    }
}

private object LiveDetailsActivityCreateObserver12 : Function1<LiveCommonResponse?, Unit> {
    override fun invoke(it: LiveCommonResponse?) {
        // A null response is skipped; records is read only when a response arrived.
        it?.let {
            it.records
        }
    }
}

private class LiveDetailsActivityObserverAdapter<T>(
    function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    private val function = function
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equality follows the wrapped function, so two adapters around the same function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    /**
     * Hash follows the same function as equals, keeping the two consistent.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
