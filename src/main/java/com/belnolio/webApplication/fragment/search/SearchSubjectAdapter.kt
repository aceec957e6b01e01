/*
 * Binds each search result row to a title with the search term colored, a date and a cover image
 * loaded through GlideUtil. Tapping a row opens SubjectDetailsActivity with the item's resourceId
 * as subjectId. keyword is read at bind time, so calling setKey and then refreshing the data
 * changes which text is highlighted.
 */
package com.belnolio.webApplication.fragment.search

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemSearchSubjectBinding
import com.belnolio.webApplication.fragment.main.SubjectDetailsActivity
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchSubjectAdapter(
    dataList: ArrayList<SearchResponse>,
    keyword: String,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<SearchResponse, ItemSearchSubjectBinding>(
    dataList, R.layout.item_search_subject
) {
    /**
     * Mutable so the owning fragment can change the highlighted term through setKey without
     * building a new adapter.
     */
    var keyword: String= keyword
    override fun bindItem(
        binding: ItemSearchSubjectBinding,
        item: SearchResponse,
        position: Int
    ) {
        val fullText = item.title
        val spannableText = SpannableString(fullText)
        // Only the first match is colored, and matching ignores case: for keyword "ab" and title
        // "xAbyab", indexOf returns 1, so characters 1 to 3 ("Ab") are tinted and the later "ab"
        // is not. The contains check keeps startIndex from being -1, and an empty keyword skips
        // highlighting entirely.
        if (keyword.isNotEmpty() && fullText.contains(keyword, ignoreCase = true)) {
            val startIndex = fullText.indexOf(keyword, ignoreCase = true)
            val endIndex = startIndex + keyword.length
            spannableText.setSpan(
                ForegroundColorSpan(Color.parseColor("#0B7A75")),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvTitle.text = spannableText
        binding.tvDate.text = item.dateStr

        GlideUtil.load(
            binding.ivCover.context,
            item.thumb,
            binding.ivCover
        )
    }

    /**
     * Changes only the stored term; rows that are already bound keep their old highlight until the
     * adapter is notified.
     */
    fun setKey(key:  String){
        keyword= key
    }

    override fun bindAfterExecute(
        binding: ItemSearchSubjectBinding,
        item: SearchResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            binding.root.context?.let {
                it.startActivity(
                    Intent(
                        it,
                        SubjectDetailsActivity::class.java
                    ).putExtra("subjectId", item.resourceId)
                )
            }
        }
    }
}
