/*
 * Robolectric tests drive the TV details screens through StartDriver. Each test reaches a series'
 * details screen with the series helper, then taps, clicks and types. It waits with awaitOrFail
 * until the screen or the stub server's records show the expected state. Screens started by a tap
 * are built with Robolectric from the intent that StartDriver.next returns. The series helper
 * keeps the home activity in a field, so a test can open the guide's card again after the details
 * screen closes. Player checks read the stream through playerUrl, and the member trial is driven
 * by calling the player's own progress listener, which is fetched by reflection.
 */
package com.belnolio.webApplication.fragment.main

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer
import com.belnolio.webApplication.fragment.user.VipProductActivity
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.start.StartDriver.awaitOrFail
import com.belnolio.webApplication.start.StartDriver.playerUrl
import com.belnolio.webApplication.start.StartDriver.texts
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A series opened from the TV guide of the 直播 tab, and a programme opened from its guess-you-like. */
@RunWith(RobolectricTestRunner::class)
class TvDetailsTest {

    /**
     * Runs before each test, so every test begins with StartDriver.newProcess(). The like counts
     * that tests wait for at their start (10, 20) are the seeded ones, even though the first test
     * also likes the same episode.
     */
    @Before
    fun newProcess() = StartDriver.newProcess()

    /**
     * Set by series() and read again by anEpisodesLikeIsKeptWhenTheSeriesIsOpenedAgain to tap the
     * guide a second time. Being lateinit, reading it before series() runs throws.
     */
    private lateinit var home: HomeActivity

    /** Home, signed in, the 直播 tab's 电视 page, then the guide's series card. */
    private fun series(title: String): TvDetailsActivity {
        // The screens must be reached in order: home, then sign-in, then the 直播 tab's 电视 page, and
        // only then the card.
        home = StartDriver.home()
        StartDriver.signIn()
        StartDriver.liveSubTab(home, "电视")
        // The guide's cards load after the page shows, so the title is awaited before it is
        // tapped.
        awaitOrFail { title in texts(home) }
        StartDriver.tap(home, title)
        // setup() takes the activity through create, start and resume with the intent the tap
        // started, as Android would.
        return Robolectric.buildActivity(TvDetailsActivity::class.java, StartDriver.next(home)).setup().get()
    }

    @Test
    fun aSeriesPlaysItsEpisodesLikesAndAVipEpisodePastItsFreeMinutesLeadsToTheVipPage() {
        val details = series("河西走廊")
        // The series title, the first and last episode labels and the other cards must all be on
        // screen before the player is checked.
        awaitOrFail { texts(details).containsAll(listOf("河西走廊", "第1集", "第4集", "丝路寻味", "敦煌")) }
        val player = details.findViewById<MyStandardGSYVideoPlayer>(R.id.videoView)
        // The first episode plays on open. The URL is passed as the message, so a failure shows
        // which stream was loaded instead.
        assertTrue(playerUrl(player), playerUrl(player).endsWith("/static/video/tv-3001-1.m3u8"))

        // The player's cast button opens the device search for the episode playing.
        StartDriver.onScreen(player.findViewById<View>(R.id.iv_dlna_cast)).performClick()
        // The search dialog is added through the fragment manager after the click, so it is
        // awaited rather than checked at once.
        awaitOrFail { details.supportFragmentManager.fragments.any { it is DlnaSearchDialogFragment } }
        // What is cast is the player's current URL, here the first episode's stream.
        assertEquals(playerUrl(player), details.dlnaPlayUrl)
        (details.supportFragmentManager.fragments.first { it is DlnaSearchDialogFragment } as DlnaSearchDialogFragment).dismiss()

        // Liking the episode: the server counts it.
        val likes = details.findViewById<TextView>(R.id.tv_like).text.toString().toInt()
        details.findViewById<View>(R.id.ll_like).performClick()
        awaitOrFail { details.findViewById<TextView>(R.id.tv_like).text == "${likes + 1}" }

        // Episode 3 is for members: two free minutes, then the trial locks and offers the VIP page.
        StartDriver.tap(details, "第3集")
        // Checked without waiting: the tap switches the player's stream to episode 3 at once.
        assertTrue(playerUrl(player), playerUrl(player).endsWith("/static/video/tv-3001-3.m3u8"))
        // The arguments are progress, secondary progress, current position and duration in
        // milliseconds. 121_000 ms is one second past two minutes (120_000 ms) of a 2_700_000 ms
        // (45 minute) episode, just past the free part.
        progress(player).onProgress(0, 0, 121_000, 2_700_000)
        // The lock overlay shows within the same call, with no wait.
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.vip_preview_overlay).visibility)
        player.findViewById<View>(R.id.btn_tv_vip_open).performClick()
        // The VIP button starts an activity rather than a dialog, so the started intent names the
        // VIP product screen.
        assertEquals(VipProductActivity::class.java.name, shadowOf(details).nextStartedActivity.component?.className)
    }

    @Test
    fun anEpisodesLikeIsKeptWhenTheSeriesIsOpenedAgain() {
        val details = series("河西走廊")
        // The seeded count for episode 1 is 10, and the like raises it to 11.
        awaitOrFail { details.findViewById<TextView>(R.id.tv_like).text == "10" }
        details.findViewById<View>(R.id.ll_like).performClick()
        awaitOrFail { details.findViewById<TextView>(R.id.tv_like).text == "11" }
        // The details screen closes, but home stays in the field and its guide still shows the
        // card.
        details.finish()

        // Opened again from the guide, the episode shows the server's count and the user's like; a tap takes it back.
        StartDriver.tap(home, "河西走廊")
        // A new details activity is built from the second tap's intent, so nothing carries over in
        // memory from the first screen.
        val again = Robolectric.buildActivity(TvDetailsActivity::class.java, StartDriver.next(home)).setup().get()
        awaitOrFail { again.findViewById<TextView>(R.id.tv_like).text == "11" }
        // The heart's selected state comes from the server's record of this user's like, not from
        // the count.
        assertTrue(again.findViewById<View>(R.id.iv_like).isSelected)
        again.findViewById<View>(R.id.ll_like).performClick()
        // A second tap unlikes: 11 goes back to 10.
        awaitOrFail { again.findViewById<TextView>(R.id.tv_like).text == "10" }
    }

    @Test
    fun theCommentsTabListsTheEpisodesCommentsAndSendsOne() {
        val details = series("河西走廊")
        awaitOrFail { "第1集" in texts(details) }
        StartDriver.tap(details, "评论")
        // After tapping 评论, the comments page is index 1 of the activity's page list. The cast
        // fails if that order changes.
        val comments = details.mFragments[1] as TvMessageFragment
        val input = comments.requireView().findViewById<EditText>(R.id.et)
        // The nanoTime suffix makes the text unique, so an equal comment already in the list
        // cannot satisfy the wait.
        val text = "第一集拍得真美 ${System.nanoTime()}"
        input.setText(text)
        // IME_ACTION_SEND calls the field's editor-action listener as the keyboard's send key
        // does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The server keeps the comment; the list, asked again, shows it.
        awaitOrFail { text in texts(details) }
        // The toast and the emptied field show that the send succeeded on the client side, not
        // only on the server.
        assertEquals("评论成功~", ShadowToast.getTextOfLatestToast())
        assertEquals("", input.text.toString())
    }

    @Test
    fun aGuessYouLikeCardOpensThatProgrammeWithItsEpisodes() {
        val details = series("河西走廊")
        awaitOrFail { "丝路寻味" in texts(details) }
        StartDriver.tap(details, "丝路寻味")
        // The programme screen is a different activity, TvSingleDetailsActivity, started from the
        // details screen's intent.
        val single = Robolectric.buildActivity(TvSingleDetailsActivity::class.java, StartDriver.next(details)).setup().get()
        awaitOrFail { texts(single).containsAll(listOf("丝路寻味", "第3集", "河西走廊")) }
        val player = single.findViewById<MyStandardGSYVideoPlayer>(R.id.videoView)
        // It starts on the programme's own first episode (tv-3002-1), not on the series it was
        // opened from.
        assertTrue(playerUrl(player), playerUrl(player).endsWith("/static/video/tv-3002-1.m3u8"))

        // Its 评论 tab sends a comment on the programme, which the list shows.
        StartDriver.tap(single, "评论")
        // As on the series screen, the comments page sits at index 1 of the page list.
        val input = (single.mFragments[1] as TvSingleMessageFragment).requireView().findViewById<EditText>(R.id.et)
        input.setText("丝路美食看饿了")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        awaitOrFail { "丝路美食看饿了" in texts(single) }

        // 回复 under it answers that comment; the comment sent after the reply is a top one again.
        val row = StartDriver.textView(single, "丝路美食看饿了").parent as View
        StartDriver.tap(row.findViewById<View>(R.id.tv_answer))
        input.setText("同感")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The server's stored comments are ordered by arrival, so the last record is the one just
        // sent.
        awaitOrFail { StartDriver.stubServer.records("comments").last().asJsonObject["contentText"].asString == "同感" }
        input.setText("第4集什么时候播")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        awaitOrFail { StartDriver.stubServer.records("comments").last().asJsonObject["contentText"].asString == "第4集什么时候播" }
        val comments = StartDriver.stubServer.records("comments")
        // comments is a JSON array (size() rather than size), so the reply is the second-to-last
        // record.
        assertEquals("同感", comments[comments.size() - 2].asJsonObject["contentText"].asString)
        // A reply carries the id of the comment it answers.
        assertTrue(comments[comments.size() - 2].asJsonObject["parentCommentId"].asString.isNotEmpty())
        // The next send goes out with an empty parent id, so reply mode ends after one comment.
        assertEquals("", comments.last().asJsonObject["parentCommentId"].asString)
    }

    @Test
    fun aProgrammesLikeAndCollectShowOnItsScreen() {
        val details = series("河西走廊")
        awaitOrFail { "丝路寻味" in texts(details) }
        StartDriver.tap(details, "丝路寻味")
        val single = Robolectric.buildActivity(TvSingleDetailsActivity::class.java, StartDriver.next(details)).setup().get()
        // The seeded counts are 10 likes and 20 collections. Both must show before either is
        // clicked.
        awaitOrFail { single.findViewById<TextView>(R.id.tv_like).text == "10" && single.findViewById<TextView>(R.id.tv_collection).text == "20" }

        // Like and collect each raise their own count by one and select their own icon. Neither
        // changes the other.
        single.findViewById<View>(R.id.ll_like).performClick()
        awaitOrFail { single.findViewById<TextView>(R.id.tv_like).text == "11" }
        assertTrue(single.findViewById<View>(R.id.iv_like).isSelected)
        single.findViewById<View>(R.id.ll_collection).performClick()
        awaitOrFail { single.findViewById<TextView>(R.id.tv_collection).text == "21" }
        assertTrue(single.findViewById<View>(R.id.iv_collection).isSelected)
    }

    /** What the player reports its position to. */
    private fun progress(player: GSYBaseVideoPlayer): GSYVideoProgressListener =
        GSYBaseVideoPlayer::class.java.getDeclaredField("mGSYVideoProgressListener").apply { isAccessible = true }
            .get(player) as GSYVideoProgressListener
}
