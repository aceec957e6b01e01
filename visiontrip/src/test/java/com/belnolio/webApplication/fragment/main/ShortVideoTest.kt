/*
 * Tests the home tab's 短视频 feed and the short-video screens opened from a home card, under
 * Robolectric with StartDriver and HomeFlow. The feed test works on the ViewPager2's pages through
 * page: it likes the first video, opens its comments and opens the product behind the fourth. The
 * home-card tests open ShortVideoActivity from the intent home started, then
 * ShortVideoLandActivity from the video's, checking that a like carries across and can be taken
 * back. They also check that the author avatar loads as a bitmap.
 */
package com.belnolio.webApplication.fragment.main

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belnolio.webApplication.R
import com.belnolio.webApplication.home.HomeFlow
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.start.StartDriver.awaitOrFail
import com.belnolio.webApplication.start.StartDriver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home tab's 短视频 channel: the vertical feed and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    @Test
    fun theFeedShowsTheNewestFirstLikesAVideoAndShowsTheProductOfOne() {
        val home = StartDriver.home()
        // Signed in before liking, since the like is counted by the server.
        StartDriver.signIn()
        StartDriver.tap(home, "短视频")
        awaitOrFail { "甘南草原的牦牛冬季转场#甘肃#冬游" in texts(home) }
        val pager = StartDriver.views<ViewPager2>(home.window.decorView).first { it.id == R.id.view_pager_2 }

        // Like the video on screen: the server counts it and the count shows one more.
        page(pager, 0).findViewById<View>(R.id.iv_like).performClick()
        // 46 is one more than the count the video showed before the tap.
        awaitOrFail { page(pager, 0).findViewById<TextView>(R.id.tv_like).text == "46" }
        assertTrue(page(pager, 0).findViewById<View>(R.id.iv_like).isSelected)
        // Its comments: the one its count tells of.
        StartDriver.onScreen(page(pager, 0).findViewById<View>(R.id.iv_message)).performClick()
        // No dialog may be showing yet, or its list may still be loading, hence the null-safe
        // chain compared with true.
        awaitOrFail { ShadowDialog.getLatestDialog()?.window?.decorView?.let { "牦牛转场好壮观" in HomeFlow.texts(it) } == true }
        ShadowDialog.getLatestDialog().dismiss()

        // Swiping on to the Dunhuang video, which has a product: its shop bar opens the product.
        pager.setCurrentItem(3, false)
        awaitOrFail { page(pager, 3).findViewById<TextView>(R.id.tv_shop).text == "购物｜限时特惠" }
        page(pager, 3).findViewById<View>(R.id.cl_shop).performClick()
        awaitOrFail { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_desc)?.text == "敦煌夜游门票" }
        assertEquals("¥128.00", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_price).text)
    }

    @Test
    fun aHomeCardOpensTheVideoWhichLikesAndGoesLandscapeWhereTheLikeIsTakenBack() {
        val home = HomeFlow.startHome()
        StartDriver.signIn()
        val feed = HomeFlow.shownChannel(home)!!.requireView().findViewById<RecyclerView>(R.id.rv)
        // Six sub-adapters mean the home feed's sections are all in place before the card is
        // searched for.
        awaitOrFail { (feed.adapter as ConcatAdapter).adapters.size == 6 }
        HomeFlow.tapInList(feed, "雪后的扎尕那")
        // Robolectric records the started activity without running it, so HomeFlow.open builds the
        // video screen from that intent.
        val video = HomeFlow.open(shadowOf(home).nextStartedActivity, ShortVideoActivity::class.java)
        awaitOrFail { "甘肃文旅频道" in texts(video) }
        // Read from the screen so the expected counts follow whatever the server seeded.
        val likes = video.findViewById<TextView>(R.id.tv_like).text.toString().toInt()
        video.findViewById<View>(R.id.ll_like).performClick()
        awaitOrFail { video.findViewById<TextView>(R.id.tv_like).text == "${likes + 1}" }

        // Full screen: the landscape screen shows the server's counts, the like included.
        video.findViewById<View>(R.id.ll_fullscreen).performClick()
        val land = HomeFlow.open(shadowOf(video).nextStartedActivity, ShortVideoLandActivity::class.java)
        // The landscape screen reads its counts from the server, so it shows likes + 1.
        awaitOrFail { land.findViewById<TextView>(R.id.tv_like).text == "${likes + 1}" }
        assertTrue(land.findViewById<View>(R.id.iv_like).isSelected)
        // Taking the like back there.
        land.findViewById<View>(R.id.iv_like).performClick()
        // Taking the like back lowers the count to the value first read.
        awaitOrFail { land.findViewById<TextView>(R.id.tv_like).text == "$likes" }
        assertFalse(land.findViewById<View>(R.id.iv_like).isSelected)
    }

    @Test
    fun aHomeCardsVideoShowsTheAuthorsAvatarTheServerServes() {
        val home = HomeFlow.startHome()
        val feed = HomeFlow.shownChannel(home)!!.requireView().findViewById<RecyclerView>(R.id.rv)
        awaitOrFail { (feed.adapter as ConcatAdapter).adapters.size == 6 }
        HomeFlow.tapInList(feed, "雪后的扎尕那")
        val video = HomeFlow.open(shadowOf(home).nextStartedActivity, ShortVideoActivity::class.java)
        // The picture the seed names (/static/avatar/20001.png), not the app's placeholder shape.
        awaitOrFail { video.findViewById<ImageView>(R.id.iv_avatar).drawable is BitmapDrawable }
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as its first child; only laid-out
     * pages have a holder, so the !! fails for any other position.
     */
    private fun page(pager: ViewPager2, position: Int): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
}
