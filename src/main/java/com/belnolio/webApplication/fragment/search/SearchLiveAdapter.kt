/*
 * Renders search results as grid cells with a title and thumbnail, coloring the first
 * case-insensitive match of the keyword in the title, and opens the live details screen on tap.
 * The keyword is a mutable field that the owning fragment replaces through setKey just before
 * refreshing, so highlights follow the keyword held at bind time.
 */
package com.belnolio.webApplication.fragment.search

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemSearchLiveBinding
import com.belnolio.webApplication.fragment.live.LiveDetailsActivity
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchLiveAdapter(
    dataList: ArrayList<SearchResponse>,
    var keyword: String,
    val onTripAction: OnClickListener
) :
    BaseDataBindingAdapter<SearchResponse, ItemSearchLiveBinding>(
        dataList,
        R.layout.item_search_live
    ) {
    override fun bindItem(binding: ItemSearchLiveBinding, item: SearchResponse, position: Int) {
        // 设置富文本
        val content = item.title
        // 1. 创建富文本字符串
        val spannableString = SpannableString(content)

        // 2. 检查关键词是否存在于内容中
        if (keyword.isNotEmpty()) {
            // Both the check and indexOf ignore case, and only the first match is colored; e.g.
            // title "Live at live" with keyword "LIVE" gives start 0, end 4.
            if (content.contains(keyword, true)) {

                val start = content.indexOf(keyword, 0, true)
                val end = start + keyword.length
                // 3. 设置关键词颜色
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#0B7A75")),
                    start,
                    end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tv.text = spannableString
        GlideUtil.load(binding.iv.context,item.thumb,binding.iv)
    }

    /**
     * The listener captures this row's item, so each rebind replaces it with one for the new item.
     */
    override fun bindAfterExecute(binding: ItemSearchLiveBinding, item: SearchResponse, position: Int) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            // The extras carry the item's resource id as liveId, a fixed entry-source value of 4,
            // and the item's contentShowType.
            binding.root.context.startActivity(
                Intent(binding.root.context,
                    LiveDetailsActivity::class.java)
                    .putExtra("liveId",item.resourceId)
                    .putExtra("liveEntrySource", 4)
                    .putExtra("contentShowType",item.contentShowType))

        }
    }

    /**
     * Only the field changes; rows already bound keep their old highlight until the adapter is
     * refreshed.
     */
    fun setKey(keyword: String) {
        this.keyword = keyword
    }
}
