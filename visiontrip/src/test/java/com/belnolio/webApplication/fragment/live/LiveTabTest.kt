package com.belnolio.webApplication.fragment.live

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.start.StartDriver.awaitOrFail
import com.belnolio.webApplication.start.StartDriver.playerUrl
import com.belnolio.webApplication.start.StartDriver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The 直播 tab: the live lists, booking, and the live room for a live and for a replay. */
@RunWith(RobolectricTestRunner::class)
// A tall window: the lists below the room, player or header show all their rows (text is 41 px high without native graphics).
@Config(qualifiers = "h900dp")
class LiveTabTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    @Test
    fun theListsShowUpcomingLiveAndReplayAndBookingAnUpcomingLiveSticks() {
        val home = StartDriver.home()
        StartDriver.signIn()
        home.findViewById<View>(R.id.rb_live_tab).performClick()
        awaitOrFail { texts(home).containsAll(listOf("直播预约", "正在直播", "新年音乐会", "冬至民俗文化节直播")) }
        val shown = texts(home)
        // Type 1 (活动直播): the slow live of type 3 is not in it.
        assertTrue(shown.toString(), "祁连山日出慢直播" !in shown && "非遗手工直播间" !in shown)

        val booking = StartDriver.views<View>(home.window.decorView).filter { it.id == R.id.tv_book }
        assertEquals(2, booking.size)
        booking[0].performClick()
        awaitOrFail { "已预约" in texts(home) }
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())

        // Coming back to the tab asks the server again: the booking is held there.
        home.findViewById<View>(R.id.rb_home).performClick()
        home.findViewById<View>(R.id.rb_live_tab).performClick()
        awaitOrFail { "已预约" in texts(home) }
        val again = home
        StartDriver.tap(again, "已预约")
        awaitOrFail { "已预约" !in texts(again) && "预约" in texts(again) }
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast())
        // Further down, the replays.
        scrollToEnd(home)
        awaitOrFail { "直播回看" in texts(home) }
    }

    @Test
    fun theLiveRoomPlaysTheStreamCountsLikesAndAReplayPlaysItsRecording() {
        val home = StartDriver.home()
        home.findViewById<View>(R.id.rb_live_tab).performClick()
        awaitOrFail { "冬至民俗文化节直播" in texts(home) }
        StartDriver.tap(home, "冬至民俗文化节直播")
        val room = Robolectric.buildActivity(LiveDetailsActivity::class.java, StartDriver.next(home)).setup().get()
        awaitOrFail { "冬至民俗文化节直播" in texts(room) && "230" in texts(room) }
        val player = room.findViewById<MyStandardGSYVideoPlayer>(R.id.videoView_land)
        assertTrue(playerUrl(player), playerUrl(player).endsWith("/static/live/lv-4001/uhd.m3u8"))
        // The text-and-picture feed of the room.
        awaitOrFail { "社火表演开始了" in texts(room) }

        StartDriver.onScreen(room.findViewById<View>(R.id.iv_like)).performClick()
        awaitOrFail { "231" in texts(room) }

        // A comment from the keyboard's send key: the server keeps it under the live.
        StartDriver.signIn()
        val input = room.findViewById<EditText>(R.id.et)
        input.setText("社火真热闹")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        awaitOrFail { input.text.isEmpty() }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        assertTrue(StartDriver.stubServer.records("comments").map { it.asJsonObject }
            .any { it["resourceId"].asString == "lv-4001" && it["contentText"].asString == "社火真热闹" })

        // The quality button steps to the next stream the camera offers.
        player.findViewById<View>(R.id.tv_live_quality).performClick()
        assertTrue(playerUrl(player), playerUrl(player).endsWith("/static/live/lv-4001/sd.m3u8"))

        // A replay from the list plays its recording.
        room.finish()
        scrollToEnd(home)
        awaitOrFail { "直播回看" in texts(home) }
        val shown = StartDriver.views<View>(home.window.decorView)
        val header = shown.indexOf(StartDriver.textView(home, "直播回看"))
        StartDriver.tap(shown.drop(header).first { it.id == R.id.iv })
        val replay = Robolectric.buildActivity(LiveDetailsActivity::class.java, StartDriver.next(home)).setup().get()
        awaitOrFail { "敦煌灯会回看" in texts(replay) }
        val replayPlayer = replay.findViewById<MyStandardGSYVideoPlayer>(R.id.videoView_land)
        assertTrue(playerUrl(replayPlayer), playerUrl(replayPlayer).endsWith("/static/live/lv-4005/replay.m3u8"))
        assertTrue(!replay.isFinishing)
    }

    /** Scrolls the live list to its last row, as a user swipes up. */
    private fun scrollToEnd(home: android.app.Activity) {
        val list = StartDriver.views<RecyclerView>(home.window.decorView).first { it.id == R.id.rv }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
    }
}
