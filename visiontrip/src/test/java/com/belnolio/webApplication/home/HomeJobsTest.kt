/*
 * These Robolectric tests cover jobs of the home screen: the app-update dialog, grey mode, the tab
 * theme, leaving by pressing back twice, and a start from a link. Each test starts from a new
 * process with the token holder and theme cleared. Tests that need another server answer change a
 * stub server record and put the saved one back in a finally block, either through withRelease for
 * the release or directly for grey mode. Dialogs are found through ShadowDialog and matched to the
 * home that owns them, and started activities are read from the shadow's next started intent.
 */
package com.belnolio.webApplication.home

import android.Manifest
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.provider.Settings
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.scheduler.TaskSchedulers
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.activity.splash.HotAcctivity
import com.belnolio.webApplication.activity.splash.SplashActivity
import com.belnolio.webApplication.advert.AdvertActivity
import com.belnolio.webApplication.dialog.AppUpdateDialog
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.track.QuickTrackingHelper
import com.google.gson.JsonPrimitive
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import permission.PermissionConfig
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/** Jobs of the home screen itself: the update check, the bottom theme, back twice to leave; a start with a link. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun newProcess() {
        // The holder's data and theme bean are cleared too, so a value left by an earlier test
        // cannot satisfy a check here, such as the themeBean wait.
        StartDriver.newProcess()
        GlobalNetDataHolder.getInstance().clear()
        GlobalNetDataHolder.getInstance().clearThemeBean()
    }

    @Test
    fun aNewerReleaseShowsTheUpdateDialogWhoseButtonOpensTheStore() {
        val home = StartDriver.home()
        // The version check answers after the home starts, so the dialog is awaited.
        StartDriver.await { updateDialog(home) != null }
        val dialog = updateDialog(home)!!
        // The version name and description come from the seeded release record.
        assertEquals("v 9.1.0", dialog.findViewById<TextView>(R.id.txt_new_version_name).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.txt_version_desc).text.contains("频道自定义排序"))
        dialog.findViewById<View>(R.id.sbt_update).performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // With a store link in the release, the button opens a market URI for the app's id instead
        // of downloading.
        assertEquals("market://details?id=com.belnolio.webApplication", store.dataString)
    }

    /** The update dialog [home] shows (a late answer of an earlier test's home may show its own). */
    private fun updateDialog(home: HomeActivity): AppUpdateDialog? = ShadowDialog.getShownDialogs()
        .filterIsInstance<AppUpdateDialog>().lastOrNull { (it.context as ContextWrapper).baseContext === home }

    /** Runs [test] while the server's release of the app is [release] of the seeded one. */
    private fun withRelease(release: (com.google.gson.JsonObject) -> Unit, test: () -> Unit) {
        // The seeded release array, kept so it can be restored unchanged.
        val seeded = StartDriver.stubServer.records("appVersions")
        // The edit is made on a deep copy's first record, so the kept array is not changed by it.
        StartDriver.stubServer.replace("appVersions", seeded.deepCopy().also { release(it[0].asJsonObject) })
        try {
            test()
        } finally {
            // Restored in finally, so a failing test still leaves the seeded release for the next
            // test.
            StartDriver.stubServer.replace("appVersions", seeded)
        }
    }

    /**
     * Without storeUrl, the update button downloads the package itself.
     */
    @Test
    fun aReleaseWithoutStoreLinkIsDownloadedThenOffersTheInstall() = withRelease({ it.remove("storeUrl") }) {
        // INTERNET as Android grants it at install (the manifest asks for it); storage as the user grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
            *PermissionConfig.READ_WRITE_EXTERNAL_STORAGE.toTypedArray())
        val home = StartDriver.home()
        StartDriver.await { updateDialog(home) != null }
        val dialog = updateDialog(home)!!
        val button = dialog.findViewById<TextView>(R.id.sbt_update)
        // The device's storage has room for it.
        val folder = home.getExternalFilesDir(AppUpdateDialog.DOWNLOAD_FOLDER_NAME)!!
        // The arguments are path, total blocks, free blocks and available blocks. This gives the
        // download folder free space to report.
        ShadowStatFs.registerStats(folder, 100_000, 50_000, 50_000)
        // In a new process only this dialog listens to the downloader; the one JVM's earlier tests
        // left their homes' dialogs registered with Aria's scheduler (a singleton).
        ReflectionHelpers.getField<MutableMap<*, *>>(TaskSchedulers.getInstance(), "mObservers").clear()
        // Registered after the clear, so this dialog receives the download's callbacks.
        Aria.download(dialog).register()
        button.performClick()
        // The button text turns to 点击安装 once the download finishes.
        StartDriver.await { button.text.toString() == "点击安装" }
        // The latest toast is the message, so a failed download shows its reason.
        assertEquals(ShadowToast.getTextOfLatestToast(), "点击安装", button.text.toString())
        val apk = File(folder, "visiontrip-9.1.0.apk")
        // The file on disk must match, byte for byte, what the stub server serves for this
        // version.
        assertArrayEquals("PK stand-in package visiontrip-9.1.0.apk".toByteArray(), apk.readBytes())
        // Installing needs the user's leave to install apps first.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun noDialogWhenTheVersionIsCurrent() = withRelease({ it.addProperty("latestVersion", "9.0.6") }) {
        val home = StartDriver.home()
        var answered = false
        // The flag shows that the version answer has arrived. Without the wait, the null dialog
        // check could pass before any answer came.
        home.mViewModel.versionGsResult.observeForever { answered = true }
        StartDriver.await { answered }
        assertTrue(answered)
        assertEquals(null, updateDialog(home))
    }

    @Test
    fun greyModeGreysTheWindows() {
        // replace returns the previous value, which finally restores.
        val before = StartDriver.stubServer.replace("navigationGray", JsonPrimitive(true))
        try {
            val home = StartDriver.home()
            val decor = home.window.decorView
            // Grey mode takes effect after the server answers, as a hardware layer on the decor
            // view.
            StartDriver.await { decor.layerType == View.LAYER_TYPE_HARDWARE }
            assertEquals(View.LAYER_TYPE_HARDWARE, decor.layerType)
            val matrix = ColorMatrix()
            (ReflectionHelpers.getField<Paint>(decor, "mLayerPaint").colorFilter as ColorMatrixColorFilter).getColorMatrix(matrix)
            // The layer's colour filter must match a zero-saturation matrix within 0.001 per
            // entry.
            assertArrayEquals(ColorMatrix().apply { setSaturation(0f) }.array, matrix.array, 0.001f)
        } finally {
            StartDriver.stubServer.replace("navigationGray", before)
        }
    }

    @Test
    fun theActiveThemeColoursTheTabs() {
        val home = StartDriver.home()
        // The theme arrives from the server. Until it does, the tab shows its built-in colours.
        StartDriver.await { GlobalNetDataHolder.getInstance().themeBean != null }
        val tab = home.findViewById<RadioButton>(R.id.rb_live_tab)
        // The colour for the checked state, with 0 returned if the list has none.
        val checked = tab.textColors.getColorForState(intArrayOf(android.R.attr.state_checked), 0)
        assertEquals(Color.parseColor("#57BDB9"), checked)
        assertEquals(Color.parseColor("#B5B5D2"), tab.textColors.defaultColor)
        // The theme's two icons: the tab shows the other one once it is chosen, whichever arrived first.
        StartDriver.await { (tab.compoundDrawables[1] as? StateListDrawable)?.stateCount == 2 }
        // The top drawable is a two-state list, one icon for unchecked and one for checked.
        val icons = tab.compoundDrawables[1] as StateListDrawable
        val unchecked = icons.current
        tab.performClick()
        // After the click checks the tab, the list's current icon is a different drawable.
        assertNotSame(unchecked, icons.current)
    }

    @Test
    fun backTwiceLeavesHome() {
        val home = StartDriver.home()
        // The first back press only warns with a toast and leaves home open. The second finishes
        // it.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aStartWithALinkHandsItOnThroughConsent() {
        val link = Uri.parse("https://h5.tvstation.example/share?resourceId=news-0001&utm_source=wechat")
        // HotAcctivity receives the link first and starts the next screen with it.
        val hot = Robolectric.buildActivity(HotAcctivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val forwarded = shadowOf(hot).nextStartedActivity
        // The forwarded intent carries the same URI, query parameters included.
        assertEquals(link, forwarded.data)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, forwarded).setup().get()
        // Agreeing to consent lets the splash continue with the link it holds.
        StartDriver.agree()
        // The link the splash holds reaches the tracking SDK's attribution.
        assertTrue(QuickTrackingHelper.handleOpenUri(splash.intent.data))
        // After consent, the splash goes on to AdvertActivity.
        assertEquals(AdvertActivity::class.java.name, StartDriver.next(splash).component?.className)
    }
}
