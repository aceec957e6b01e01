/*
 * Shows VIP product entries as a list in which exactly one row is highlighted as selected,
 * starting with the first. Tapping a row makes it the selection and redraws every row so the
 * highlight moves. It then hands the item, its position and a type value of 1 to the supplied
 * listener in a map.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemVipProductBinding
import com.belnolio.webApplication.net.bean.VipProductDetailResponse
import com.belnolio.webApplication.ui.OnClickListener

class VipProductAdapter(
    val dataList: ArrayList<VipProductDetailResponse>,
    val onTripAction: OnClickListener
) :
    BaseDataBindingAdapter<VipProductDetailResponse, ItemVipProductBinding>(
        dataList,
        R.layout.item_vip_product
    ) {
    /**
     * Index of the highlighted row; it starts at 0, so the first product is selected before any
     * tap.
     */
    private var mSelectedPosition = 0

    override fun bindItem(
        binding: ItemVipProductBinding,
        item: VipProductDetailResponse,
        position: Int
    ) {
        // A null or blank name becomes an empty string, so a name of "  " shows nothing.
        binding.tvDesc.text = item.name?.ifBlank { null } ?: ""
        binding.tvPrice.text = item.priceCashRMB
        binding.tvPriceType.text = "/${item.unitName}"

        if (mSelectedPosition == position) {
            binding.root.setBackgroundResource(R.drawable.shape_solid_ffeed6_radius_4)
        } else {
            binding.root.setBackgroundResource(R.drawable.shape_solid_fff6f6f9_4)
        }
    }

    override fun bindAfterExecute(
        binding: ItemVipProductBinding,
        item: VipProductDetailResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The position captured here is the one from this bind, and it is the value stored as the
        // selection and sent to the listener.
        binding.root.setOnClickListener { view ->
            setSelectedPosition(position)
            val map = mutableMapOf<String, Any>()
            map["data"] = item
            map["position"] = position
            map["type"] = 1
            onTripAction.onClick(view, map)

        }
    }

    /**
     * Reads the list at the stored index, so the list must hold at least one product or this call
     * throws.
     */
    fun getSelectedBean(): VipProductDetailResponse {
        return dataList[mSelectedPosition]
    }

    /**
     * Every row is rebound so the old highlight is cleared and the new one is drawn.
     */
    private fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
        notifyDataSetChanged()
    }
}
