/*
 * Limits VIP-only episodes to a free trial window on a GSY video player. bindEpisode stores the
 * episode's trial length and required member level and clears any lock. onPrepared and onProgress
 * then lock playback when the trial is used up and the current user falls short of that level.
 * Later calls reapply the lock after the player view changes, refresh the overlay text, or lift
 * the lock. Lock state lives in instance fields, while the required level also sits in a companion
 * field read by the static overlay helpers, so bindEpisode must run before the playback callbacks.
 * Every lock change is applied to videoView and also to the player from activeGsyPlayer when that
 * is a different instance.
 */
package com.belnolio.webApplication.fragment.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.webApplication.R
import com.belnolio.webApplication.dlna.activeGsyPlayer
import com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer
import com.belnolio.webApplication.fragment.user.VipProductActivity
import com.belnolio.webApplication.net.bean.QueryTvContentResponse

/**
 * 仅对 [QueryTvContentResponse.ResourceInfo.vipOnly] == 1 的剧集生效；
 * [bindEpisode] 绑定剧集时会清除试看锁。
 */
class TvVipPreviewHelper(private val videoView: MyStandardGSYVideoPlayer) {

    private var vipOnlyEpisode: Boolean = false
    private var freeWatchSec: Int = 0
    private var episodeVipMinLevel: Int = 0
    private var trialLocked: Boolean = false

    /**
     * Falls back to videoView when the active player is not a MyStandardGSYVideoPlayer, so callers
     * always get a player that has the trial-lock flag.
     */
    private fun activeMine(): MyStandardGSYVideoPlayer {
        val full = videoView.activeGsyPlayer()
        val mine = full as? MyStandardGSYVideoPlayer
        return mine ?: videoView
    }

    fun bindEpisode(info: QueryTvContentResponse.ResourceInfo) {
        vipOnlyEpisode = info.vipOnly == 1
        // Null or negative trial lengths become 0, meaning no trial: onPrepared locks such an
        // episode at once.
        freeWatchSec = (info.freeWatchTime ?: 0).coerceAtLeast(0)
        episodeVipMinLevel = (info.vipMinLevel ?: 0).coerceAtLeast(0)
        // Copied to the companion field because applyLockedUi and the purchase button read it
        // statically; the most recently bound episode wins across all helper instances.
        lastEpisodeVipMinLevelForLockedUi = episodeVipMinLevel
        trialLocked = false
        val player = activeMine()
        videoView.setVipTrialLocked(false)
        if (player != videoView) player.setVipTrialLocked(false)
        clearLockedUi(videoView)
        clearLockedUi(player)
    }

    fun onPrepared() {
        if (!vipOnlyEpisode) return
        if (userMeetsEpisodeVipRequirement()) return
        if (trialLocked) return
        // Only a zero trial locks here; positive trials are left to onProgress.
        if (freeWatchSec <= 0) {
            triggerLock()
        }
    }

    fun onProgress(currentPositionMs: Long) {
        if (!vipOnlyEpisode) return
        if (userMeetsEpisodeVipRequirement()) return
        if (trialLocked) return
        // For example, freeWatchSec 30 gives 30000 ms, so any reported position of 30000 ms or
        // later locks.
        val limitMs = freeWatchSec * 1000L
        // A zero limit is skipped here because onPrepared already locked that case.
        if (limitMs <= 0) return
        if (currentPositionMs >= limitMs) {
            triggerLock()
        }
    }

    /** 若会员已达标则解除试看锁定并恢复播放。 */
    fun onResumeAfterPossiblePurchase() {
        if (!trialLocked) return
        // The lock is lifted only when fresh user info now meets the level; otherwise the lock and
        // overlay stay as they are.
        if (userMeetsEpisodeVipRequirement()) {
            trialLocked = false
            val player = activeMine()
            videoView.setVipTrialLocked(false)
            if (player != videoView) player.setVipTrialLocked(false)
            clearLockedUi(videoView)
            clearLockedUi(player)
            videoView.onVideoResume(false)
            player.onVideoResume(false)
        }
    }

    /**
     * Re-reads the user info on each call, so suppression ends as soon as the user qualifies, even
     * before the lock flag is cleared.
     */
    fun shouldSuppressAutoResume(): Boolean = trialLocked && !userMeetsEpisodeVipRequirement()

    /** 仍为试看锁定且未达标时刷新遮罩文案。 */
    fun refreshVipPreviewOverlayIfStillLocked() {
        if (!trialLocked) return
        if (userMeetsEpisodeVipRequirement()) return
        val player = activeMine()
        updateVipPreviewOverlayCopy(videoView)
        if (player != videoView) updateVipPreviewOverlayCopy(player)
    }

    fun isTrialLocked(): Boolean = trialLocked

    /**
     * 播放器视图切换后调用，在仍为试看锁定且未达标时恢复遮罩与进度条状态。
     */
    fun syncLockedOverlayAfterPlayerViewChanged() {
        if (!trialLocked) return
        if (userMeetsEpisodeVipRequirement()) return
        val player = activeMine()
        videoView.setVipTrialLocked(true)
        if (player != videoView) player.setVipTrialLocked(true)
        // Moves the player back to the trial boundary, for example 30000 ms for a 30 s trial;
        // runCatching keeps a failed seek from skipping the pause and overlay.
        val resumeMs = freeWatchSec.coerceAtLeast(0) * 1000L
        runCatching { player.seekTo(resumeMs) }
        player.onVideoPause()
        applyLockedUi(videoView)
        applyLockedUi(player)
    }

    private fun userMeetsEpisodeVipRequirement(): Boolean {
        // Missing user info counts as not meeting the requirement.
        val u = GlobalNetDataHolder.getInstance().userInfo ?: return false
        if (u.isVip != 1) return false
        // A required level of 0 admits any VIP; otherwise, with a required level of 3, memberLevel
        // 3 or higher passes.
        if (episodeVipMinLevel <= 0) return true
        return u.memberLevel >= episodeVipMinLevel
    }

    private fun triggerLock() {
        // The early return keeps repeated progress ticks past the limit from pausing and seeking
        // again.
        if (trialLocked) return
        trialLocked = true
        val player = activeMine()
        videoView.setVipTrialLocked(true)
        if (player != videoView) player.setVipTrialLocked(true)
        player.onVideoPause()
        val resumeMs = freeWatchSec.coerceAtLeast(0) * 1000L
        runCatching { player.seekTo(resumeMs) }
        applyLockedUi(videoView)
        applyLockedUi(player)
    }

    companion object {
        /** 当前绑定剧集要求的会员等级，用于锁定遮罩文案与开通页参数。 */
        @JvmField
        var lastEpisodeVipMinLevelForLockedUi: Int = 0

        /** 是会员但等级低于当前剧集要求。 */
        private fun isVipButLevelBelowEpisodeRequirement(u: UserInfoBean?): Boolean {
            if (u == null || u.isVip != 1) return false
            val req = lastEpisodeVipMinLevelForLockedUi
            // A VIP at level 1 facing a required level of 3 gets the upgrade text; non-VIPs, or
            // any episode whose required level is 0, get the open-membership text.
            return req > 0 && u.memberLevel < req
        }

        private fun stillVipLocked(player: GSYBaseVideoPlayer): Boolean =
            (player as? MyStandardGSYVideoPlayer)?.isVipTrialLocked() == true

        private fun updateVipPreviewOverlayCopy(player: GSYBaseVideoPlayer) {
            val ctx = player.context
            val u = GlobalNetDataHolder.getInstance().userInfo
            val showUpgradeCopy = isVipButLevelBelowEpisodeRequirement(u)
            val hintText = if (showUpgradeCopy) {
                ctx.getString(R.string.tv_vip_preview_hint_upgrade, lastEpisodeVipMinLevelForLockedUi)
            } else {
                ctx.getString(R.string.tv_vip_preview_hint)
            }
            val btnText = if (showUpgradeCopy) {
                R.string.tv_vip_upgrade_member
            } else {
                R.string.tv_vip_open_member
            }
            player.findViewById<TextView>(R.id.tv_vip_preview_hint)?.text = hintText
            player.findViewById<TextView>(R.id.btn_tv_vip_open)?.setText(btnText)
        }

        private fun hideCenterPlayPause(player: GSYBaseVideoPlayer) {
            player.findViewById<View>(R.id.start)?.visibility = View.GONE
        }

        @JvmStatic
        fun applyLockedUi(player: GSYBaseVideoPlayer?) {
            if (player == null) return
            player.findViewById<View>(R.id.vip_preview_overlay)?.visibility = View.VISIBLE
            updateVipPreviewOverlayCopy(player)
            (player.findViewById<View>(R.id.progress) as? SeekBar)?.isEnabled = false
            hideCenterPlayPause(player)
            // Hides the start button again on a later UI pass, but only while the player is still
            // flagged locked, so a lock cleared in between is left alone.
            player.post {
                if (stillVipLocked(player)) hideCenterPlayPause(player)
            }
            // Reads the companion level at click time, not when the listener is set; a click does
            // nothing when the context is not an Activity.
            player.findViewById<View>(R.id.btn_tv_vip_open)?.setOnClickListener {
                val act = player.context as? Activity ?: return@setOnClickListener
                act.startActivity(
                    Intent(act, VipProductActivity::class.java)
                        .putExtra("extra_from_trial_preview", true)
                        .putExtra("extra_episode_vip_min_level", lastEpisodeVipMinLevelForLockedUi),
                )
            }
        }

        @JvmStatic
        fun clearLockedUi(player: GSYBaseVideoPlayer?) {
            if (player == null) return
            // Undoes the overlay and seek bar only; the start button's visibility and the player's
            // lock flag are left for the caller.
            player.findViewById<View>(R.id.vip_preview_overlay)?.visibility = View.GONE
            (player.findViewById<View>(R.id.progress) as? SeekBar)?.isEnabled = true
        }
    }
}
