package com.belnolio.webApplication.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.serve.ServeFragment
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job: the service tab's grid from the server; each item opens by its jump type. */
@RunWith(RobolectricTestRunner::class)
class ServeTest {

    @Test
    fun theGridOpensPagesAppsAndMiniPrograms() {
        val home = HomeFlow.startHome()
        home.findViewById<View>(R.id.rb_service_tab).performClick()
        ShadowLooper.idleMainLooper()
        val grid = home.supportFragmentManager.fragments.first { it is ServeFragment }.requireView()
        StartDriver.await { HomeFlow.texts(grid).contains("公交乘车码") }
        assertEquals(listOf("出行服务", "天气查询", "路况查询", "景区预约", "生活服务", "地铁乘车码", "社保查询", "公交乘车码"),
            HomeFlow.texts(grid))

        // An H5 item opens its page in the web container.
        HomeFlow.tap(grid, "天气查询")
        val page = shadowOf(home).nextStartedActivity
        assertEquals(BaseMvvmFragmentActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra(WebViewFragment.BUNDLE_KEY_URL)!!.endsWith("/static/h5/weather.html"))

        // An APP item asks first; its app is not installed, so the user is told so.
        HomeFlow.tap(grid, "地铁乘车码")
        HomeFlow.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertEquals("您的手机上未安装对应的APP~", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
        // Once it is installed, confirming launches it.
        val metro = ComponentName("com.belnolio.metro", "com.belnolio.metro.MainActivity")
        shadowOf(home.packageManager).addActivityIfNotPresent(metro)
        shadowOf(home.packageManager).addIntentFilterForActivity(metro,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        HomeFlow.tap(grid, "地铁乘车码")
        HomeFlow.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertEquals(metro, shadowOf(home).nextStartedActivity.component)

        // An APPLET item goes to WeChat's SDK, which finds no WeChat here: nothing opens.
        HomeFlow.tap(grid, "公交乘车码")
        HomeFlow.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
