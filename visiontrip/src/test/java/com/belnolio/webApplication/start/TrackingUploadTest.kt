package com.belnolio.webApplication.start

import android.view.View
import com.belnolio.comon.exception.CrashHandler
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.search.SearchHistoryActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Page tracking reaches the tracking endpoint, and a crash's report the error log, on the env's hosts. */
@RunWith(RobolectricTestRunner::class)
class TrackingUploadTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    @Test
    fun pageRecordsAndACrashReportReachTheServer() {
        val splash = StartDriver.launch()
        StartDriver.agree()
        StartDriver.followToHome(splash)
        val server = StartDriver.stubServer
        StartDriver.await { server.records("trackingEvents").size() > 0 }
        val events = server.records("trackingEvents").map { it.asJsonObject }
        assertTrue(events.toString(), events.any { it.has("event_id") && it.has("common") })

        // A process starts the app once; this JVM started it for every test, and each start's init made the one
        // CrashHandler its own previous handler. Its previous handler is what a new process has: none.
        CrashHandler::class.java.getDeclaredField("mDefaultCrashHandler").apply { isAccessible = true }.set(CrashHandler.instance, null)
        val crash = Thread { throw IllegalStateException("tracking test crash 42") }
        crash.start()
        crash.join()
        StartDriver.await { server.records("errorLogs").any { it.toString().contains("tracking test crash 42") } }
        assertTrue(server.records("errorLogs").any { it.toString().contains("tracking test crash 42") })
    }

    @Test
    fun aTapOnATaggedViewSendsItsClickEvent() {
        val home = StartDriver.home()
        home.findViewById<View>(R.id.ll_search).performClick()
        val search = Robolectric.buildActivity(SearchHistoryActivity::class.java, StartDriver.next(home)).setup().get()
        StartDriver.tap(search, "换一换")
        val server = StartDriver.stubServer
        fun clicks() = server.records("trackingEvents").map { it.asJsonObject }
            .filter { it["event_id"].asString == "2004" && it.toString().contains("search_guess_refresh") }
        StartDriver.awaitOrFail { clicks().isNotEmpty() }
        assertTrue(clicks().toString(), clicks()[0]["event_name"].asString == "换一换")
    }
}
