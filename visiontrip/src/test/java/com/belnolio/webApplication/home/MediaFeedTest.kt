/*
 * Drives the 融媒号 channel as a user would and checks what the server keeps. The main test, signed
 * in, likes, collects, follows and comments on the first post, then reopens the channel and checks
 * each change against counts read before acting. It compares against those counts rather than
 * fixed numbers, so it does not depend on the seed's values. The other two tests check that a
 * signed-out like leaves the count alone, and that a recommended account opens MediaActivity with
 * its content. openMediaChannel is the shared way in: it signs in and waits for the first post's
 * row to be bound.
 */
package com.belnolio.webApplication.home

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.main.MediaActivity
import com.belnolio.webApplication.start.StartDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job: the media-account channel; like, follow and comment change the server's state and the counts. */
@RunWith(RobolectricTestRunner::class)
// A tall window: the account page's header and the first post's buttons show whole (text is 41 px high without native graphics).
@Config(qualifiers = "h900dp")
class MediaFeedTest {

    @Test
    fun likeFollowAndCommentReachTheServer() {
        var page = openMediaChannel()
        // post() looks up the row again on each call, because a rebound row may be a different
        // view. It captures the var page, so after page is reassigned further down, post() and
        // text() read the reopened channel.
        fun post() = page.findViewById<RecyclerView>(R.id.rv_v).findViewHolderForAdapterPosition(0)?.itemView
        // The !! throws as soon as row 0 is not bound, so a missing post fails here rather than
        // later.
        fun text(id: Int) = post()!!.findViewById<TextView>(id).text.toString()
        assertEquals("甘南草原秋色正浓", text(R.id.tv_title))
        // toInt needs the count to be plain digits, so any other count text throws
        // NumberFormatException at this point.
        val likes = text(R.id.tv_like).toInt()
        val comments = text(R.id.tv_message).toInt()

        val collections = text(R.id.tv_collection).toInt()

        // Like and collect: the counts go up and the icons show it.
        post()!!.findViewById<View>(R.id.iv_like).performClick()
        // The wait is for the count plus one, shown as text; a seeded 12 has to read "13".
        StartDriver.await { text(R.id.tv_like) == "${likes + 1}" }
        assertTrue(post()!!.findViewById<View>(R.id.iv_like).isSelected)
        post()!!.findViewById<View>(R.id.iv_collection).performClick()
        StartDriver.await { text(R.id.tv_collection) == "${collections + 1}" }

        // Follow the account from the recommended row: it and its posts show followed.
        val accounts = page.findViewById<RecyclerView>(R.id.rv_h)
        // The follow button is found by its text, "关注", inside the first recommended account's
        // row.
        HomeFlow.tap(accounts.findViewHolderForAdapterPosition(0)!!.itemView, "关注")
        // The wait is on the post's flow label: following the account has to reach the post rows
        // too, not just the account row.
        StartDriver.await { text(R.id.flow) == "已关注" }
        assertEquals("已关注", accounts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.flow).text.toString())

        // Comment: the post's comments open; a sent one is listed.
        StartDriver.onScreen(post()!!.findViewById<View>(R.id.iv_comment)).performClick()
        // The ?. lets the wait keep polling while no dialog has been shown yet, instead of
        // throwing.
        StartDriver.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Sending waits until the seeded comment has loaded, so the list that is checked
        // afterwards is the server's list.
        StartDriver.await { HomeFlow.texts(dialog.window!!.decorView).contains("草原真美，明年一定去") }
        val input = dialog.findViewById<EditText>(R.id.et_msg)
        input.setText("下周就去看看")
        // The send keyboard action sends the comment, just as pressing send on the keyboard would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        StartDriver.await { HomeFlow.texts(dialog.window!!.decorView).contains("下周就去看看") }
        dialog.dismiss()

        // The app started again lists the post as the server now holds it.
        page = openMediaChannel()
        // All four values are compared as one list, so a failure shows every value at once. The
        // +1s hold only if each action reached the server before the restart.
        assertEquals(listOf("${likes + 1}", "${collections + 1}", "${comments + 1}", "已关注"),
            listOf(text(R.id.tv_like), text(R.id.tv_collection), text(R.id.tv_message), text(R.id.flow)))
        assertTrue(post()!!.findViewById<View>(R.id.iv_like).isSelected && post()!!.findViewById<View>(R.id.iv_collection).isSelected)
    }

    @Test
    fun signedOutALikeIsRefusedAndNothingCounts() {
        val home = HomeFlow.startHome()
        // requireView throws if the channel fragment has no view yet.
        val page = HomeFlow.openChannel(home, "融媒号").requireView()
        val posts = page.findViewById<RecyclerView>(R.id.rv_v)
        StartDriver.await { posts.findViewHolderForAdapterPosition(0) != null }
        val post = posts.findViewHolderForAdapterPosition(0)!!.itemView
        val likes = post.findViewById<TextView>(R.id.tv_like).text.toString()
        post.findViewById<View>(R.id.iv_like).performClick()
        StartDriver.await { ShadowToast.getTextOfLatestToast() == "请先登录" }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        // The count is compared as text with what was read before the tap, so any refresh that
        // changed it fails here.
        assertEquals(likes, posts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_like).text.toString())
    }

    @Test
    fun eachRecommendedAccountOpensWithItsTabsAndPosts() {
        val home = HomeFlow.startHome()
        val accounts = HomeFlow.openChannel(home, "融媒号").requireView().findViewById<RecyclerView>(R.id.rv_h)
        // The third account's row (position 2) has to be bound before it can be tapped.
        StartDriver.await { accounts.findViewHolderForAdapterPosition(2) != null }
        accounts.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv).performClick()
        // StartDriver.next waits until home has started an activity, then takes that intent from
        // the queue.
        val media = HomeFlow.open(StartDriver.next(home), MediaActivity::class.java)
        // awaitOrFail throws if the account's name, its tab and a post never all show.
        StartDriver.awaitOrFail { StartDriver.texts(media).containsAll(listOf("兰州晚报", "资讯", "甘肃冬季文旅资讯第12期")) }
    }

    private fun openMediaChannel(): View {
        val home = HomeFlow.startHome(signedIn = true)
        val page = HomeFlow.openChannel(home, "融媒号").requireView()
        StartDriver.await { page.findViewById<RecyclerView>(R.id.rv_v).findViewHolderForAdapterPosition(0) != null }
        return page
    }
}
