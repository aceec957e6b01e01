/*
 * Passes hand-written JSON to SearchResultParser.parseList and checks which records come back:
 * inside a code/data wrapper, in the first array field, or as a top-level array. Wrong shapes and
 * null give an empty list. A last check confirms that string resources resolve from the app's own
 * package under a plain Application.
 */
package com.belnolio.webApplication.net

import android.app.Application
import com.belnolio.webApplication.R
import com.belnolio.webApplication.start.StartDriver
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The parser that the search and publish screens read the full-text search reply with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultParserTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    private fun parse(json: String) = SearchResultParser.parseList(JsonParser.parseString(json))

    @Test
    fun readsRecordsFromTheCodeDataWrapperAndTheFirstArrayField() {
        val wrapped = parse("""{"code":0,"data":{"records":[{"title":"Lake","resourceId":"r1"}]}}""")
        assertEquals(listOf("Lake"), wrapped.map { it.title })
        // Both records and list hold arrays, and only the first field's items come back.
        val first = parse("""{"records":[{"title":"a"}],"list":[{"title":"b"}]}""")
        assertEquals(listOf("a"), first.map { it.title })
        assertEquals(2, parse("""[{"title":"x"},{"title":"y"}]""").size)
    }

    @Test
    fun badShapesGiveAnEmptyList() {
        assertTrue(parse("""{"records":"none"}""").isEmpty())
        // Array items that are not objects give no records.
        assertTrue(parse("""[1,2]""").isEmpty())
        assertTrue(SearchResultParser.parseList(null).isEmpty())
    }

    @Test
    fun resourcesComeFromTheAppsOwnApk() {
        assertEquals("VisionTrip", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
