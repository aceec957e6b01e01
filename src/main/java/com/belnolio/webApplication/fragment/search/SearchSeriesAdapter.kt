/*
 * Binds series search results into list rows that show the title with the query keyword coloured,
 * a description and a Glide-loaded thumbnail. Each bound row is also tagged with an ordered map of
 * the item's ids, the keyword and fixed cell values, and a click on the row opens
 * TvDetailsActivity. The keyword lives in a mutable field that setKey replaces, so any row bound
 * after setKey uses the new keyword in both the highlight and the tag map.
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
import com.belnolio.webApplication.databinding.ItemSearchSeriesBinding
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchSeriesAdapter(dataList: ArrayList<SearchResponse>, var keyword: String, val onTripAction: OnClickListener) : BaseDataBindingAdapter<SearchResponse, ItemSearchSeriesBinding>(dataList, R.layout.item_search_series){

    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: ItemSearchSeriesBinding, item: SearchResponse, position: Int) {
        val spannableString = SpannableString(item.title)
        // Highlight the first case-insensitive match of the keyword in the title
        if (keyword.isNotEmpty() && item.title.contains(keyword, true)){
            // Example: the title "Night Shift" with the keyword "shift" gives startIndex 6 and
            // endIndex 11, so the span covers "Shift". ignoreCase must match the contains check
            // above, or indexOf could return -1 for a title that matched only case-insensitively.
            val startIndex = item.title.indexOf(keyword, startIndex = 0, true)
            val endIndex = startIndex + keyword.length
            // EXCLUSIVE_EXCLUSIVE stops the colour from spreading onto text inserted at either end
            // of the matched range.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#0B7A75")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tv.text = spannableString
        binding.tvDesc.text = item.desc
        GlideUtil.load(binding.iv.context, item.thumb, binding.iv)
    }


    override fun bindAfterExecute(binding: ItemSearchSeriesBinding, item: SearchResponse, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // The linked map keeps its keys in insertion order, and it records the keyword as it stood
        // when this row was bound.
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
            binding.root.context?.let {
                val intent = Intent(it, TvDetailsActivity::class.java)
                // Both extras come from the clicked item, so the details screen receives the same
                // resourceId and contentShowType that the tag map records.
                intent.putExtra("resourceId", item.resourceId)
                intent.putExtra("contentShowType", item.contentShowType)
                it.startActivity(intent)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setKey(keyword: String) {
        this.keyword = keyword
    }
}
