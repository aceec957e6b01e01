/*
 * A Robolectric test that builds the launch intent with BaseDialogActivity.getIntent and drives
 * the activity through setup(). It then inspects the fragment placed in
 * R.id.fragment_activity_container before pressing back.
 */
package com.belnolio.comon.base

import com.belnolio.common.R
import com.belnolio.webApplication.start.StartDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Java dialog screen from its own opener: it hosts the named fragment, which gets back first. */
@RunWith(RobolectricTestRunner::class)
class BaseDialogActivityTest {

    /**
     * The only true among getIntent's flags is the fourth argument, and the test expects it in the
     * fragment's arguments under KEY_FullScreen; missing arguments would give null and fail. ===
     * checks that the fragment holds the activity's own delegateManager object.
     */
    @Test
    fun itHostsTheNamedFragmentAndClosesOnBack() {
        StartDriver.newProcess()
        val intent = BaseDialogActivity.getIntent(RuntimeEnvironment.getApplication(), BaseFragment::class.java, false, true)
        val screen = Robolectric.buildActivity(BaseDialogActivity::class.java, intent).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment_activity_container) as BaseFragment
        assertEquals(true, fragment.arguments?.getBoolean(BaseDialogActivity.KEY_FullScreen))
        assertTrue(fragment.delegateManager === screen.delegateManager)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
