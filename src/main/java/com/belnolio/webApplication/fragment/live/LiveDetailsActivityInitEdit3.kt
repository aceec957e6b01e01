package com.belnolio.webApplication.fragment.live

import android.text.Editable
import android.text.TextWatcher

import com.belnolio.comon.util.ToastUtil

internal class LiveDetailsActivityInitEdit3 : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Runs of two or more whitespace characters count as one space when checking the
        // 140-character limit.
        val text = s?.toString().orEmpty().replace("\\s{2,}".toRegex(), " ")
        if (text.length > 140) {
            ToastUtil.toast("评论字数超过限制~")
            // Trims the editable itself to its longest start that counts 140 or fewer; editing it
            // here calls afterTextChanged again.
            s?.delete((140..s.length).last { s.substring(0, it).replace("\\s{2,}".toRegex(), " ").length <= 140 }, s.length)
        }
    }
}
