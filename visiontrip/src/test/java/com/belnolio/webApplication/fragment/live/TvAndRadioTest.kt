package com.belnolio.webApplication.fragment.live

import android.view.View
import androidx.fragment.app.Fragment
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.start.StartDriver.await
import com.belnolio.webApplication.start.StartDriver.texts
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 直播 tab's 电视 page. */
@RunWith(RobolectricTestRunner::class)
class TvAndRadioTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    private fun liveSubTab(title: String): HomeActivity {
        val home = StartDriver.home()
        home.findViewById<View>(R.id.rb_live_tab).performClick()
        await { title in texts(home) }
        StartDriver.tap(home, title)
        return home
    }

    private fun <T : Fragment> fragment(home: HomeActivity, type: Class<T>): T =
        home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).first()

    @Test
    fun theChannelCardsPlayTheChannelShowItsGuideAndOfferCasting() {
        val home = liveSubTab("电视")
        await { texts(home).containsAll(listOf("甘肃卫视", "甘肃经济", "纪录片", "河西走廊", "美食")) }
        assertFalse("甘肃文化影视" in texts(home))
        val tv = fragment(home, LiveSonTvFragment::class.java)
        val player = tv.requireView().findViewById<GSYBaseVideoPlayer>(R.id.video_view)
        assertTrue(url(player).endsWith("/static/live/tv-ch-1/index.m3u8"))

        StartDriver.tap(home, "甘肃经济")
        await { "财经" in texts(home) && "纪录片" !in texts(home) }
        assertTrue(url(player).endsWith("/static/live/tv-ch-2/index.m3u8"))
        assertEquals(url(player), tv.dlnaPlayUrl)

        // The cast button opens the device search on this page.
        player.findViewById<View>(R.id.iv_dlna_cast).performClick()
        StartDriver.await { tv.childFragmentManager.fragments.any { it is DlnaSearchDialogFragment } }
        assertTrue(tv.childFragmentManager.fragments.any { it is DlnaSearchDialogFragment })
    }

    private fun url(player: GSYBaseVideoPlayer): String =
        GSYBaseVideoPlayer::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player) as String? ?: ""
}
