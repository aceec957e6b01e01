/*
 * Each test starts from a fresh process state and drives the launcher through StartDriver: launch
 * the splash, answer the consent dialog, then follow the started activities to home. The first
 * test checks the home screen's labels, switching between the four tab fragments, and the chat
 * button. The second checks that disagreeing finishes the splash and starts nothing. The third
 * checks that a second launch in a new process shows no further dialog and goes straight to the
 * advert, so the first agreement must outlive newProcess.
 */
package com.belnolio.webApplication.start

import android.view.View
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.advert.AdvertActivity
import com.belnolio.webApplication.fragment.live.LiveFragment
import com.belnolio.webApplication.fragment.main.MainFragment
import com.belnolio.webApplication.fragment.serve.ServeFragment
import com.belnolio.webApplication.fragment.user.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The start: the manifest's Application, the launcher, the consent dialog, the advert, then home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Runs before every test so no test inherits another's started activities or agreement;
     * aSecondStartSkipsTheDialog also calls it mid-test to begin a second process.
     */
    @Before
    fun newProcess() = StartDriver.newProcess()

    @Test
    fun agreeingLeadsThroughTheAdvertToHomeWithItsFourTabs() {
        val splash = StartDriver.launch()
        StartDriver.agree()
        val home = StartDriver.followToHome(splash)
        val shown = StartDriver.texts(home)
        // The tabs, and the home tab's channels as the server names them.
        assertTrue(shown.toString(), shown.containsAll(listOf("首页", "直播", "服务", "我的", "推荐", "短视频", "旅游")))
        // The clicks go live, service, user, then home, so click i must show tabs[(i + 1) % 4]: i
        // = 0 gives LiveFragment and i = 3 wraps round to MainFragment.
        val tabs = listOf(MainFragment::class, LiveFragment::class, ServeFragment::class, UserFragment::class)
        listOf(R.id.rb_live_tab, R.id.rb_service_tab, R.id.rb_user, R.id.rb_home).forEachIndexed { i, id ->
            home.findViewById<View>(id).performClick()
            // The click's fragment transaction is posted, so the main looper is idled before the
            // visible fragments are read.
            ShadowLooper.idleMainLooper()
            val showing = home.supportFragmentManager.fragments.filter { it.isVisible }.map { it::class }
            // Only fragments of the four tab classes are compared, so other visible fragments
            // inside a tab don't count, and exactly one tab may be visible.
            assertEquals(listOf(tabs[(i + 1) % 4]), showing.filter { it in tabs })
        }
        // The AI chat button opens the chat page in the web container.
        home.findViewById<View>(R.id.rb_chat).performClick()
        // nextStartedActivity pops the intent, so it sees only what the chat button started.
        assertEquals(BaseMvvmFragmentActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun disagreeingClosesTheApp() {
        val splash = StartDriver.launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_private_disagree).performClick()
        assertTrue(splash.isFinishing)
        // Nothing at all is started, neither the advert nor home.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aSecondStartSkipsTheDialog() {
        val first = StartDriver.launch()
        StartDriver.agree()
        StartDriver.next(first)
        // The dialog count is taken after the first start; an unchanged count after the second
        // launch means no consent dialog was shown again.
        val dialogs = ShadowDialog.getShownDialogs().size
        StartDriver.newProcess()
        val second = StartDriver.launch()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // next returns the intent the splash starts, which after an earlier agreement must name
        // the advert.
        assertEquals(AdvertActivity::class.java.name, StartDriver.next(second).component?.className)
    }
}
