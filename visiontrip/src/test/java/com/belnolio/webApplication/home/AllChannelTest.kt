/*
 * These tests cover the channel editor reached from the home tab's channel button. Signed in, the
 * editor lists the channels, with a 未订阅 entry dividing subscribed from unsubscribed. Moves through
 * the adapter reorder that list, doCommitOrder saves it, and home then shows the saved tabs.
 * Signed out, the button starts no editor.
 */
package com.belnolio.webApplication.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.main.AllChannelActivity
import com.belnolio.webApplication.start.StartDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job: edit my channels (AllChannelActivity); the saved set is the one home shows. */
@RunWith(RobolectricTestRunner::class)
class AllChannelTest {

    @Test
    fun aChannelDraggedAmongMineIsSavedAndShownOnHome() {
        // The editor only opens for a signed-in user, as the second test checks.
        val home = HomeFlow.startHome(signedIn = true)
        StartDriver.onScreen(HomeFlow.mainFragment(home).requireView().findViewById<View>(R.id.iv_channel)).performClick()
        val channels = HomeFlow.open(shadowOf(home).nextStartedActivity, AllChannelActivity::class.java)
        val list = channels.findViewById<RecyclerView>(R.id.rv)
        val adapter = list.adapter as AllChannelActivity.ChannelAdapter
        // The list loads from the server after the activity starts. 美食, last in the list, shows
        // that the load is complete.
        StartDriver.await { adapter.list.any { it.navigationName == "美食" } }
        assertEquals(listOf("推荐", "短视频", "24小时", "旅游", "融媒号", "文旅H5", "随手拍", "未订阅", "电视", "美食"),
            adapter.list.map { it.navigationName })

        // The user drags 美食 above the "未订阅" line; letting go saves the order.
        adapter.onMove(9, 8)
        adapter.onMove(8, 7)
        channels.doCommitOrder()
        // Saving makes home reload its tabs, so the new tab is awaited there.
        StartDriver.await { StartDriver.texts(home).contains("美食") }
        val tabs = StartDriver.texts(home)
        assertTrue(tabs.toString(), tabs.indexOf("随手拍") < tabs.indexOf("美食"))
        // 电视 stays below 未订阅, so it still has no tab.
        assertTrue(!tabs.contains("电视"))
    }

    @Test
    fun signedOutTheChannelButtonDoesNotOpenTheEditor() {
        val home = HomeFlow.startHome()
        StartDriver.onScreen(HomeFlow.mainFragment(home).requireView().findViewById<View>(R.id.iv_channel)).performClick()
        // The ?. calls let the check pass when no activity was started at all.
        assertNotEquals(AllChannelActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
