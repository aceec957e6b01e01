package com.belnolio.webApplication.fragment.main

import android.text.Editable
import android.text.TextWatcher
import com.belnolio.comon.util.ToastUtil

class CommentTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val editContent = s?.toString() ?: ""

        val regex = Regex("\\s{2,}")

        val newStr = editContent.replace(regex, " ");

        // The limit counts text with whitespace runs collapsed, so "a   b" counts as 3. The raw
        // text is cut to its longest start that counts 140 or fewer, so only the excess goes.
        if (newStr.length > 140) {
            ToastUtil.toast("评论字数超过限制~")
            s?.let {
                it.delete((140..it.length).last { i -> it.substring(0, i).replace(regex, " ").length <= 140 }, it.length)
            }
        }
    }
}
