/*
 * Opens the default home channel and taps feed cards by title, checking each intent's target
 * activity and extras. Some targets are then built and checked for their texts. The feed is a
 * ConcatAdapter, and the test waits until it holds six section adapters before tapping anything.
 * Every tap's intent is taken off home's started-activity queue, so each check sees only that
 * tap's launch, and a tap that must open nothing can assert an empty queue. The last cards sit in
 * MainSonCard21Adapter and are reached by absolute position, counted past the sections before it.
 */
package com.belnolio.webApplication.home

import android.content.Intent
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.live.LiveDetailsActivity
import com.belnolio.webApplication.fragment.main.MediaActivity
import com.belnolio.webApplication.fragment.main.ShortVideoActivity
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.fragment.main.card.MainSonCard21Adapter
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job: a feed card opens the screen its content type names (NavigationUtil.navigateByContentType). */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {

    @Test
    fun eachContentTypeOpensItsScreen() {
        val home = HomeFlow.startHome()
        val page = HomeFlow.shownChannel(home)!!.requireView()
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        val feed = rv.adapter as ConcatAdapter
        // Before six adapters are there, some sections are not yet in the list, and their titles
        // could not be found.
        StartDriver.await { feed.adapters.size == 6 }
        fun open(title: String): Intent {
            HomeFlow.tapInList(rv, title)
            // nextStartedActivity removes the intent from the queue, so the following open() or
            // assertNull starts from an empty queue.
            return shadowOf(home).nextStartedActivity
        }
        // Asserts that the intent goes to the web container, then returns its URL extra (null if
        // there is none).
        fun web(intent: Intent) = intent.also { assertEquals(BaseMvvmFragmentActivity::class.java.name, it.component?.className) }
            .getStringExtra(WebViewFragment.BUNDLE_KEY_URL)

        // Top to bottom: the series card, then the recommended list.
        open("河西走廊").let {
            assertEquals(TvDetailsActivity::class.java.name, it.component?.className)
            assertEquals("series-0001", it.getStringExtra("resourceId"))
            val series = HomeFlow.open(it, TvDetailsActivity::class.java)
            StartDriver.awaitOrFail { StartDriver.texts(series).containsAll(listOf("河西走廊", "第1集")) }
        }
        assertEquals(Constants.CONSULT_PAGE + "?resourceId=news-0001", web(open("甘南草原秋色正浓")))
        open("雪后的扎尕那").let {
            assertEquals(ShortVideoActivity::class.java.name, it.component?.className)
            assertEquals("sv-0001", it.getStringExtra("resourceId"))
        }
        open("黄河夜游").let {
            assertEquals(LiveDetailsActivity::class.java.name, it.component?.className)
            assertEquals("live-0002", it.getStringExtra("liveId"))
            // Each default is picked to differ from the expected value: 0 against 2 here, and true
            // against false on the next line, so a missing extra fails.
            assertEquals(2, it.getIntExtra("liveState", 0))
            assertEquals(false, it.getBooleanExtra("isHistory", true))
            val room = HomeFlow.open(it, LiveDetailsActivity::class.java)
            StartDriver.awaitOrFail { StartDriver.texts(room).containsAll(listOf("黄河夜游直播", "兰州广电")) }
        }
        open("敦煌飞天舞回放").let {
            assertEquals(LiveDetailsActivity::class.java.name, it.component?.className)
            // The default of false is again the opposite of what is expected, and the 0 on the
            // next line sets an absent liveEntrySource apart from 3.
            assertEquals(true, it.getBooleanExtra("isHistory", false))
            assertEquals(3, it.getIntExtra("liveEntrySource", 0))
            val replay = HomeFlow.open(it, LiveDetailsActivity::class.java)
            StartDriver.awaitOrFail { "敦煌飞天舞回放" in StartDriver.texts(replay) }
        }
        open("甘肃文旅官网").let {
            assertEquals(Constants.HOME_EXTERNAL_LINK + "?resourceId=outlink-0001", web(it))
            assertTrue(it.getBooleanExtra(WebViewFragment.BUNDLE_KEY_NEED_CONTROL_JUMP, false))
        }
        assertEquals(Constants.HOME_SUBJECT + "?resourceId=charsubject-0001", web(open("陇上名人录")))
        HomeFlow.tapInList(rv, "花儿与少年")
        assertEquals("当前音频资源已下架,敬请期待~", ShadowToast.getTextOfLatestToast())
        // Every earlier intent has already been taken, so null here means this tap started
        // nothing.
        assertNull(shadowOf(home).nextStartedActivity)

        // Cards without content jump by their jump type: a media account's centre, a channel page.
        val cards = feed.adapters.first { it is MainSonCard21Adapter }
        // Adds up the item counts of the adapters before the card adapter, compared by identity.
        // If they hold 1, 3 and 8 items, first is 12, and card index 6 is list position 18.
        val first = feed.adapters.takeWhile { it !== cards }.sumOf { it.itemCount }
        fun tapCard(index: Int): Intent {
            // Scrolling comes first because findViewHolderForAdapterPosition returns null for a
            // row that is not laid out.
            rv.scrollToPosition(first + index)
            StartDriver.await { rv.findViewHolderForAdapterPosition(first + index) != null }
            rv.findViewHolderForAdapterPosition(first + index)!!.itemView.performClick()
            return shadowOf(home).nextStartedActivity
        }
        tapCard(6).let {
            assertEquals(MediaActivity::class.java.name, it.component?.className)
            assertEquals("20001", it.getStringExtra("mediaUserId"))
        }
        // Only the URL's end is checked; its base is the server's address, which is chosen at run
        // time.
        assertTrue(web(tapCard(7))!!.endsWith("/static/h5/channel-food.html"))
    }
}
