/*
 * Runs a TV live page with a video player above a horizontal channel list and a vertical program
 * list, and serves as the cast source by exposing its player, play URL and managers. Each time the
 * page becomes really visible it resumes the player and requests the channel list. The channel
 * observer fills the list and starts the first channel unless the current dlnaPlayUrl is still
 * listed, then requests that channel's programs, which a second observer shows. Adapter clicks
 * come back through onClick, keyed by "type". isPlay and isPause decide when the player is
 * released and when configuration changes reach it.
 */
package com.belnolio.webApplication.fragment.live

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.FragmentLiveSonTvBinding
import com.belnolio.webApplication.dlna.DlnaCastCoordinator
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.net.bean.TvBroadcastLiveResponse
import com.belnolio.webApplication.net.bean.TvProgramListResponse
import com.belnolio.webApplication.track.QuickTrackingFragmentPageSession
import com.belnolio.webApplication.track.QuickTrackingMediaClickReporter
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.SpmUploadUtil

class LiveSonTvFragment : BaseMvvmFragment<LiveSonViewModel, FragmentLiveSonTvBinding>(), OnClickListener,
    DlnaCastCoordinator {
    companion object {
        /**
         * Either argument may be null; both are stored under their own names as keys.
         */
        fun newInstance(destId: String?, destName: String?): LiveSonTvFragment {
            val args = Bundle()
            args.putString("destId", destId)
            args.putString("destName", destName)
            val fragment = LiveSonTvFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both lists are handed by reference to their adapters, so the observers refill them in place
     * and notify rather than assign new lists.
     */
    private var mNormalTvList                        = ArrayList<TvBroadcastLiveResponse>()
    private var mTelevisionProgramList               = ArrayList<TvProgramListResponse>()
    /**
     * Started whenever the page turns visible and ended when it is hidden or its view is
     * destroyed.
     */
    private val quickTrackingPageSession = QuickTrackingFragmentPageSession(
        pageId = "tv_live_pg",
        pageName = "电视直播页",
        pageTitle = "电视直播",
        channelName = "电视直播",
    )

    override fun initView(savedInstanceState: Bundle?) {
        // orientationUtils is lateinit and must be created here, since onDestroy and
        // onConfigurationChanged use it.
        orientationUtils = OrientationUtils(activity, mDatabind.videoView)

        //初始禁止掉转动,下面的可打开旋转
        orientationUtils.setEnable(false)

        mDatabind.videoView.setShowFullAnimation(false)
        mDatabind.videoView.setRotateViewAuto(false)
        mDatabind.videoView.setLockLand(false)
        mDatabind.videoView.setNeedLockFull(true)

        // Rotation and fullscreen are enabled only once a stream is prepared; isPlay is set here
        // and nowhere reset, so it means "something has played".
        mDatabind.videoView.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, objects)
                //开始播放了才能旋转和全屏
                orientationUtils.isEnable = true
                isPlay = true
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, objects)
                //退出全屏时，将显示的配置切换成竖屏
                orientationUtils.backToProtVideo()
            }
        })
        // While the screen is locked, rotation is turned off so the video stays put.
        mDatabind.videoView.setLockClickListener { view, lock ->
            orientationUtils.isEnable = !lock
        }

        /*
         * 全屏
         */
        mDatabind.videoView.fullscreenButton
            .setTag(
                R.id.spm_business_args_tag, mapOf(
                    "destId" to "tv_live_fullscreen",
                    "destName" to "电视直播全屏",
                    "spm_area" to "player",
                    "spm_points" to "play_fullscreen",
                    "element_name" to "电视直播全屏",
                    "element_type" to "button"
                )
            )
        // Rotates to landscape first, then opens the player's window fullscreen with the action
        // bar and status bar hidden.
        mDatabind.videoView.fullscreenButton.setOnClickListener {
            //直接横屏
            orientationUtils.resolveByClick()

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mDatabind.videoView.startWindowFullscreen(context, true, true)
        }
        // With no URL yet, a toast is shown; otherwise the search dialog opens in
        // childFragmentManager, the same manager exposed as dlnaFragmentManager.
        mDatabind.videoView.setDlnaCastButtonHandler { host ->
            if (dlnaPlayUrl.isBlank()) {
                ToastUtil.error(getString(R.string.dlna_toast_no_url))
                return@setDlnaCastButtonHandler
            }
            DlnaSearchDialogFragment.show(childFragmentManager)
        }
        mDatabind.videoView.backButton.visibility = View.GONE

        mDatabind.rvV.apply { 
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = TvFirstSonAdapter(mNormalTvList, this@LiveSonTvFragment)
            setHasFixedSize(true)
            visibility = View.VISIBLE
        }

        mDatabind.rvH.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = TvSecondAdapter(mTelevisionProgramList, this@LiveSonTvFragment)
            setHasFixedSize(true)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Example: list [A, B, C] with dlnaPlayUrl equal to B's URL selects index 1 without
        // restarting; with a blank or unknown URL, A plays, index 0 is selected and A's programs
        // are requested.
        mViewModel.tvBroadcastLiveLiveData.observe(this) {
            it?.apply {
                mNormalTvList.clear()
                mNormalTvList.addAll(it)
                mDatabind.rvV.adapter?.notifyDataSetChanged()
                // No channel to play
                if (it.isEmpty()) return@apply
                // Keep the channel that is already playing
                val current = it.indexOfFirst { c -> c.liveUrl == dlnaPlayUrl }
                // On this path the program list is not requested again.
                if (dlnaPlayUrl.isNotBlank() && current >= 0) {
                    (mDatabind.rvV.adapter as TvFirstSonAdapter).setSelectedPosition(current)
                    return@apply
                }
                val tv = it[0]
                dlnaPlayUrl = tv.liveUrl
                // Here the player gets false and an empty title, while a channel click passes true
                // and the channel title.
                mDatabind.videoView.setUp(tv.liveUrl, false, "")
                mDatabind.videoView.startPlayLogic()
                (mDatabind.rvV.adapter as TvFirstSonAdapter).setSelectedPosition(0)
                mViewModel.getTvProgramList(it[0].id)
            }
        }

        // Replaces the program list with each new result for the chosen channel.
        mViewModel.tvProgramListLiveData.observe(this) {
            it?.apply {
                mTelevisionProgramList.clear()
                mTelevisionProgramList.addAll(it)
                mDatabind.rvH.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

    }

    /**
     * type must arrive as an Int; a value such as "1" matches neither branch and the click does
     * nothing here.
     */
    override fun onClick(v: View, bizParams: Map<String, Any>) {
        super.onClick(v, bizParams)
        val type = bizParams["type"]
        if (type == 1) {
            // The cast throws if "data" is not this type, so adapters must send a
            // TvBroadcastLiveResponse with type 1.
            val data = bizParams["data"] as TvBroadcastLiveResponse
            // Tracking args set on the clicked view take precedence over this default map.
            val clickSpmParams = v.getTag(R.id.spm_business_args_tag) ?: mapOf(
                "destId" to "tv_live_channel_switch",
                "destName" to "切换频道",
                "spm_area" to "player_control",
                "spm_points" to "play_channel_switch",
                "element_name" to "切换频道",
                "element_type" to "cell",
                "resourceId" to data.id,
                "contentShowType" to "TV_LIVE",
                "content_id" to data.id,
                "content_type" to "TV_LIVE",
                "content_name" to data.liveTitle
            )
            SpmUploadUtil.getInstance().setClickEvent(SpmPositionBean(), "切换频道", clickSpmParams)
            context?.let {
                QuickTrackingMediaClickReporter.reportTvLiveClick(it, "切换频道", data)
            }
            // Set before playback starts so that a cast started now uses the new channel.
            dlnaPlayUrl = data.liveUrl
            mDatabind.videoView.apply {
                setUp(data.liveUrl, true, data.liveTitle)
                startPlayLogic()
            }

            // The result arrives through the tvProgramListLiveData observer.
            mViewModel.getTvProgramList(data.id)
            context?.let {
                QuickTrackingMediaClickReporter.reportTvLiveInteractionResult(
                    it,
                    "切换频道",
                    data,
                    "success"
                )
            }
        } else if (type == 2) {
            // Type 2 carries an episode and navigates by its content show type and resource id.
            val data = bizParams["data"] as TvProgramListResponse.Episode
            context?.let {
                NavigationUtil.navigateByContentType(it, data.contentShowType, data.resourceId)
            }
        }
    }


    /**
     * Skips the request when the fragment is not attached.
     */
    fun reloadAfterLongBackground() {
        if (isAdded) mViewModel.getTvBroadcastLiveList(1)
    }

    /**
     * isRealVisible decides the branch, not the visible argument.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (isRealVisible()) {
            quickTrackingPageSession.start()
            mDatabind.videoView.currentPlayer.onVideoResume(false)
            isPause = false

            // Runs on every return to the page; because dlnaPlayUrl still matches, the observer
            // keeps the playing channel instead of restarting at index 0.
            mViewModel.getTvBroadcastLiveList(1)
        } else {
            quickTrackingPageSession.end()
            mDatabind.videoView.currentPlayer.onVideoPause()
            isPause = true
        }
    }

    override fun onDestroyView() {
        // Ends the session before the view is gone, covering a teardown that arrives without a
        // hidden callback.
        quickTrackingPageSession.end()
        super.onDestroyView()
    }

    /**
     * isPause mirrors the last visibility change and blocks configuration forwarding while hidden.
     */
    private var isPlay = false
    private var isPause = false
    private lateinit var orientationUtils: OrientationUtils

    override fun onDestroy() {
        // Releases the player only if a stream was prepared at least once.
        if (isPlay) mDatabind.videoView.currentPlayer.release()
        orientationUtils.releaseListener()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides both lists so the player fills the screen; any other orientation shows
        // them again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 全屏
            // 隐藏视频列表
            mDatabind.rvV.visibility = View.GONE
            mDatabind.rvH.visibility = View.GONE
        } else {
            // 不是全屏
            // 显示视频列表
            mDatabind.rvV.visibility = View.VISIBLE
            mDatabind.rvH.visibility = View.VISIBLE
        }
        // The change reaches the player only while a stream has played and the page is not paused.
        if (isPlay && !isPause) {
            mDatabind.videoView.onConfigurationChanged(activity, newConfig, orientationUtils, true, true)
        }
    }

    /**
     * Empty until a channel starts; the cast button and the channel observer both read it.
     */
    override var dlnaPlayUrl: String = ""

    /**
     * Each getter reads the binding or the fragment on every call rather than storing a copy.
     */
    override val dlnaPlayerView: StandardGSYVideoPlayer get() = mDatabind.videoView

    override val dlnaFragmentManager: FragmentManager get() = childFragmentManager

    override val dlnaLifecycleOwner: LifecycleOwner get() = this
}
