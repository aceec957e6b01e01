/*
 * Binds each string to a row's text and, when the row is tapped, passes the string, the row
 * position and a fixed type of 1 to the supplied click callback as one map.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.LayoutInscriptionTipsListItemBinding
import com.belnolio.webApplication.ui.OnClickListener

class AIVoiceHotListAdapter(
    var dataList: ArrayList<String>?,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<String, LayoutInscriptionTipsListItemBinding>(
    dataList,
    R.layout.layout_inscription_tips_list_item
) {

    override fun bindItem(binding: LayoutInscriptionTipsListItemBinding, item: String, position: Int) {
        binding.tvInscription.text = item
    }

    override fun bindAfterExecute(
        binding: LayoutInscriptionTipsListItemBinding,
        item: String,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            // LinkedHashMap keeps the keys in insertion order (data, position, type). The position
            // is the value captured when this row was last bound.
            val hashMap = LinkedHashMap<String, Any>()
            hashMap["data"] = item
            hashMap["position"] = position
            hashMap["type"] = 1
            onTripAction.onClick(it, hashMap)
        }
    }

}
