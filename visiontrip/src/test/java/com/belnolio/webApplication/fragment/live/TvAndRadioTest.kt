/*
 * Drives the 直播 tab's 电视 and 广播 pages through HomeActivity under Robolectric. liveSubTab opens
 * home on the named page, and fragment digs a page fragment out of the home fragments' child
 * managers. The TV test follows the player URL as channel cards are tapped and checks that the
 * cast button opens the search dialog on that page. The radio tests catch the RadioPlaybackService
 * intents the page starts and run the service by hand through Robolectric's service controller.
 * They then read its state broadcasts, its foreground notification and later play intents.
 */
package com.belnolio.webApplication.fragment.live

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.service.RadioPlaybackService
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.start.StartDriver.awaitOrFail
import com.belnolio.webApplication.start.StartDriver.playerUrl
import com.belnolio.webApplication.start.StartDriver.texts
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The 直播 tab's 电视 and 广播 pages. */
@RunWith(RobolectricTestRunner::class)
// A tall window: the lists below the room, player or header show all their rows (text is 41 px high without native graphics).
@Config(qualifiers = "h900dp")
class TvAndRadioTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    private fun liveSubTab(title: String): HomeActivity = StartDriver.home().also { StartDriver.liveSubTab(it, title) }

    /**
     * Page fragments sit one level down, in the child managers of the home activity's fragments.
     */
    private fun <T : Fragment> fragment(home: HomeActivity, type: Class<T>): T =
        home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).first()

    @Test
    fun theChannelCardsPlayTheChannelShowItsGuideAndOfferCasting() {
        val home = liveSubTab("电视")
        awaitOrFail { texts(home).containsAll(listOf("甘肃卫视", "甘肃经济", "纪录片", "河西走廊", "美食")) }
        assertFalse("甘肃文化影视" in texts(home))
        val tv = fragment(home, LiveSonTvFragment::class.java)
        val player = tv.requireView().findViewById<GSYBaseVideoPlayer>(R.id.video_view)
        // The first channel card plays as soon as the page shows.
        assertTrue(playerUrl(player).endsWith("/static/live/tv-ch-1/index.m3u8"))

        StartDriver.tap(home, "甘肃经济")
        // Waiting for 纪录片 to disappear shows the guide was replaced, not merely extended with the
        // new channel's programme.
        awaitOrFail { "财经" in texts(home) && "纪录片" !in texts(home) }
        assertTrue(playerUrl(player).endsWith("/static/live/tv-ch-2/index.m3u8"))
        // The URL the page would cast is the one its player is playing.
        assertEquals(playerUrl(player), tv.dlnaPlayUrl)

        // The cast button opens the device search on this page.
        StartDriver.onScreen(player.findViewById<View>(R.id.iv_dlna_cast)).performClick()
        // await gives the dialog time to attach; the assertion after it fails if it never did.
        StartDriver.await { tv.childFragmentManager.fragments.any { it is DlnaSearchDialogFragment } }
        assertTrue(tv.childFragmentManager.fragments.any { it is DlnaSearchDialogFragment })
    }

    @Test
    fun theRadioPlaysTheFirstStationInTheBackgroundAndPausesResumesAndStops() {
        val home = liveSubTab("广播")
        val app = RuntimeEnvironment.getApplication() as Application
        // peek leaves the intent queued so the next line can take it off.
        awaitOrFail { shadowOf(app).peekNextStartedService() != null }
        val play = shadowOf(app).nextStartedService
        assertEquals(RadioPlaybackService.ACTION_PLAY_STREAM, play.action)
        assertTrue(play.getStringExtra(RadioPlaybackService.EXTRA_STREAM_URL)!!.endsWith("/static/radio/news.mp3"))
        assertEquals("甘肃新闻综合广播", play.getStringExtra(RadioPlaybackService.EXTRA_TITLE))

        // Android runs the service the controller started; it plays in the foreground.
        val controller = Robolectric.buildService(RadioPlaybackService::class.java, play).create().startCommand(0, 1)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("甘肃新闻综合广播", shadowOf(notification).contentText)

        // A lambda so each call re-reads every broadcast sent so far.
        val broadcasts = { shadowOf(app).broadcastIntents.filter { it.action == RadioPlaybackService.ACTION_PLAYBACK_STATE_CHANGED } }
        // Each command announces the state it leaves (the player's own changes may follow).
        for ((action, playing) in listOf(RadioPlaybackService.ACTION_PAUSE to false, RadioPlaybackService.ACTION_RESUME to true)) {
            // The count before the command marks where this command's broadcast lands, so the
            // check reads that one and not a later one from the player.
            val before = broadcasts().size
            controller.withIntent(Intent(app, RadioPlaybackService::class.java).setAction(action)).startCommand(0, 2)
            // The default is the opposite of the expected value, so a missing extra fails the
            // check.
            assertEquals(playing, broadcasts()[before].getBooleanExtra(RadioPlaybackService.EXTRA_IS_PLAYING, !playing))
        }

        // Leaving the 广播 page stops the radio.
        StartDriver.tap(StartDriver.views<TextView>(home.window.decorView).first { it.text == "直播" && it !is RadioButton })
        awaitOrFail { shadowOf(app).peekNextStartedService()?.action == RadioPlaybackService.ACTION_STOP }
        // Delivered through the same controller so the same service instance handles the stop.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 3)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(RadioPlaybackService.isServicePlaying())
    }

    @Test
    fun thePlayButtonPlaysTheStationOnScreen() {
        val home = liveSubTab("广播")
        val app = RuntimeEnvironment.getApplication() as Application
        awaitOrFail { shadowOf(app).peekNextStartedService() != null }
        val service = Robolectric.buildService(RadioPlaybackService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The service is paused before the page's buttons are pressed.
        service.withIntent(Intent(app, RadioPlaybackService::class.java).setAction(RadioPlaybackService.ACTION_PAUSE)).startCommand(0, 2)
        val page = fragment(home, LiveSonRadioFragment::class.java).requireView()

        // Paused on the first station, play plays that station again.
        page.findViewById<View>(R.id.iv_play).performClick()
        // streamsStarted drains every queued start, so each check sees only the starts since the
        // previous one.
        assertEquals(listOf("甘肃新闻综合广播"), streamsStarted(app))
        // On the next, last station, play plays it.
        StartDriver.onScreen(page.findViewById<View>(R.id.iv_next)).performClick()
        page.findViewById<View>(R.id.iv_play).performClick()
        assertEquals(listOf("甘肃交通广播"), streamsStarted(app))
        service.destroy()
    }

    /** The titles of the streams the app started since last asked (a resume that finds nothing playing starts one). */
    private fun streamsStarted(app: Application): List<String?> {
        // Idles the main looper first so starts posted from clicks are queued before they are
        // read.
        ShadowLooper.idleMainLooper()
        // generateSequence ends at the first null, which nextStartedService returns once no
        // started intent is left.
        return generateSequence { shadowOf(app).nextStartedService }
            .filter { it.action == RadioPlaybackService.ACTION_PLAY_STREAM }
            .map { it.getStringExtra(RadioPlaybackService.EXTRA_TITLE) }.toList()
    }
}
