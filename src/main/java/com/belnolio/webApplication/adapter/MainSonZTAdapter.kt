/*
 * Binds each RecommendContentListResponse into an item_main_son_zt row by loading its thumb
 * through GlideUtil and setting the title, the date and the VIP badge. bindAfterExecute then adds
 * a tap handler that passes the item to the supplied OnClickListener.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonZtBinding
import com.belnolio.webApplication.net.bean.RecommendContentListResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.applyVipOnlyBadge

class MainSonZTAdapter(
    dataList: ArrayList<RecommendContentListResponse>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<RecommendContentListResponse, ItemMainSonZtBinding>(
    dataList, R.layout.item_main_son_zt
) {
    override fun bindItem(
        binding: ItemMainSonZtBinding,
        item: RecommendContentListResponse,
        position: Int
    ) {
        GlideUtil.load(binding.ivCover.context, item.thumb, binding.ivCover)
        binding.tvTitle.setText(item.title)
        binding.tvDate.setText(item.dateStr)
        binding.tvVip.applyVipOnlyBadge(item.vipOnly)
    }

    override fun bindAfterExecute(
        binding: ItemMainSonZtBinding,
        item: RecommendContentListResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The listener is set again on every bind, so it captures this row's current item and
        // position; the map sends them under "data" and "position", with "type" fixed at 1.
        binding.root.setOnClickListener {
            val param =
                mutableMapOf<String, Any>()
            param["data"] = item
            param["position"] = position
            param["type"] = 1
            onTripAction.onClick(it, param)
        }
    }
}
