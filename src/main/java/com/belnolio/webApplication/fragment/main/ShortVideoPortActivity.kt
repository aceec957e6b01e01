/*
 * Plays one video, taken from the intent extra "videoUrl", in a portrait player, with a manual
 * fullscreen button, orientation control and DLNA casting. createObserver sets up the player and
 * stores the URL in playUrl. The cast properties and the cast button both read playUrl, and
 * createObserver then starts playback. Orientation control stays off until the player reports it
 * is prepared. The isPlay and isPause flags, updated by the callbacks and lifecycle methods,
 * decide when a rotation should switch to fullscreen and whether the player is released. Clickable
 * views carry tracking arguments in a view tag.
 */
package com.belnolio.webApplication.fragment.main

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityShortVideoPortBinding
import com.belnolio.webApplication.dlna.DlnaCastCoordinator
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.xuexiang.xui.utils.StatusBarUtils

class ShortVideoPortActivity :
    BaseMvvmActivity<ShortVideoViewModel, ActivityShortVideoPortBinding>(),
    DlnaCastCoordinator,
    SpmPageTrackProvider {

    /**
     * Set in onPause and cleared in onResume, so a rotation while paused does not switch to
     * fullscreen.
     */
    private var isPause = false
    /**
     * Becomes true only in onPrepared and is never reset.
     */
    private var isPlay = false

    /**
     * 播放器方向控制
     */
    private lateinit var orientationUtils: OrientationUtils

    private var playUrl: String = ""

    /**
     * Stores tracking arguments on the view under spm_business_args_tag. destId picks the area and
     * points: "short_video_port_back" gives nav/back, and any unlisted id falls to
     * player_control/content_open. Entries in extra are put last, so they override keys with the
     * same name.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any> = emptyMap()
    ) {
        val (spmArea, spmPoints) = when (destId) {
            "short_video_port_back" -> "nav" to "back"
            "short_video_port_fullscreen" -> "player" to "play_fullscreen"
            else -> "player_control" to "content_open"
        }
        view.setTag(
            R.id.spm_business_args_tag,
            buildMap<String, Any> {
                put("destId", destId)
                put("destName", destName)
                put("spm_area", spmArea)
                put("spm_points", spmPoints)
                put("element_name", destName)
                put("element_type", "button")
                // Reads the extra on every call, and a missing extra becomes an empty string.
                put("videoUrl", intent.getStringExtra("videoUrl") ?: "")
                putAll(extra)
            }
        )
    }

    /**
     * A blank URL is reported as null, so casting has no URL to use.
     */
    override val dlnaPlayUrl: String? get() = playUrl.takeIf { it.isNotBlank() }

    override val dlnaPlayerView: StandardGSYVideoPlayer get() = mDatabind.videoView

    override val dlnaFragmentManager: FragmentManager get() = supportFragmentManager

    override val dlnaLifecycleOwner: LifecycleOwner get() = this

    override fun initView(savedInstanceState: Bundle?) {
        bindClickBizTag(mDatabind.ivBack, "short_video_port_back", "短视频竖屏返回")
        mDatabind.ivBack.setOnClickListener { finish() }
    }

    override fun createObserver() {
        StatusBarUtils.setStatusBarLightMode(this)
        // Rotation sensing starts disabled and is enabled only once playback is prepared.
        orientationUtils = OrientationUtils(this, mDatabind.videoView)
        //是否可以滑动调整
        orientationUtils.isEnable = false

        // A missing extra gives "", which the cast handler below rejects with a toast.
        val url = intent.getStringExtra("videoUrl") ?: ""
        playUrl = url
        mDatabind.videoView.setShowFullAnimation(false)
        mDatabind.videoView.setRotateViewAuto(false)
        mDatabind.videoView.setLockLand(false)
        mDatabind.videoView.setNeedLockFull(true)
        mDatabind.videoView.backButton.visibility = View.GONE
        mDatabind.videoView.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any) {
                super.onPrepared(url, objects)
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true)
                // Gates both fullscreen on rotation and release in onDestroy.
                isPlay = true
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                super.onQuitFullscreen(url, objects)
                // Returns the screen to portrait after fullscreen ends.
                orientationUtils.backToProtVideo()
            }
        })
        // While the player is locked, orientation changes are ignored.
        mDatabind.videoView.setLockClickListener { _, lock ->
            //配合下方的onConfigurationChanged
            orientationUtils.isEnable = !lock
        }

        //点击全屏
        bindClickBizTag(mDatabind.videoView.fullscreenButton, "short_video_port_fullscreen", "全屏观看")
        // Replaces the default fullscreen click: rotate first, then open the fullscreen window.
        mDatabind.videoView.fullscreenButton.setOnClickListener {
            //直接横屏
            orientationUtils.resolveByClick()
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mDatabind.videoView.startWindowFullscreen(this, true, true)
        }
        // Checked on each click because playUrl may be blank.
        mDatabind.videoView.setDlnaCastButtonHandler { _ ->
            if (playUrl.isBlank()) {
                ToastUtil.error(getString(R.string.dlna_toast_no_url))
                return@setDlnaCastButtonHandler
            }
            DlnaSearchDialogFragment.show(supportFragmentManager)
        }

        // In GSY's setUp, the false turns off caching while playing and the last argument is an
        // empty title.
        mDatabind.videoView.setUp(url, false, "")
        mDatabind.videoView.startPlayLogic()
    }

    /**
     * Only non-blank extras are added, so if both are missing the map is empty.
     */
    override fun spmPageArgsForTrack(): Any? = buildMap {
        intent.getStringExtra("resourceId")?.takeIf { it.isNotBlank() }?.let { put("resourceId", it) }
        intent.getStringExtra("contentShowType")?.takeIf { it.isNotBlank() }?.let {
            put("contentShowType", it)
        }
    }

    /**
     * The player pauses before the activity pauses, and the flag is set afterward.
     */
    override fun onPause() {
        // 播放器onPause
        mDatabind.videoView.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release is skipped if the player never reached onPrepared.
        if (isPlay) {
            mDatabind.videoView.currentPlayer.release()
        }
        orientationUtils.releaseListener()
    }

    override fun onResume() {
        // Resumes the current player, which may be the fullscreen one, before the activity
        // resumes.
        mDatabind.videoView.currentPlayer.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation switches to fullscreen only while playing and not paused.
        if (isPlay && !isPause) {
            //如果旋转了就全屏
            mDatabind.videoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    override fun spmPageNameForTrack(): String = "content_short"

    override fun needTranslucentStatusBar(): Boolean = true

}
