/*
 * Binds each TravelDetailsBean.Record into a row showing travelNo with reason, traveler, trip
 * dates, destination city and approval status. Tapping the row hands the item, its position and
 * type 1 to onTripAction in a map.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemAssociatedRequisitionBinding
import com.belnolio.webApplication.net.bean.TravelDetailsBean
import com.belnolio.webApplication.ui.OnClickListener

/**
 * Describe :行程记录 关联差旅申请
 */
class TravelRecordAdapter(
    dataList: ArrayList<TravelDetailsBean.Record>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<TravelDetailsBean.Record, ItemAssociatedRequisitionBinding>(
    dataList,
    R.layout.item_associated_requisition
) {
    override fun bindItem(
        binding: ItemAssociatedRequisitionBinding,
        item: TravelDetailsBean.Record,
        position: Int
    ) {

        binding.tvXcName.text = String.format("%s %s", item.travelNo, item.reason)

        binding.tvXcNovice.text = String.format("出行人：%s", item.userName)

        //行程日期
        if (ValidateUtils.isEmptyObjectOrString(item.endDate)) {
            // With no endDate only the start date is shown; otherwise the text reads like
            // "行程日期：start至end".
            binding.tvXcDate.text = String.format("行程日期：%s", item.startDate)
        } else {
            binding.tvXcDate.text =
                String.format("行程日期：%s至%s", item.startDate, item.endDate)
        }
        binding.tvXcAddress.text = String.format("出差地点：%s", item.arriveCity)
        // Status 0 shows 审批通过; every other value, including unknown codes, shows 审批中.
        if (item.status == 0) {
            binding.tvXcStatus.text = "审批通过"
        } else {
            binding.tvXcStatus.text = "审批中"
        }
    }

    override fun bindAfterExecute(
        binding: ItemAssociatedRequisitionBinding,
        item: TravelDetailsBean.Record,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            // The receiver reads the item, position and type from these keys; type 1 marks a tap
            // on the whole row.
            val map = mutableMapOf<String, Any>()
            map["data"] = item
            map["position"] = position
            map["type"] = 1
            onTripAction.onClick(it, map)
        }
        // Giving llXcDetails a click listener makes it clickable, so taps on it are consumed and
        // do not reach the root's listener.
        binding.llXcDetails.setOnClickListener {

        }
    }


}
