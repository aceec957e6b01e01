package com.belnolio.webApplication.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.activity.splash.HotAcctivity
import com.belnolio.webApplication.activity.splash.SplashActivity
import com.belnolio.webApplication.advert.AdvertActivity
import com.belnolio.webApplication.dialog.AppUpdateDialog
import com.belnolio.webApplication.start.StartDriver
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs of the home screen itself: the update check, the bottom theme, back twice to leave; a start with a link. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun newProcess() {
        StartDriver.newProcess()
        GlobalNetDataHolder.getInstance().clear()
        GlobalNetDataHolder.getInstance().clearThemeBean()
    }

    private fun home(): HomeActivity {
        val splash = StartDriver.launch()
        StartDriver.agree()
        return StartDriver.followToHome(splash)
    }

    @Test
    fun aNewerReleaseShowsTheUpdateDialogWhoseButtonOpensTheStore() {
        val home = home()
        StartDriver.await { ShadowDialog.getShownDialogs().any { it is AppUpdateDialog } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AppUpdateDialog>().last()
        assertEquals("v 9.1.0", dialog.findViewById<TextView>(R.id.txt_new_version_name).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.txt_version_desc).text.contains("频道自定义排序"))
        dialog.findViewById<View>(R.id.sbt_update).performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.belnolio.webApplication", store.dataString)
    }

    @Test
    fun theActiveThemeColoursTheTabs() {
        val home = home()
        StartDriver.await { GlobalNetDataHolder.getInstance().themeBean != null }
        val tab = home.findViewById<RadioButton>(R.id.rb_live_tab)
        val checked = tab.textColors.getColorForState(intArrayOf(android.R.attr.state_checked), 0)
        assertEquals(Color.parseColor("#57BDB9"), checked)
        assertEquals(Color.parseColor("#B5B5D2"), tab.textColors.defaultColor)
    }

    @Test
    fun backTwiceLeavesHome() {
        val home = home()
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aStartWithALinkHandsItOnThroughConsent() {
        val link = Uri.parse("https://h5.tvstation.example/share?resourceId=news-0001&utm_source=wechat")
        val hot = Robolectric.buildActivity(HotAcctivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val forwarded = shadowOf(hot).nextStartedActivity
        assertEquals(link, forwarded.data)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, forwarded).setup().get()
        StartDriver.agree()
        assertEquals(AdvertActivity::class.java.name, StartDriver.next(splash).component?.className)
    }
}
