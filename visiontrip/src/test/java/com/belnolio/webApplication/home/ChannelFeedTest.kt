package com.belnolio.webApplication.home

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.main.card.MainSonCard21Adapter
import com.belnolio.webApplication.start.StartDriver
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: a channel's cards (queryByCode), then its next pages (pageQueryTemplateContent). */
@RunWith(RobolectricTestRunner::class)
class ChannelFeedTest {

    @Test
    fun theChannelShowsItsCardsThenLoadsItsNextPages() {
        val home = HomeFlow.startHome()
        val page = HomeFlow.shownChannel(home)!!.requireView()
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        val feed = rv.adapter as ConcatAdapter
        // The first page's last component asks for more, so the first next page (21 records) follows.
        StartDriver.await { feed.adapters.size == 6 }
        val shown = HomeFlow.texts(page)
        assertTrue(shown.toString(), shown.containsAll(listOf("冰雪节开幕式", "精彩剧集")))
        val nextPage = feed.adapters.last() as MainSonCard21Adapter
        assertEquals(21, nextPage.dataList.size)
        assertEquals("甘肃冬季文旅资讯第12期", nextPage.dataList.first().contentDataResponse!!.title)

        // The user's pull up: page 2 holds the last 3 records, and the list has no more.
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        assertTrue(refresh.autoLoadMore())
        StartDriver.await { feed.adapters.size == 7 }
        assertEquals(listOf("甘肃冬季文旅资讯第15期", "甘肃冬季文旅资讯第14期", "甘肃冬季文旅资讯第13期"),
            (feed.adapters.last() as MainSonCard21Adapter).dataList.map { it.contentDataResponse!!.title })
        assertFalse(refresh.autoLoadMore())
    }
}
