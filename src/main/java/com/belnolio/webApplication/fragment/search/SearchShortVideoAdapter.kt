/*
 * Binds short-video search results into rows showing the title, with the first case-insensitive
 * match of the keyword coloured, and a Glide-loaded thumbnail. Each bound row is tagged with an
 * ordered map of the item's resourceId, contentShowType, the keyword and fixed cell values. A
 * click on the row opens ShortVideoActivity. The keyword field, which setKey replaces, is read on
 * every bind, so a new keyword shows only on rows bound after the change.
 */
package com.belnolio.webApplication.fragment.search

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemSearchShortVideoBinding
import com.belnolio.webApplication.fragment.main.ShortVideoActivity
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchShortVideoAdapter(dataList: ArrayList<SearchResponse>, var keyword:String, val onTripAction: OnClickListener) : BaseDataBindingAdapter<SearchResponse, ItemSearchShortVideoBinding>(dataList, R.layout.item_search_short_video){

    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: ItemSearchShortVideoBinding, item: SearchResponse, position: Int) {
        val spannableString = SpannableString(item.title)
        // Highlight the first case-insensitive match of the keyword in the title
        if (keyword.isNotEmpty() && item.title.contains(keyword, true)){
            // Example: the title "Cat Video" with the keyword "VIDEO" gives startIndex 4 and
            // endIndex 9, so "Video" is coloured while the rest of the title keeps its default
            // colour.
            val startIndex = item.title.indexOf(keyword, startIndex = 0, true)
            val endIndex = startIndex + keyword.length
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#0B7A75")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tv.text = spannableString
        GlideUtil.load(binding.iv.context, item.thumb, binding.iv)
    }


    override fun bindAfterExecute(binding: ItemSearchShortVideoBinding, item: SearchResponse, position: Int) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setTag(R.id.spm_business_args_tag, linkedMapOf(
            "resourceId" to item.resourceId,
            "contentShowType" to item.contentShowType,
            "content_id" to item.resourceId,
            "content_type" to item.contentShowType,
            "keyword" to keyword,
            "spm_area" to "cell",
            "spm_points" to "content_open",
            "element_name" to item.title,
            "element_type" to "cell",
            "element_key" to "content_open",
        ))
        binding.root.setOnClickListener {
            // Only resourceId is sent as an extra here, while the series adapter also sends
            // contentShowType.
            binding.root.context.startActivity(Intent(binding.root.context, ShortVideoActivity::class.java).putExtra("resourceId", item.resourceId))
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setKey(keyword: String) {
        this.keyword = keyword
    }
}
