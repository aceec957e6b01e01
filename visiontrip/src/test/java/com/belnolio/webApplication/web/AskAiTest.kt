/*
 * Both tests reach the feedback screen the same way: a page from the start flow logs in, asks
 * openNativePage for the feedback screen, and the started intent is built into a
 * BaseMvvmFragmentActivity. The helper waits until the prompt text has arrived from the server
 * before returning the screen. question() pulls the decoded message parameter out of the chat
 * intent's URL, and each test compares it with the prompt that was tapped or chosen. Clearing
 * GlobalNetDataHolder before each test keeps data held by an earlier test out of the next one.
 */
package com.belnolio.webApplication.web

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.main.AIVoiceActivity
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webview.ui.WebViewFragment
import com.priredex.network.net.bean.GlobalNetDataHolder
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
import java.net.URLDecoder

/** The "ask AI" spots of the feedback screen: a prompted question, and the voice question. */
@RunWith(RobolectricTestRunner::class)
class AskAiTest {

    @Before
    fun newProcess() {
        StartDriver.newProcess()
        // Runs after newProcess so the held network data starts empty in every test.
        GlobalNetDataHolder.getInstance().clear()
    }

    /**
     * Returns only once tv_tips shows text, so callers can read or tap the prompt straight away.
     */
    private fun feedbackScreen(): BaseMvvmFragmentActivity {
        val page = WebPage.fromStart().second
        page.login()
        page.call("openNativePage", JSONObject().put("type", "feedback"), "cbFeedback")
        val screen = Robolectric.buildActivity(BaseMvvmFragmentActivity::class.java,
            shadowOf(page.activity).nextStartedActivity).setup().get()
        // The prompts come from the server's recommendations.
        StartDriver.await { screen.findViewById<TextView>(R.id.tv_tips).text.isNotEmpty() }
        return screen
    }

    /**
     * Takes the text between message= and the next &, or to the end if there is none, and
     * URL-decodes it: message=Hi%20there&x=1 gives "Hi there".
     */
    private fun question(chat: android.content.Intent): String {
        val url = chat.getStringExtra(WebViewFragment.BUNDLE_KEY_URL)!!
        // The question must be the chat page's first parameter, or the parsing below would read
        // the wrong part.
        assertTrue(url, url.startsWith(Constants.AI_CHAT_PAGE + "?message="))
        return URLDecoder.decode(url.substringAfter("message=").substringBefore("&"), "UTF-8")
    }

    @Test
    fun thePromptOpensTheChatPageWithItsQuestion() {
        val screen = feedbackScreen()
        val tips = screen.findViewById<TextView>(R.id.tv_tips)
        val shown = tips.text.toString()
        tips.performClick()
        assertEquals(shown, question(shadowOf(screen).nextStartedActivity))
    }

    @Test
    fun theVoiceScreenListensThenAsksTheChosenQuestion() {
        // Granted before the screen is built; the test expects the tap below to start
        // AIVoiceActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = feedbackScreen()
        screen.findViewById<View>(R.id.img_floating_window).performClick()
        val voiceIntent = shadowOf(screen).nextStartedActivity
        assertEquals(AIVoiceActivity::class.java.name, voiceIntent.component?.className)
        val voice = Robolectric.buildActivity(AIVoiceActivity::class.java, voiceIntent).setup().get()
        // The speech stand-in fails at once; the screen stays with the prompts to choose from.
        Thread.sleep(300)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val list = voice.findViewById<RecyclerView>(R.id.inscription_tips_list)
        // The first prompt handed over in the tips extra is expected to be the list's first row.
        val first = voiceIntent.getStringArrayListExtra("tips")!!.first()
        list.getChildAt(0).performClick()
        assertEquals(first, question(shadowOf(voice).nextStartedActivity))
        // Choosing a question both starts the chat page and finishes the voice screen.
        assertTrue(voice.isFinishing)
    }
}
