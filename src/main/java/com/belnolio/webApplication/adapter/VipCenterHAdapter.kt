package com.belnolio.webApplication.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemVipCenterHBinding
import com.belnolio.webApplication.net.bean.VipCenterResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * Describe : V系列会员标题适配器
 */
class VipCenterHAdapter(
    val vipLevelList: ArrayList<VipCenterResponse.VipLevel>,
    val copyRightList: ArrayList<VipCenterResponse.Right>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<VipCenterResponse.VipLevel, ItemVipCenterHBinding>(
    vipLevelList,
    R.layout.item_vip_center_h
) {

    /**
     * Index of the highlighted row; it starts at 0, so the first level is highlighted until
     * setSelectedPosition is called.
     */
    private var mSelectedPosition = 0


    override fun bindItem(
        binding: ItemVipCenterHBinding,
        item: VipCenterResponse.VipLevel,
        position: Int
    ) {
        binding.tv1.text = "V${item.level}"
        binding.tv2.text = "等级权益${item.rightIdList.size}个"
        binding.rv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A new VipCenterVSonAdapter is made on every bind, so the casts below always find
            // that type.
            adapter = VipCenterVSonAdapter(copyRightList)
            setHasFixedSize(true)
        }

        if (mSelectedPosition == position) {
            binding.tv1.isSelected = true
            binding.tv2.isSelected = true
            (binding.rv.adapter as VipCenterVSonAdapter).setSelected(true)
        } else {
            binding.tv1.isSelected = false
            binding.tv2.isSelected = false
            (binding.rv.adapter as VipCenterVSonAdapter).setSelected(false)
        }
    }


    override fun bindAfterExecute(
        binding: ItemVipCenterHBinding,
        item: VipCenterResponse.VipLevel,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
    }


    /**
     * Stores the new index and rebinds every row, so the old and new highlighted rows both update.
     * The index is not range-checked.
     */
    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
        notifyDataSetChanged()
    }

}
