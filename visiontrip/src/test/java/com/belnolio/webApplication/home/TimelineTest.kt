package com.belnolio.webApplication.home

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.belnolio.comon.Constants
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.main.TimeLineActivity
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Job: the 24-hour channel's time axis, and a picked day's in TimeLineActivity. */
@RunWith(RobolectricTestRunner::class)
// A tall window: the axis shows its first two days (text is 41 px high without native graphics).
@Config(qualifiers = "h1200dp")
class TimelineTest {

    @Test
    fun theTimeAxisListsTheNewestAndAPickedDayOpensThatDay() {
        val home = HomeFlow.startHome()
        val page = HomeFlow.openChannel(home, "24小时").requireView()
        StartDriver.await { HomeFlow.texts(page).contains("甘南草原秋色正浓") }
        // Newest first.
        val shown = HomeFlow.texts(page)
        assertTrue(shown.toString(), shown.indexOf("甘南草原秋色正浓") < shown.indexOf("雪后的扎尕那"))

        // The date picker: 14 December.
        page.findViewById<View>(R.id.ll_date).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, 11, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val day = HomeFlow.open(shadowOf(home).nextStartedActivity, TimeLineActivity::class.java)
        val list = day.window.decorView
        StartDriver.await { HomeFlow.texts(list).contains("甘肃冬季文旅资讯第24期") }
        assertFalse(HomeFlow.texts(list).contains("甘南草原秋色正浓"))
        assertTrue(HomeFlow.texts(list).contains("14"))

        // An item opens as its content type says (news: the article page).
        HomeFlow.tap(list, "甘肃冬季文旅资讯第24期")
        assertEquals(Constants.CONSULT_PAGE + "?resourceId=gansu-0024",
            shadowOf(day).nextStartedActivity.getStringExtra(WebViewFragment.BUNDLE_KEY_URL))
    }
}
