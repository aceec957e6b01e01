package com.belnolio.webApplication.fragment.live

import com.belnolio.webview.net.bean.QueryCommentResponse

/**
 * True for comments whose commentId is empty or only whitespace.
 */
private object LiveDetailsActivityApplyLiveDesc1 : Function1<QueryCommentResponse, Boolean> {
    override fun invoke(it: QueryCommentResponse): Boolean = it.commentId.isBlank()
}
