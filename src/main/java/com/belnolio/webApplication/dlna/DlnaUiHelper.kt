/*
 * Finds the GSY player instance that currently holds the controls and uses it to locate the
 * overlay anchor and to toggle the cast button. If currentPlayer throws or is not a
 * StandardGSYVideoPlayer, the receiver itself is used. Button visibility is set on both the
 * receiver and the active instance, because they can be different objects.
 */
package com.belnolio.webApplication.dlna

import android.view.View
import android.widget.FrameLayout
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.belnolio.webApplication.R

/**
 * GSY 内置控件（含 [R.id.iv_dlna_cast]、overlay 锚点）所在的播放器实例；取不到时返回自身。
 */
fun StandardGSYVideoPlayer.activeGsyPlayer(): StandardGSYVideoPlayer =
    runCatching { currentPlayer as? StandardGSYVideoPlayer }.getOrNull() ?: this

/** 当前 GSY 可见实例下的 overlay 锚点容器。 */
fun DlnaCastCoordinator.dlnaOverlayAnchor(): FrameLayout? =
    dlnaPlayerView.activeGsyPlayer()
        .findViewById<FrameLayout>(R.id.dlna_overlay_anchor)

/** 显隐单个播放器上的投屏按钮。 */
private fun applyCastButtonVisibility(visible: Boolean, player: StandardGSYVideoPlayer?) {
    player?.findViewById<View>(R.id.iv_dlna_cast)?.visibility =
        if (visible) View.VISIBLE else View.GONE
}

/**
 * 同时设置自身与当前活动播放器（若不是同一实例）上的投屏按钮显隐。
 */
fun StandardGSYVideoPlayer.applyDlnaCastButtonVisible(visible: Boolean) {
    applyCastButtonVisibility(visible, this)
    runCatching {
        val p = activeGsyPlayer()
        // The identity check skips a second update when the active player is the receiver.
        if (p !== this) applyCastButtonVisibility(visible, p)
    }
}
