/*
 * Replaces one comment's reply list with freshly loaded replies and redraws only that comment's
 * row. The comment and its row index arrive in Ref holders shared with the caller, so the values
 * used are those held when the response arrives, not when the observer was built.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import com.belnolio.comon.rx.observer.BaseHttpObserver
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import kotlin.jvm.internal.Ref

class CommentRepliesObserver(private val webViewFragment: WebViewFragment,
                             private val data: Ref.ObjectRef<QueryCommentResponse>,
                                private val position: Ref.IntRef, activity: FragmentActivity,) : BaseHttpObserver<java.util.ArrayList<QueryCommentSonResponse>>(activity,
    false
) {
    override fun handleResponseData(sonData: java.util.ArrayList<QueryCommentSonResponse>?) {
        // Loading is dismissed before the null check, so a null response still hides the indicator
        // and leaves the old replies untouched.
        webViewFragment.dissmissLoading()
        if(sonData == null) return
        // Clearing first makes the list equal to the response, so repeated loads do not duplicate
        // replies.
        data.element.replyList.clear()
        data.element.replyList.addAll(sonData)
        // Only the row at position is refreshed; commentDetailsBinding must be set.
        webViewFragment.commentDetailsBinding!!.rv.adapter?.notifyItemChanged(this.position.element)
    }
}
