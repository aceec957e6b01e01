package com.belnolio.webApplication.start

import com.belnolio.webApplication.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start example for app A: starts the server stand-in, agrees in the consent dialog
 * and prints what the home screen holds. Run it with
 * `mvn -B -pl visiontrip -am test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        StartDriver.newProcess()
        val splash = StartDriver.launch()
        StartDriver.agree()
        val home = StartDriver.followToHome(splash)
        println("HomeActivity is showing; the screen holds: " + StartDriver.texts(home))
    }
}
