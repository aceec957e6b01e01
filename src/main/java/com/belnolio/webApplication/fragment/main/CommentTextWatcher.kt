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

        // The limit counts text with whitespace runs collapsed, so "a   b" counts as 3. The cut
        // point is mapped back to the raw text, so only the excess is deleted.
        if (newStr.length > 140) {
            ToastUtil.toast("评论字数超过限制~")
            s?.let {
                it.delete(rawCutIndex(editContent, regex, 140), it.length)
            }
        }
    }

    private fun rawCutIndex(text: String, regex: Regex, limit: Int): Int {
        var raw = 0
        var collapsed = 0
        for (m in regex.findAll(text)) {
            val plain = m.range.first - raw
            if (collapsed + plain >= limit) return raw + (limit - collapsed)
            collapsed += plain + 1
            raw = m.range.last + 1
            if (collapsed >= limit) return raw
        }
        return raw + (limit - collapsed)
    }
}
