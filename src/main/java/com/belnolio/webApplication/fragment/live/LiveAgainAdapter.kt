/*
 * Shows each replay record as a cover image and reports a tap anywhere on the item to the supplied
 * listener, as a map holding the record, its position and type 3.
 */
package com.belnolio.webApplication.fragment.live

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemLiveAgainBinding
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.ui.OnClickListener
import java.util.ArrayList

class LiveAgainAdapter(dataList: ArrayList<LiveCommonResponse.Record>,val onTripAction: OnClickListener) :
    BaseDataBindingAdapter<LiveCommonResponse.Record, ItemLiveAgainBinding>(
        dataList,
        R.layout.item_live_again
    ) {

    override fun bindItem(binding: ItemLiveAgainBinding, item: LiveCommonResponse.Record, position: Int) {
        binding.iv.setImageWithBlurBackground(item.listCoverImageUrl())
    }

    override fun bindAfterExecute(binding: ItemLiveAgainBinding, item: LiveCommonResponse.Record, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // Type 3 lets one shared OnClickListener tell these taps apart from LiveBookAdapter's
        // types 1 and 2; the position in the map is the one captured when the item was bound.
        binding.root.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            map["data"] = item
            map["position"]=position
            map["type"]=3
            onTripAction.onClick(it,map)
        }
    }

}
