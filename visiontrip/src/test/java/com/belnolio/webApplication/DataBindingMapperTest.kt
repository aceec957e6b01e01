/*
 * Robolectric tests that layouts from the app and from two library modules get their generated
 * binding classes through DataBindingUtil. StartDriver.newProcess() runs before each test.
 */
package com.belnolio.webApplication

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.belnolio.common.databinding.FragmentActivityBinding
import com.belnolio.webApplication.databinding.ActivityHomeBinding
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.databinding.CommentDetailsBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * DataBindingUtil finds a layout's binding through the mapper chain: the app's mapper, then the
 * mappers of the modules it collects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingMapperTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    /**
     * setContentView inflates activity_home into the activity and returns its binding. assertSame
     * shows that binding.rbHome is the very view the activity finds by R.id.rb_home. It also shows
     * that getBinding on the root returns that same binding object, not a new one.
     */
    @Test
    fun appLayoutGetsItsBindingWithItsViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val binding = DataBindingUtil.setContentView<ActivityHomeBinding>(activity, R.layout.activity_home)
        assertSame(activity.findViewById<View>(R.id.rb_home), binding.rbHome)
        assertSame(binding, DataBindingUtil.getBinding<ActivityHomeBinding>(binding.root))
    }

    /**
     * Only the application's inflater is used, with no activity. A non-null field shows the view
     * with that id was found in each module's inflated layout.
     */
    @Test
    fun moduleLayoutsBindThroughTheirModulesMappers() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        assertNotNull(FragmentActivityBinding.inflate(inflater).fragmentActivityContainer)
        assertNotNull(CommentDetailsBinding.inflate(inflater).rv)
    }
}
