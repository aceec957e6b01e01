/*
 * Binds news-style search results into list rows with a highlighted title, a date and a cover
 * image, tags each row's root view with analytics fields, and navigates by content type on tap.
 * The keyword field feeds both the title highlight and the analytics map, and the owning fragment
 * updates it through setKey before refreshing. The class is open, so subclasses can override these
 * binding steps.
 */
package com.belnolio.webApplication.fragment.search

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemSearchNewsBinding
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil

open class SearchNewsAdapter(
    dataList: ArrayList<SearchResponse>,
    var keyword: String,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<SearchResponse, ItemSearchNewsBinding>(
    dataList, R.layout.item_search_news
) {

    override fun bindItem(binding: ItemSearchNewsBinding, item: SearchResponse, position: Int) {
        // 设置标题富文本
        val title = item.title
        val titleSpannable = SpannableString(title)
        // The short-circuit skips indexOf when the keyword is empty or absent, so start is never
        // -1; only the first case-insensitive match is colored, e.g. "Daily News" with "news"
        // spans 6 to 10.
        if (keyword.isNotEmpty() && title.contains(keyword, true)) {
            val start = title.indexOf(keyword, 0, true)
            val end = start + keyword.length
            titleSpannable.setSpan(
                ForegroundColorSpan(android.graphics.Color.parseColor("#0B7A75")),
                start,
                end,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvTitle.text = titleSpannable
        binding.tvDate.text = item.dateStr
        // The wide thumbnail is preferred, falling back to thumb when it is null or empty.
        binding.ivCover.setImageWithBlurBackground(
            if (item.wideThumb.isNullOrEmpty()) {
                item.thumb
            } else {
                item.wideThumb
            }
        )

    }

    /**
     * The analytics map is rebuilt on every bind, so its keyword is whatever the adapter holds at
     * that moment; resource id and content type each appear under two key names.
     */
    override fun bindAfterExecute(
        binding: ItemSearchNewsBinding,
        item: SearchResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // 绑定搜索结果点击埋点参数
        binding.root.setTag(
            R.id.spm_business_args_tag,
            linkedMapOf(
                "resourceId" to item.resourceId,
                "contentShowType" to item.contentShowType,
                "content_id" to item.resourceId,
                "content_type" to item.contentShowType,
                "keyword" to keyword,
                "spm_area" to "cell",
                "spm_points" to "content_open",
                "element_name" to item.title,
                "element_type" to "cell",
                "element_key" to "content_open"
            ),
        )
        // Which screen opens is decided by NavigationUtil from the item's content type and
        // resource id, not by this adapter.
        binding.root.setOnClickListener {
            NavigationUtil.navigateByContentType(
                binding.root.context, item.contentShowType, item.resourceId
            )
        }
    }
    fun setKey(keyword:String){
        this.keyword = keyword
    }
}
