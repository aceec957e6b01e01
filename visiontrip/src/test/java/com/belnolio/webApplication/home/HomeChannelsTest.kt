/*
 * Two tests check the home tab through HomeFlow. The first opens each channel title in turn and
 * checks the page class each one shows. It also checks the URL arguments of the web pages and that
 * unsubscribed channels get no title. The second measures the window rectangles of five titles,
 * the first two list rows and the series card. It checks that each lies inside the window and that
 * no two overlap.
 */
package com.belnolio.webApplication.home

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.Constants
import com.belnolio.webApplication.R
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.fragment.main.MainShortVideoFragment
import com.belnolio.webApplication.fragment.main.MainSonFragmentNew
import com.belnolio.webApplication.fragment.main.MainSonMediaFragment
import com.belnolio.webApplication.fragment.main.MainSonTimeLineFragment
import com.belnolio.webview.ui.PaddingToWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the home tab's channels come from the server, and each channel type shows its page. */
@RunWith(RobolectricTestRunner::class)
class HomeChannelsTest {

    @Test
    fun eachChannelTypeShowsItsPage() {
        val home = HomeFlow.startHome()
        // The default channel's page, before any tap, is a MainSonFragmentNew.
        assertTrue(HomeFlow.shownChannel(home) is MainSonFragmentNew)
        // linkedMapOf keeps insertion order, so titles are tapped left to right and 随手拍, the last,
        // is the page shown afterwards.
        val pages = linkedMapOf(
            "短视频" to MainShortVideoFragment::class, "24小时" to MainSonTimeLineFragment::class,
            "旅游" to MainSonFragmentNew::class, "融媒号" to MainSonMediaFragment::class,
            "文旅H5" to PaddingToWebViewFragment::class, "随手拍" to PaddingToWebViewFragment::class,
        )
        for ((name, type) in pages) {
            val page = HomeFlow.openChannel(home, name)
            // isInstance is used because 文旅H5 and 随手拍 share one page class, so the map's values
            // need not be distinct.
            assertTrue("$name shows ${page::class}", type.isInstance(page))
        }
        // The H5 channel (type 4) loads its last content value; the UGC list (type 7) names its channel.
        assertEquals(Constants.HOME_UGC_LIST + "?naviType=1&navigationCode=ugc",
            HomeFlow.shownChannel(home)!!.requireArguments().getString("bundle_key_url"))
        // 随手拍 is now the shown page, so the 文旅H5 page is searched among all the pager's child
        // fragments.
        val h5 = HomeFlow.mainFragment(home).childFragmentManager.fragments.filterIsInstance<PaddingToWebViewFragment>()
        assertTrue(h5.any { it.requireArguments().getString("bundle_key_url")!!.endsWith("/static/h5/culture.html") })
        // An unsubscribed channel has no tab.
        assertTrue(HomeFlow.texts(home.window.decorView).none { it == "电视" || it == "美食" })
    }

    @Test
    fun theChannelTitlesAndFirstCardsLieInTheWindowApart() {
        val home = HomeFlow.startHome()
        val rv = HomeFlow.shownChannel(home)!!.requireView().findViewById<RecyclerView>(R.id.rv)
        // At least three rows must be laid out before rows 0 and 1 and the card are measured.
        StartDriver.await { rv.childCount >= 3 }
        val indicator = HomeFlow.mainFragment(home).requireView().findViewById<View>(R.id.magic_indicator)
        val titles = listOf("推荐", "短视频", "24小时", "旅游", "融媒号")
            .map { name -> HomeFlow.find(indicator) { it is TextView && it.text.toString() == name }!! }
        // The first card below the banner, the series card: its picture and its title, once its play icon has loaded.
        val play = HomeFlow.find(rv) { it.id == R.id.ivVideo } as ImageView
        // Positions are taken only after the icon's drawable has arrived and no layout is pending,
        // since either could still move the card.
        StartDriver.await { play.drawable != null && !play.isLayoutRequested }
        val card = listOf(HomeFlow.find(rv) { it.id == R.id.iv_cover }!!, HomeFlow.find(rv) { it is TextView && it.text.toString() == "河西走廊" }!!)
        // Each view becomes its window rectangle: its window position plus its width and height.
        val shown = (titles + rv.getChildAt(0) + rv.getChildAt(1) + card).map { view ->
            IntArray(2).let { view.getLocationInWindow(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        }
        val window = Rect(0, 0, home.window.decorView.width, home.window.decorView.height)
        for ((i, r) in shown.withIndex()) {
            // An empty rectangle fails too, so a view of zero size cannot pass by lying trivially
            // inside the window.
            assertTrue("$r in $window", !r.isEmpty && window.contains(r))
            // Each rectangle is checked against the later ones only, so each pair of the 9
            // rectangles is checked once, 36 pairs in all. Rect.intersects uses strict
            // comparisons, so views that only share an edge pass.
            for (other in shown.drop(i + 1)) assertFalse("$r over $other", Rect.intersects(r, other))
        }
    }
}
