package com.belnolio.webview.ui

import android.text.Editable
import android.text.TextWatcher
import com.belnolio.comon.util.ToastUtil

/**
 * 评论文本监听器
 */
class CommentTextWatcher : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Length counts runs of whitespace as one, e.g. "a   b" counts as 3.
        var collapsedLength = (s?.toString()?:"").replace("\\s{2,}".toRegex(), " ").length
        if(collapsedLength > 140){
            ToastUtil.toast("评论字数超过限制~")
            // Keeps the longest start that counts 140 or fewer; deleting re-enters this method,
            // and the check then stops.
            s?.delete((140..s.length).last { s.substring(0, it).replace("\\s{2,}".toRegex(), " ").length <= 140 }, s.length)
        }
    }
}
