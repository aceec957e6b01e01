/*
 * Renders each live comment row as one colored text: the user name and, when there is content, a
 * full-width colon plus the content. The name and colon are tinted one color and the rest white. A
 * copy toolbar is attached to the same text view and copies only the content. The row root gets a
 * click listener whose body is empty.
 */
package com.belnolio.webview.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webview.R
import com.belnolio.webview.databinding.ItemCommentLiveBinding
import com.belnolio.webview.net.bean.QueryCommentResponse

class CommentLiveAdapter(
  dataList: ArrayList<QueryCommentResponse>,
  val onTripAction: OnWebActionClickListener
) : BaseDataBindingAdapter<QueryCommentResponse, ItemCommentLiveBinding>(
  dataList,
  R.layout.item_comment_live
) {

  override fun bindItem(
    binding: ItemCommentLiveBinding,
    item: QueryCommentResponse,
    position: Int
  ) {
    // When content is null or empty only the name is shown, so no separator is added.
    val text =
      if (item.contentText.isNullOrEmpty()) item.userName else "${item.userName}：${item.contentText}"
    val spanText = SpannableString(text)
    val nameColor = Color.parseColor("#95E0DD")
    // Example: name "Ann" with content "hi" gives "Ann：hi". The end index 4 covers the name plus
    // the one-character colon, and the white span runs from 4 to 7.
    val nameEndIndex =
      if (item.contentText.isNullOrEmpty()) item.userName.length else item.userName.length + 1
    spanText.setSpan(
      ForegroundColorSpan(nameColor),
      0,
      nameEndIndex,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val textColor = Color.WHITE
    if (!item.contentText.isNullOrEmpty()) {
      spanText.setSpan(
        ForegroundColorSpan(textColor),
        nameEndIndex,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    binding.tv.text = spanText
    // The lambda yields only the content, never the name prefix shown in the row.
    CommentCopyToolbar.bind(binding.tv) {
      item.contentText
    }
  }

  override fun bindAfterExecute(
    binding: ItemCommentLiveBinding,
    item: QueryCommentResponse,
    position: Int
  ) {
    super.bindAfterExecute(binding, item, position)
    binding.root.setOnClickListener {

    }
  }
}
