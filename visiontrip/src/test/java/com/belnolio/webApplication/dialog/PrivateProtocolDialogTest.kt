/*
 * Shows the first-start privacy dialog on a bare activity and checks its links and buttons. The
 * test runs on a plain Application, so the network holder is initialised by hand and no app
 * startup code runs. The dialog reports each button through its callback, which the test records
 * in click order; its content text must carry exactly two clickable links, and the second one
 * starts the web container on the privacy page.
 */
package com.belnolio.webApplication.dialog

import android.app.Application
import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The privacy dialog at first start: its two agreement links and the agree / disagree answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivateProtocolDialogTest {

    @Before
    fun newProcess() = StartDriver.newProcess()

    @Test
    fun theLinksOpenTheAgreementPagesAndTheButtonsAnswerTheCaller() {
        val app = RuntimeEnvironment.getApplication()
        // Done by hand since the plain Application does not do it.
        GlobalNetDataHolder.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        // The callbacks only record each answer, so their order can be checked.
        val dialog = PrivateProtocolDialog(activity, object : PrivateProtocolDialog.ProtocolCallBack {
            override fun onAgree(dialog: Dialog) { answers.add("agree") }
            override fun onDisagree(dialog: Dialog) { answers.add("disagree") }
        })
        dialog.show()

        val content = dialog.findViewById<TextView>(R.id.tv_dialog_private_content)
        // All clickable spans across the whole content text.
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        links[1].onClick(content)
        // The link starts an activity from the host, read here as its next started intent.
        val page = shadowOf(activity).nextStartedActivity
        assertTrue(page.getStringExtra(WebViewFragment.BUNDLE_KEY_URL)!!.endsWith("index-ys2.html"))

        dialog.findViewById<Button>(R.id.btn_dialog_private_disagree).performClick()
        dialog.findViewById<Button>(R.id.btn_dialog_private_agree).performClick()
        // Answers arrive in the order the buttons were tapped.
        assertEquals(listOf("disagree", "agree"), answers)
    }
}
