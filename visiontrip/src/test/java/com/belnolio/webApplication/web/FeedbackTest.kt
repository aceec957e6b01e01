/*
 * One test follows feedback from a page to the server: the page logs in and opens the feedback
 * screen through openNativePage, a picture is picked from the album and uploaded, previewed, and
 * then submitted with text. The picture's bytes are read back from the address the fragment keeps
 * in photoList, which shows the upload stored the file unchanged. The server's feedbacks record is
 * then checked for the text, that same address and the logged-in user's number. Each await waits
 * on asynchronous work before the next step reads its result.
 */
package com.belnolio.webApplication.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.feedback.BigImageActivity
import com.belnolio.webApplication.fragment.feedback.FeedBackFragment
import com.belnolio.webApplication.start.StartDriver
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import permission.mediaPickerPermissions
import java.io.File
import java.net.URL

/** Feedback opened from a page: a picture picked, previewed, uploaded to the object store, then saved. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Before
    fun newProcess() {
        StartDriver.newProcess()
        GlobalNetDataHolder.getInstance().clear()
    }

    @Test
    fun feedbackWithAPictureIsUploadedAndSaved() {
        val page = WebPage.fromStart().second
        page.login()
        page.call("openNativePage", JSONObject().put("type", "feedback"), "cbFeedback")
        val screen = Robolectric.buildActivity(BaseMvvmFragmentActivity::class.java,
            shadowOf(page.activity).nextStartedActivity).setup().get()
        val feedback = screen.supportFragmentManager.fragments.filterIsInstance<FeedBackFragment>().first()
        // The picture is added only after pathPrefix is filled, since the upload follows this
        // step.
        StartDriver.await { feedback.pathPrefix.isNotEmpty() }

        // Add a picture: the sheet's "from the album", the gallery answers with a picture file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*mediaPickerPermissions().toTypedArray())
        // The add button opens a sheet; its album entry is clicked by its label.
        screen.findViewById<View>(R.id.feed_image_add).performClick()
        WebPage.click(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
        // The pick request is taken so receiveResult can route the gallery's answer back to that
        // same request.
        val pick = shadowOf(screen).nextStartedActivityForResult
        // 2048 bytes cycling through 0 to 250 (byte 251 is 0 again), so a byte-for-byte comparison
        // can catch any change in the upload.
        val picture = File(screen.cacheDir, "trip.jpg").apply { writeBytes(ByteArray(2048) { (it % 251).toByte() }) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The upload runs asynchronously; photoList gets the uploaded address once it finishes.
        StartDriver.await { feedback.photoList.isNotEmpty() }
        val uploaded = feedback.photoList[0]
        assertArrayEquals(picture.readBytes(), URL(uploaded).readBytes())

        // The preview opens on the picture.
        val row = screen.findViewById<RecyclerView>(R.id.photo_list).getChildAt(0)
        row.findViewById<View>(R.id.feed_icon).performClick()
        // The preview is started through the application context, so its intent is read from the
        // application's shadow rather than the screen's.
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BigImageActivity::class.java.name, preview.component?.className)
        assertEquals(listOf(uploaded), preview.getStringArrayListExtra("images_url"))

        // Submit: the server keeps the text with the picture's address.
        screen.findViewById<EditText>(R.id.tv_feed_content).setText("首页视频偶尔卡顿，请看截图")
        screen.findViewById<View>(R.id.feed_commit).performClick()
        // Submitting posts asynchronously; the test waits for the server's first record.
        StartDriver.await { StartDriver.stubServer.records("feedbacks").size() > 0 }
        val saved = StartDriver.stubServer.records("feedbacks")[0].asJsonObject
        assertEquals("首页视频偶尔卡顿，请看截图", saved["content"].asString)
        // With a single picture, the images field is exactly that one address.
        assertEquals(uploaded, saved["images"].asString)
        // The number belongs to the user page.login signed in.
        assertEquals("13800000001", saved["mobile"].asString)
    }

}
