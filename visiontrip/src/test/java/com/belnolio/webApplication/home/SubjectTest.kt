package com.belnolio.webApplication.home

import android.content.Intent
import android.widget.EditText
import com.belnolio.comon.Constants
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.main.ShortVideoActivity
import com.belnolio.webApplication.fragment.main.SubjectDetailsActivity
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.start.StartDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Job: a subject's detail page. No present screen opens it (the collection page has no subject
 * tab), so it is started as the manifest declares it, with the subject's id.
 */
@RunWith(RobolectricTestRunner::class)
// A tall window: the lists below the room, player or header show all their rows (text is 41 px high without native graphics).
@Config(qualifiers = "h1300dp")
class SubjectTest {

    @Test
    fun theSubjectListsItsContentsWhichOpenTheirScreens() {
        val home = HomeFlow.startHome(signedIn = true)
        val subject = Robolectric.buildActivity(SubjectDetailsActivity::class.java,
            Intent(home, SubjectDetailsActivity::class.java).putExtra("subjectId", "subject-0001")).setup().get()
        val root = subject.window.decorView
        StartDriver.await { HomeFlow.texts(root).contains("河西走廊") }
        assertEquals(listOf("甘南草原秋色正浓", "雪后的扎尕那", "河西走廊", "花儿与少年"),
            HomeFlow.texts(subject.findViewById(R.id.rv)).filter { it in listOf("甘南草原秋色正浓", "雪后的扎尕那", "河西走廊", "花儿与少年") })

        // Opening it added the subject to the user's watch history on the server.
        val call = URL(Constants.API_BASE_URL + "gs/user/watchHistory/queryUserWatchHistory").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Authorization", "Bearer " + HomeFlow.token())
        call.outputStream.use { it.write("""{"pageNo":1,"pageSize":20}""".toByteArray()) }
        assertTrue(call.inputStream.reader().readText().contains("\"resourceId\":\"subject-0001\""))

        // The search box filters the subject's items by title.
        subject.findViewById<EditText>(R.id.et_search).setText("河西")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("河西走廊"), HomeFlow.texts(subject.findViewById(R.id.rv)).filter { it.contains("走廊") || it.contains("草原") })
        HomeFlow.tap(subject.findViewById(R.id.rv), "河西走廊")
        val series = shadowOf(subject).nextStartedActivity
        assertEquals(TvDetailsActivity::class.java.name, series.component?.className)
        assertEquals("series-0001", series.getStringExtra("resourceId"))

        subject.findViewById<EditText>(R.id.et_search).setText("")
        ShadowLooper.idleMainLooper()
        HomeFlow.tap(subject.findViewById(R.id.rv), "雪后的扎尕那")
        assertEquals(ShortVideoActivity::class.java.name, shadowOf(subject).nextStartedActivity.component?.className)
    }
}
