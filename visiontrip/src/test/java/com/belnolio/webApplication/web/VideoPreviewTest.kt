package com.belnolio.webApplication.web

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.fragment.feedback.UGCFragment
import com.belnolio.webApplication.fragment.main.ShortVideoPortActivity
import com.belnolio.webApplication.home.HomeFlow
import com.belnolio.webApplication.start.StartDriver
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.json.JSONObject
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

/** The video picked on the publishing page (openNativePage {"type":"ugc"}) previews in portrait, with casting. */
@RunWith(RobolectricTestRunner::class)
class VideoPreviewTest {

    @Before
    fun newProcess() {
        StartDriver.newProcess()
        GlobalNetDataHolder.getInstance().clear()
    }

    @Test
    fun thePickedVideoPlaysInThePortraitPreviewWhichOffersCasting() {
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
        val video = File(screen.cacheDir, "river.mp4").apply { writeBytes(ByteArray(2048) { (it % 31).toByte() }) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(video.path, "video/mp4").apply { realPath = video.path }))
        StartDriver.await { ugc.videoList.isNotEmpty() }

        // Tapping the uploaded video's thumbnail opens the preview on its address.
        val list = screen.findViewById<RecyclerView>(R.id.photo_list)
        StartDriver.await { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.feed_icon).performClick()
        val preview = HomeFlow.open(shadowOf(screen).nextStartedActivity, ShortVideoPortActivity::class.java)
        val player = preview.findViewById<GSYBaseVideoPlayer>(R.id.video_view)
        assertEquals(ugc.videoList[0], GSYBaseVideoPlayer::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player))
        assertEquals(ugc.videoList[0], preview.dlnaPlayUrl)

        player.findViewById<View>(R.id.iv_dlna_cast).performClick()
        StartDriver.await { preview.supportFragmentManager.fragments.any { it is DlnaSearchDialogFragment } }
        assertTrue(preview.supportFragmentManager.fragments.any { it is DlnaSearchDialogFragment })
    }

    private fun click(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
        return false
    }
}
