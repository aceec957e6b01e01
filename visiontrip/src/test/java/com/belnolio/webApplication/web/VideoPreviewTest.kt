/*
 * One test follows a picked video from the publishing screen to its portrait preview.
 * publishingWithVideo opens the ugc screen with the video already uploaded; tapping the thumbnail
 * starts the preview, which HomeFlow.open builds as ShortVideoPortActivity. The player's private
 * mUrl and the preview's dlnaPlayUrl must both be the uploaded address, not the local file.
 * Tapping the cast button must then add a DlnaSearchDialogFragment.
 */
package com.belnolio.webApplication.web

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.fragment.main.ShortVideoPortActivity
import com.belnolio.webApplication.home.HomeFlow
import com.belnolio.webApplication.start.StartDriver
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video picked on the publishing page (openNativePage {"type":"ugc"}) previews in portrait, with casting. */
@RunWith(RobolectricTestRunner::class)
class VideoPreviewTest {

    @Before
    fun newProcess() {
        StartDriver.newProcess()
        GlobalNetDataHolder.getInstance().clear()
    }

    @Test
    fun thePickedVideoPlaysInThePortraitPreviewWhichOffersCasting() {
        val (screen, ugc) = WebPage.publishingWithVideo("river.mp4", ByteArray(2048) { (it % 31).toByte() })

        // Tapping the uploaded video's thumbnail opens the preview on its address.
        val list = screen.findViewById<RecyclerView>(R.id.photo_list)
        // The photo list is filled asynchronously after the upload, so the first row may not exist
        // yet.
        StartDriver.await { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.feed_icon).performClick()
        val preview = HomeFlow.open(shadowOf(screen).nextStartedActivity, ShortVideoPortActivity::class.java)
        val player = preview.findViewById<GSYBaseVideoPlayer>(R.id.video_view)
        // mUrl is private to the player, so it is read by reflection.
        assertEquals(ugc.videoList[0], GSYBaseVideoPlayer::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player))
        // dlnaPlayUrl is the address casting would hand on, and it must match what the player
        // plays.
        assertEquals(ugc.videoList[0], preview.dlnaPlayUrl)

        StartDriver.onScreen(player.findViewById<View>(R.id.iv_dlna_cast)).performClick()
        // The search dialog is added asynchronously, so the test waits before asserting.
        StartDriver.await { preview.supportFragmentManager.fragments.any { it is DlnaSearchDialogFragment } }
        assertTrue(preview.supportFragmentManager.fragments.any { it is DlnaSearchDialogFragment })
    }

}
