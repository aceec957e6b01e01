/*
 * Checks that DlnaSearchDialogFragment, shown on a plain AppCompatActivity that is no
 * DlnaCastCoordinator, removes itself and shows the no-coordinator toast. XUI is set up first. The
 * main looper is then idled after show, so the fragment commit and the dialog's dismissal run
 * before the assertions.
 */
package com.belnolio.webApplication.dlna

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belnolio.webApplication.start.StartDriver
import com.xuexiang.xui.XUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The cast search dialog needs a screen that can cast (a DlnaCastCoordinator). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DlnaSearchDialogFragmentTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    @Test
    fun onAScreenThatCannotCastTheSearchSaysSoAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        XUI.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        DlnaSearchDialogFragment.show(activity.supportFragmentManager)
        // show commits asynchronously; idling runs the commit and whatever the dialog does once
        // attached.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag("DlnaSearchDialog"))
        assertEquals(app.getString(com.belnolio.webApplication.R.string.dlna_toast_no_coordinator), ShadowToast.getTextOfLatestToast())
    }
}
