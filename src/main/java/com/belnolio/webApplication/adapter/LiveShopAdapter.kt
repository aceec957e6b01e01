/*
 * Shows each product as a row of cover image, name and price, and hands taps to one shared
 * listener. bindItem fills the views and bindAfterExecute wires the two click handlers, which send
 * maps of the same shape that differ only in type.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemLiveShopBinding
import com.belnolio.webApplication.net.bean.QueryShopResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * 商品列表：点条目回调 type 1（商品弹窗），点购买回调 type 2（跳转购买）。
 */
class LiveShopAdapter(
    val dataList: ArrayList<QueryShopResponse.ProductInfo>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<QueryShopResponse.ProductInfo, ItemLiveShopBinding>(dataList, R.layout.item_live_shop) {

    override fun bindItem(binding: ItemLiveShopBinding, item: QueryShopResponse.ProductInfo, position: Int) {
        // Falls back to productImgs only when coverImg is null, not when it is blank.
        GlideUtil.load(binding.ivCover.context, item.coverImg ?: item.productImgs, binding.ivCover)
        binding.tvName.text = item.productName
        binding.tvPrice.text = "¥${item.price}"
    }

    override fun bindAfterExecute(binding: ItemLiveShopBinding, item: QueryShopResponse.ProductInfo, position: Int) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 1))
        }
        // With its own listener the buy view takes the tap itself, so a buy tap reports type 2 and
        // does not also fire the row's type 1.
        binding.tvBuy.setOnClickListener {
            onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 2))
        }
    }
}
