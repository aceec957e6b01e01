/*
 * Shows each VipCenterResponse.Right as a row whose only text is its rightName. bindAfterExecute
 * adds nothing beyond the base class.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemVipCenterVBinding
import com.belnolio.webApplication.net.bean.VipCenterResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * Describe : V系列会员子项适配器
 */
class VipCenterVAdapter(
    dataList: ArrayList<VipCenterResponse.Right>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<VipCenterResponse.Right, ItemVipCenterVBinding>(
    dataList,
    R.layout.item_vip_center_v
) {
    override fun bindItem(
        binding: ItemVipCenterVBinding,
        item: VipCenterResponse.Right,
        position: Int
    ) {
        // Uses rightName, whereas VipCenterVSonAdapter shows rightDesc from the same type.
        binding.tv.text = item.rightName

    }

    override fun bindAfterExecute(
        binding: ItemVipCenterVBinding,
        item: VipCenterResponse.Right,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
    }

}
