/*
 * Handles the reply to posting a comment. Inside the fragment's lifecycleScope on the main thread,
 * it hides loading; for a non-null response it also shows a success toast and reloads the
 * resource's comments through showComments.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.belnolio.comon.rx.observer.BaseHttpObserver
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webview.net.bean.SendCommentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendCommentObserver(private val webViewFragment: WebViewFragment, private val resourceId: String, activity: FragmentActivity ) : BaseHttpObserver<SendCommentResponse>(activity, false){
    override fun handleResponseData(data: SendCommentResponse?) {
        webViewFragment.lifecycleScope.launch {
            withContext(Dispatchers.Main){
                webViewFragment.dissmissLoading()
                // A null response only hides loading; no failure toast is shown and the comments
                // are not reloaded.
                if(data != null) {
                    ToastUtil.success("评论成功~")
                    webViewFragment.showComments(resourceId)
                }
            }
        }
    }
}
