/*
 * Binds each history record to the item_history layout, showing its title and image, and reports
 * row taps to the given listener. Each tap passes a map holding the record, its position and a
 * type of 1, and HistoryActivity reads the "data" entry from that map to navigate.
 */
package com.belnolio.webApplication.activity.user

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemHistoryBinding
import com.belnolio.webApplication.net.bean.HistoryResponse
import com.belnolio.webApplication.ui.OnClickListener

class HistoryAdapter(dataList: ArrayList<HistoryResponse.Record>, val onTripAction: OnClickListener) :
    BaseDataBindingAdapter<HistoryResponse.Record, ItemHistoryBinding>(
        dataList, R.layout.item_history
    ) {

    override fun bindItem(binding: ItemHistoryBinding, item: HistoryResponse.Record, position: Int) {
        binding.run {
            tv.text = item.title
            // The wide thumbnail is preferred, and thumb is used when wideThumb is null or empty.
            iv.setImageWithBlurBackground(if (item.wideThumb.isNullOrEmpty()) item.thumb else item.wideThumb)

        }
    }

    override fun bindAfterExecute(binding: ItemHistoryBinding, item: HistoryResponse.Record, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // A new listener is set on each bind and captures the item and position from that bind.
        binding.root.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            map["data"] = item
            map["position"] = position
            map["type"] = 1
            onTripAction.onClick(it, map)
        }
    }
}
