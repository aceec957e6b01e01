/*
 * Both tests use WebPage helpers for the publishing screen opened by openNativePage with type ugc.
 * The first relies on publishingWithVideo returning the screen and fragment with the picked video
 * already uploaded, so ugc.videoList[0] holds its address. It checks that address serves the same
 * bytes, submits text, checks the server's ugcContents record, and expects the result screen among
 * the activities started. The second opens the picker sheet, taps its take-photo entry, and checks
 * the picker was set for the camera only.
 */
package com.belnolio.webApplication.web

import android.view.View
import android.widget.EditText
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.feedback.UGCResultActivity
import com.belnolio.webApplication.start.StartDriver
import com.luck.picture.lib.config.SelectorProviders
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** Publishing from a page's openNativePage {"type":"ugc"}: text and a video, uploaded, then the result screen. */
@RunWith(RobolectricTestRunner::class)
class UgcTest {

    @Before
    fun newProcess() {
        StartDriver.newProcess()
        GlobalNetDataHolder.getInstance().clear()
    }

    @Test
    fun aPostWithAVideoIsUploadedAndPublished() {
        // The picker answers with a video file.
        val (screen, ugc) = WebPage.publishingWithVideo("walk.mp4", ByteArray(4096) { (it % 97).toByte() })
        // The helper wrote the video bytes to this file in the cache directory under the given
        // name.
        val video = File(screen.cacheDir, "walk.mp4")
        assertArrayEquals(video.readBytes(), URL(ugc.videoList[0]).readBytes())

        screen.findViewById<EditText>(R.id.tv_feed_content).setText("黄河边的傍晚散步")
        screen.findViewById<View>(R.id.feed_commit).performClick()
        // Publishing posts asynchronously; wait for the server's first ugcContents record.
        StartDriver.await { StartDriver.stubServer.records("ugcContents").size() > 0 }
        val saved = StartDriver.stubServer.records("ugcContents")[0].asJsonObject
        assertEquals("黄河边的傍晚散步", saved["ugcText"].asString)
        assertEquals(ugc.videoList[0], saved["ugcVideo"].asString)
        // Waiting until the screen finishes ensures every activity it starts has been recorded
        // before the list is read.
        StartDriver.await { screen.isFinishing }
        // Drains started intents until nextStartedActivity returns null, so the result screen is
        // found wherever it falls in the order.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), UGCResultActivity::class.java.name in started)
    }

    @Test
    fun thePickersTakePhotoOpensTheCamera() {
        WebPage.publishingPicker()
        // The picker sheet's take-photo entry, clicked by its label.
        WebPage.click(ShadowDialog.getLatestDialog().window!!.decorView, "拍照")
        // The picker is set for the camera alone, not the gallery.
        assertTrue(SelectorProviders.getInstance().selectorConfig.isOnlyCamera)
    }

}
