package com.belnolio.webApplication.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardFiveBinding
import com.belnolio.webview.net.bean.HomeLongResponse

/**
 * 首页时间轴组件（componentType 5）：ConcatAdapter 中的一行，行内纵向列出 [dataList] 的全部条目
 * （MainSonTimeLine2Adapter）。与 MainCardView5 相同的卡片，供 ConcatAdapter 使用。
 * [component] 是该组件，[pageId] 是所在频道页的 id。
 */
class MainCardTimeLineAdapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val component: HomeLongResponse,
    val pageId: String?,
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardFiveBinding>(
    dataList, R.layout.item_main_card_five
) {

    override fun bindItem(binding: ItemMainCardFiveBinding, item: HomeLongResponse.Item, position: Int) {
        binding.rv.layoutManager = LinearLayoutManager(binding.rv.context, RecyclerView.VERTICAL, false)
        binding.rv.adapter = MainSonTimeLine2Adapter(dataList)
        binding.rv.setHasFixedSize(true)
    }

    /** One row holding the whole list, none when the list is empty. */
    override fun getItemCount(): Int = if (dataList.isEmpty()) 0 else 1
}
