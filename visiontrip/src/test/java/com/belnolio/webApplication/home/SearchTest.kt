package com.belnolio.webApplication.home

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.comon.view.AutoScrollTextView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.search.NewSearchActivity
import com.belnolio.webApplication.activity.search.SearchHistoryActivity
import com.belnolio.webApplication.fragment.live.LiveDetailsActivity
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs: the search entry (hot words, AI prompts, history) and the search results it opens. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private fun openSearch(): ActivityController<SearchHistoryActivity> {
        val home = HomeFlow.startHome()
        HomeFlow.mainFragment(home).requireView().findViewById<View>(R.id.ll_search).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SearchHistoryActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SearchHistoryActivity::class.java, intent).setup()
    }

    /** The results page for a keyword typed into the search page. */
    private fun resultsFor(keyword: String): NewSearchActivity {
        val search = openSearch().get()
        search.findViewById<EditText>(R.id.et_search).setText(keyword)
        HomeFlow.tap(search.window.decorView, "搜索")
        return HomeFlow.open(shadowOf(search).nextStartedActivity, NewSearchActivity::class.java)
    }

    @Test
    fun theEntryShowsHotWordsAndHistoryAndAWordOpensItsResults() {
        val entry = openSearch()
        val search = entry.get()
        val root = search.window.decorView
        // The AI prompts the server recommends (pinned first), to ask the chat about.
        val tips = search.findViewById<AutoScrollTextView>(R.id.tv_tips)
        StartDriver.await { tips.getAnnouncements().isNotEmpty() }
        assertEquals(listOf("敦煌一日游怎么安排？", "兰州哪家牛肉面最地道？", "甘南冬季有哪些旅游线路？"), tips.getAnnouncements())
        // "换一换" brings the server's hot words, six at a time; each tap the next six.
        HomeFlow.tap(root, "换一换")
        StartDriver.await { HomeFlow.texts(root).contains("敦煌") }
        HomeFlow.tap(root, "换一换")
        StartDriver.await { HomeFlow.texts(root).contains("莫高窟") }
        assertTrue(HomeFlow.texts(root).containsAll(listOf("牛肉面", "月牙泉")))
        // A hot word opens its results and goes into the history.
        HomeFlow.tap(root, "嘉峪关")
        assertEquals("嘉峪关", shadowOf(search).nextStartedActivity.getStringExtra("keyword"))
        // A typed word likewise; back on the entry, the history shows both, newest first.
        root.findViewById<EditText>(R.id.et_search).setText("黄河")
        HomeFlow.tap(root, "搜索")
        val results = shadowOf(search).nextStartedActivity
        assertEquals(NewSearchActivity::class.java.name, results.component?.className)
        assertEquals("黄河", results.getStringExtra("keyword"))
        entry.pause().resume()
        val history = HomeFlow.texts(search.findViewById(R.id.flow_tag_history))
        assertEquals(listOf("黄河", "嘉峪关"), history)
        // 清空历史 empties it, and it stays empty when the page comes back.
        StartDriver.onScreen(search.findViewById<View>(R.id.iv_clear)).performClick()
        entry.pause().resume()
        assertEquals(emptyList<String>(), HomeFlow.texts(search.findViewById(R.id.flow_tag_history)))
    }

    @Test
    fun resultsMatchTheKeywordPageOnAndOpenTheirScreen() {
        val results = resultsFor("甘肃")
        val rv = results.findViewById<RecyclerView>(R.id.rv)
        StartDriver.await { (rv.adapter?.itemCount ?: 0) > 0 }
        // 33 contents name 甘肃 in their title, description or author: 20, then the last 13.
        assertEquals(20, rv.adapter!!.itemCount)
        assertTrue(results.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore())
        StartDriver.await { rv.adapter!!.itemCount > 20 }
        assertEquals(33, rv.adapter!!.itemCount)
        // A news result opens as an article page with its id.
        HomeFlow.tapInList(rv, "甘肃冬季文旅资讯第12期")
        val page = shadowOf(results).nextStartedActivity
        assertEquals(BaseMvvmFragmentActivity::class.java.name, page.component?.className)
        assertEquals(Constants.CONSULT_PAGE + "?resourceId=gansu-0012", page.getStringExtra(WebViewFragment.BUNDLE_KEY_URL))
    }

    @Test
    fun aLiveFoundBySearchOpensItsRoomWhichCountsDownToItsStart() {
        val results = resultsFor("冰雪")
        val rv = results.findViewById<RecyclerView>(R.id.rv)
        StartDriver.await { (rv.adapter?.itemCount ?: 0) > 0 }
        HomeFlow.tap(rv, "冰雪节开幕式直播")
        val room = HomeFlow.open(shadowOf(results).nextStartedActivity, LiveDetailsActivity::class.java)
        StartDriver.awaitOrFail { StartDriver.texts(room).containsAll(listOf("冰雪节开幕式直播", "甘肃卫视")) }
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.cl_time_land).visibility)
    }

    @Test
    fun anEmptyKeywordAsksForOneAndSearchesNothing() {
        val search = openSearch().get()
        HomeFlow.tap(search.window.decorView, "搜索")
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(search).nextStartedActivity)
    }
}
