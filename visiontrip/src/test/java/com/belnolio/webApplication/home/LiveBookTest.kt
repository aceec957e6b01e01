/*
 * A signed-in user taps 预约 on a home card. The test checks both the card's text and the server's
 * isReservation for live-0001, then undoes the booking. reservationOnServer posts its own
 * queryByCode request with the user's bearer token, the call the home channel makes, and reads the
 * flag from the answer.
 */
package com.belnolio.webApplication.home

import com.belnolio.comon.Constants
import com.belnolio.webApplication.start.StartDriver
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** Job: book and unbook a live that has not started, from its home card. */
@RunWith(RobolectricTestRunner::class)
class LiveBookTest {

    @Test
    fun bookingFromTheBannerFollowsOnTheCardAndTheServer() {
        // Signed in, because the booking and the server query both need the user's token.
        val home = HomeFlow.startHome(signedIn = true)
        val page = HomeFlow.shownChannel(home)!!.requireView()
        StartDriver.await { HomeFlow.texts(page).contains("预约") }
        HomeFlow.tap(page, "预约")
        StartDriver.await { HomeFlow.texts(page).contains("已预约") }
        // 1 means booked and 0 means not booked.
        assertEquals(1, reservationOnServer("live-0001"))

        HomeFlow.tap(page, "已预约")
        StartDriver.await { HomeFlow.texts(page).contains("预约") }
        assertEquals(0, reservationOnServer("live-0001"))
    }

    /** The live's isReservation in the home channel's cards, as the server answers the user now. */
    private fun reservationOnServer(liveId: String): Int {
        // The request goes straight to the server URL, outside the app's own client.
        val call = URL(Constants.API_BASE_URL + "gs/appnavigation/queryByCode").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Authorization", "Bearer " + HomeFlow.token())
        // The body names navigation code 1001.
        call.outputStream.use { it.write("""{"navigationCode":"1001"}""".toByteArray()) }
        // The channel is the answer's data object.
        val channel = JsonParser.parseString(call.inputStream.reader().readText()).asJsonObject["data"].asJsonObject
        // The items of every component are flattened into one list. Items whose
        // contentDataResponse is JSON null are skipped, and first throws if no item has the live's
        // resourceId.
        return channel["componentItemData"].asJsonArray.flatMap { it.asJsonObject["items"].asJsonArray }
            .map { it.asJsonObject["contentDataResponse"] }
            .first { it.isJsonObject && it.asJsonObject["resourceId"].asString == liveId }
            .asJsonObject["isReservation"].asInt
    }
}
