package com.belnolio.webApplication.web

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.feedback.UGCFragment
import com.belnolio.webApplication.fragment.feedback.UGCResultActivity
import com.belnolio.webApplication.start.StartDriver
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        val page = WebPage.fromStart().second
        page.login()
        page.call("openNativePage", JSONObject().put("type", "ugc"), "cbUgc")
        val screen = Robolectric.buildActivity(BaseMvvmFragmentActivity::class.java,
            shadowOf(page.activity).nextStartedActivity).setup().get()
        val ugc = screen.supportFragmentManager.fragments.filterIsInstance<UGCFragment>().first()

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*mediaPickerPermissions().toTypedArray())
        screen.findViewById<View>(R.id.feed_image_add).performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "选择视频")
        // The picker answers with a video file.
        val video = File(screen.cacheDir, "walk.mp4").apply { writeBytes(ByteArray(4096) { (it % 97).toByte() }) }
        val picked = LocalMedia.generateLocalMedia(video.path, "video/mp4").apply { realPath = video.path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        StartDriver.await { ugc.videoList.isNotEmpty() }
        assertArrayEquals(video.readBytes(), URL(ugc.videoList[0]).readBytes())

        screen.findViewById<EditText>(R.id.tv_feed_content).setText("黄河边的傍晚散步")
        screen.findViewById<View>(R.id.feed_commit).performClick()
        StartDriver.await { StartDriver.stubServer.records("ugcContents").size() > 0 }
        val saved = StartDriver.stubServer.records("ugcContents")[0].asJsonObject
        assertEquals("黄河边的傍晚散步", saved["ugcText"].asString)
        assertEquals(ugc.videoList[0], saved["ugcVideo"].asString)
        StartDriver.await { screen.isFinishing }
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), UGCResultActivity::class.java.name in started)
    }

    private fun click(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
        return false
    }
}
