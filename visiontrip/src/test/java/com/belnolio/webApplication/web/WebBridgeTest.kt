/*
 * Each test acts as a page's script through WebPage: call names a bridge method with its JSON
 * argument and, for asynchronous methods, the page's callback name. Synchronous methods return a
 * JSON string with a data field; asynchronous answers reach the page as scripts, read back through
 * lastScript or parsed by answer(callback). Native screens the bridge starts are read from the
 * activity's shadow and sometimes built and driven further. Every test begins in a new process
 * with GlobalNetDataHolder cleared, so login state and server data don't carry over.
 */
package com.belnolio.webApplication.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.jpush.android.api.NotificationMessage
import com.belnolio.comon.dialog.CustomerShareDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectorProviders
import com.belnolio.webApplication.fragment.main.AIVoiceActivity
import com.belnolio.webApplication.receiver.MyPushReceiver
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.feedback.FeedBackFragment
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import org.json.JSONObject
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import permission.PermissionConfig
import permission.mediaPickerPermissions
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A page in the web container calls the bridge object the container registers, as its script does. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    @Before
    fun newProcess() {
        StartDriver.newProcess()
        GlobalNetDataHolder.getInstance().clear()
    }

    @Test
    fun thePageAsksForStateAndOpensNativeScreens() {
        val page = WebPage.fromStart().second
        // Login state, synchronous: nobody is logged in.
        assertEquals(false, JSONObject(page.call("isLoginSyn", null)).get("data"))
        assertEquals("", JSONObject(page.call("getTokenSyn", null)).get("data"))
        // Device info, answered through the page's callback.
        page.call("deviceInfoAsyn", JSONObject(), "cbDevice")
        // The answer is a script calling the page's callback, whose JSON holds the platform and
        // app version.
        assertTrue(page.lastScript(), page.lastScript().contains("\"os\":\"Android\""))
        assertTrue(page.lastScript(), page.lastScript().contains("\"appVersion\":\"9.0.6\""))
        // openNativePage {"type":"feedback"} opens the feedback screen the app registered, and answers.
        page.call("openNativePage", JSONObject().put("type", "feedback"), "cbNative")
        // The bridge starts BaseMvvmFragmentActivity and names the fragment to show in its
        // KEY_FRAGMENT extra.
        val opened = shadowOf(page.activity).nextStartedActivity
        assertEquals(FeedBackFragment::class.java.name, opened.getStringExtra(BaseMvvmFragmentActivity.KEY_FRAGMENT))
        // Answers call the callback only if the page defines it, through the window.cb&&window.cb(
        // guard.
        assertTrue(page.lastScript(), page.lastScript().startsWith("window.cbNative&&window.cbNative("))
        // openH5Url opens another web screen with that page; closeH5Url closes this one.
        page.call("openH5Url", "https://h5.example/other")
        // openH5Url passes the page's address to the new web screen in BUNDLE_KEY_URL.
        assertEquals("https://h5.example/other",
            shadowOf(page.activity).nextStartedActivity.getStringExtra(WebViewFragment.BUNDLE_KEY_URL))
        page.call("closeH5Url", JSONObject())
        // closeH5Url finishes the activity holding this page.
        assertTrue(page.activity.isFinishing)
    }

    @Test
    fun loginFromThePageAnswersItWithTheUser() {
        val page = WebPage.fromStart().second
        page.login()
        // The login answer the page receives carries the signed-in user's mobile number.
        assertTrue(page.lastScript(), page.lastScript().contains("\"mobile\":\"13800000001\""))
        // After login the same synchronous call answers true.
        assertEquals(true, JSONObject(page.call("isLoginSyn", null)).get("data"))
        page.call("getAccount", JSONObject(), "cbAccount")
        assertTrue(page.lastScript(), page.lastScript().contains("13800000001"))
        // Binding WeChat from the page: WeChat's sign-in (a stand-in) reports cancelled, so nothing is bound.
        val binds = StartDriver.stubServer.records("thirdBinds").size()
        page.call("bindWechat", JSONObject())
        ShadowLooper.idleMainLooper()
        assertEquals(binds, StartDriver.stubServer.records("thirdBinds").size())
    }

    @Test
    fun thePageUsesTheCameraLocationMicrophoneCacheAndPhone() {
        val app = RuntimeEnvironment.getApplication()
        // All needed permissions are granted up front so no bridge call below stops at a
        // permission request.
        shadowOf(app).grantPermissions(*(mediaPickerPermissions() + PermissionConfig.ACCESS_LOCATION +
            PermissionConfig.RECORD_AUDIO + PermissionConfig.CALL_PHONE).toTypedArray())
        val page = WebPage.fromStart().second

        // Camera: the camera app's picture goes back to the page as Base64.
        page.call("getCamera", JSONObject(), "cbCamera")
        // getCamera starts the camera app for a result with ACTION_IMAGE_CAPTURE.
        val capture = shadowOf(page.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The camera's answer carries an 8 by 8 bitmap in the data extra, as a thumbnail result
        // does.
        shadowOf(page.activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // The camera answer is a JSON object whose images[0].image holds the picture as Base64
        // without line breaks.
        val image = (page.answer("cbCamera") as JSONObject).getJSONArray("images").getJSONObject(0).getString("image")
        assertTrue(Base64.decode(image, Base64.NO_WRAP).isNotEmpty())

        // Photos: the pictures picked in the gallery go back to the page as Base64.
        page.call("getNativePhotos", JSONObject().put("numMax", 2), "cbPhotos")
        // Two 64-byte files whose byte i is i times the code of the name's first letter, for
        // example 1 times 97 for a, so the two differ and a mixed-up order fails the comparison.
        val pictures = listOf("a", "b").map { File(page.activity.cacheDir, "$it.jpg").apply { writeBytes(ByteArray(64) { i -> (i * it[0].code).toByte() }) } }
        // The picker's result listener is called directly with the two files, as the gallery would
        // when the user picks them.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(pictures.map {
            LocalMedia.generateLocalMedia(it.path, "image/jpeg").apply { realPath = it.path } }))
        // The photos answer arrives as a JSON string; its images keep the picking order.
        val photos = JSONObject(page.answer("cbPhotos") as String).getJSONArray("images")
        assertEquals(pictures.map { it.readBytes().toList() },
            (0 until photos.length()).map { Base64.decode(photos.getJSONObject(it).getString("image"), Base64.NO_WRAP).toList() })

        // Location: the first fix the device reports answers the page.
        page.call("getLocation", JSONObject(), "cbLocation")
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The same fix is sent on all three providers, so it arrives whichever one the bridge
        // listens to.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)) {
            locations.simulateLocation(Location(provider).apply { latitude = 36.06; longitude = 103.83; time = System.currentTimeMillis() })
        }
        // Location updates are delivered on the main looper, which is idled before the answer is
        // read.
        ShadowLooper.idleMainLooper()
        val where = page.answer("cbLocation") as JSONObject
        // Latitude and longitude come back as strings, exactly as reported.
        assertEquals("36.06", where.getString("latitude"))
        assertEquals("103.83", where.getString("longitude"))
        // A place the page names opens in the map app.
        page.call("openLocation", JSONObject().put("latitude", "36.06").put("longitude", "103.83").put("name", "中山桥"))
        // The place opens as a geo URI whose q label puts the name, percent-encoded in UTF-8, in
        // parentheses after the coordinates.
        assertEquals("geo:36.06,103.83?q=36.06,103.83(%E4%B8%AD%E5%B1%B1%E6%A1%A5)", shadowOf(page.activity).nextStartedActivity.dataString)

        // Microphone: its permission state, then recording opens the voice screen with the server's prompts.
        page.call("getNativePermission", JSONObject().put("type", 3), "cbPermission")
        // With RECORD_AUDIO granted, asking for permission type 3 answers status 1.
        assertEquals(1, (page.answer("cbPermission") as JSONObject).getInt("status"))
        // startRecording hands over the prompts the tips view holds, so the test waits until the
        // server's announcements have arrived.
        StartDriver.await { page.fragment.mTvTips?.getAnnouncements()?.isNotEmpty() == true }
        // The page data sent here reaches the voice screen in its h5PageData extra.
        page.call("h5PageData", JSONObject().put("pageName", "ai_chat"))
        page.call("startRecording", JSONObject(), "cbRecord")
        val voice = shadowOf(page.activity).nextStartedActivity
        assertEquals(AIVoiceActivity::class.java.name, voice.component?.className)
        // The prompts reach the voice screen in the tips extra, in the server's order.
        assertEquals(listOf("敦煌一日游怎么安排？", "兰州哪家牛肉面最地道？", "甘南冬季有哪些旅游线路？"), voice.getStringArrayListExtra("tips"))
        assertEquals("ai_chat", JSONObject(voice.getStringExtra("h5PageData")!!).getString("pageName"))

        // Cache: its size in MB, then cleared.
        File(page.activity.cacheDir, "page-cache.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        page.call("cacheSizeAsyn", JSONObject(), "cbSize")
        // A 3 MB file was written to the cache directory, so the size answered in MB is at least
        // 3.0.
        assertTrue(page.lastScript(), (page.answer("cbSize") as String).toDouble() >= 3.0)
        page.call("clearCacheAsyn", JSONObject(), "cbClear")
        // After clearing, the size is answered with two decimals.
        assertEquals("0.00", page.answer("cbClear"))

        // Phone: the dialer with the page's number.
        page.call("makePhoneCall", JSONObject().put("phone", "0931-8888888"))
        val dial = shadowOf(page.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0931-8888888", dial.dataString)
        // No number: no dialer, the user is told.
        shadowOf(page.activity).clearNextStartedActivities()
        page.call("makePhoneCall", JSONObject().put("phone", ""))
        // An empty number starts no dialer and shows a toast instead.
        assertNull(shadowOf(page.activity).nextStartedActivity)
        assertEquals("电话号码不能为空~", ShadowToast.getTextOfLatestToast())

        // A location that never comes is no longer waited for once the page is gone.
        page.call("getLocation", JSONObject(), "cbLocation")
        // A pending getLocation keeps one location listener registered.
        assertEquals(1, locations.locationUpdateListeners.size)
        // commitNow removes the fragment synchronously, and its removal must unregister the
        // listener.
        page.activity.supportFragmentManager.beginTransaction().remove(page.fragment).commitNow()
        assertEquals(0, locations.locationUpdateListeners.size)
    }

    @Test
    fun aContentPageShowsItsCommentsTakesOneAndSharesItsCard() {
        // Signs in first, since taking a comment below is expected to succeed.
        StartDriver.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Opening a notification whose extras name a NEWS resource makes the receiver start that
        // content page, read from the application's shadow.
        MyPushReceiver().onNotifyMessageOpened(app,
            NotificationMessage().apply { notificationExtras = """{"resourceId":"news-0001","contentShowType":"NEWS"}""" })
        val page = WebPage.open(shadowOf(app).nextStartedActivity)

        page.call("openNativePage", JSONObject().put("type", "comment"), "cbComment")
        // openNativePage with type comment answers the page with a JSON object.
        assertTrue(page.lastScript(), page.answer("cbComment") is JSONObject)
        // The comment sheet is shown asynchronously; its binding is used only once its root is
        // attached.
        StartDriver.await { page.fragment.commentDetailsBinding?.root?.isAttachedToWindow == true }
        val sheet = page.fragment.commentDetailsBinding!!
        val text = "草原的星空也很值得一看"
        // The new comment must not already be listed, or the later check would prove nothing.
        assertFalse(shownTexts(sheet.root).contains(text))
        sheet.etMsg.setText(text)
        // The send action posts the comment; the test then waits for it to appear on the sheet.
        sheet.etMsg.onEditorAction(EditorInfo.IME_ACTION_SEND)
        StartDriver.await { shownTexts(sheet.root).contains(text) }
        assertTrue(shownTexts(sheet.root).toString(), shownTexts(sheet.root).contains(text))

        page.call("openNativePage", JSONObject().put("type", "share"), "cbShare")
        StartDriver.await { ShadowDialog.getShownDialogs().any { it is CustomerShareDialog } }
        val card = ShadowDialog.getShownDialogs().filterIsInstance<CustomerShareDialog>().last()
        // The share card's title is the content's title as the server gives it.
        assertEquals("甘南草原秋色正浓", card.findViewById<TextView>(R.id.txt_title1).text.toString())
    }

    /**
     * Collects the text of every TextView under root that StartDriver.views finds.
     */
    private fun shownTexts(root: View) = StartDriver.views<TextView>(root).map { it.text.toString() }
}
