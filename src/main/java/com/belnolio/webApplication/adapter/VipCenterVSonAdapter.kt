/*
 * Shows each right's rightDesc and gives every row the same selected state from one adapter-wide
 * flag. VipCenterHAdapter sets that flag through setSelected while binding its own rows.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemVipCenterVSonBinding
import com.belnolio.webApplication.net.bean.VipCenterResponse

/**
 * Describe : V系列会员子项的子item适配器
 */
class VipCenterVSonAdapter(dataList: ArrayList<VipCenterResponse.Right>) :
    BaseDataBindingAdapter<VipCenterResponse.Right, ItemVipCenterVSonBinding>(
        dataList,
        R.layout.item_vip_center_v_son
    ) {

    /**
     * Shared by all rows of this adapter; false until setSelected(true) is called.
     */
    private var isSelected = false

    override fun bindItem(
        binding: ItemVipCenterVSonBinding,
        item: VipCenterResponse.Right,
        position: Int
    ) {
        binding.tv.text = item.rightDesc
        // Mirrors the adapter flag onto the text view, so a state-based drawable or colour on tv
        // can switch with the parent's highlight.
        binding.tv.isSelected = isSelected
    }

    override fun bindAfterExecute(
        binding: ItemVipCenterVSonBinding,
        item: VipCenterResponse.Right,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
    }

    /**
     * Updates the flag and rebinds every row, since all rows read the same value.
     */
    fun setSelected(selected: Boolean) {
        isSelected = selected
        notifyDataSetChanged()
    }

}
