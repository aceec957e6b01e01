/*
 * Binds channel rows through the base data-binding adapter, showing each tab's name and passing
 * row clicks to the given listener.
 */
package com.belnolio.webApplication.fragment.main

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemChannelBinding
import com.belnolio.webApplication.net.bean.MainTabResponse
import com.belnolio.webApplication.ui.OnClickListener

class AllChannelAdapter(
    val dataList: ArrayList<MainTabResponse>,
    val onTripAction: OnClickListener
)  : BaseDataBindingAdapter<MainTabResponse,ItemChannelBinding>(dataList,R.layout.item_channel) {

    override fun bindItem(
        binding: ItemChannelBinding,
        item: MainTabResponse,
        position: Int
    ) {
        binding.tv.text =item.navigationName
    }
    override fun bindAfterExecute(
        binding: ItemChannelBinding,
        item: MainTabResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)


        // Each click passes a map with the item, its bound position and type 1, so the listener
        // can tell which row was tapped.
        binding.root.setOnClickListener { v->
            val map = mutableMapOf<String,Any>()
            map["data"] = item
            map["position"] = position
            map["type"]= 1
            onTripAction.onClick(v,map)
        }


    }

    fun getItem(position: Int): MainTabResponse = dataList[position]

    /**
     * Swaps the two rows in dataList and notifies the move. For positions one step apart this
     * gives the same result as a move.
     */
    fun onMove(from: Int, to: Int) {
        if (from == to) return
        java.util.Collections.swap(dataList, from, to)
        notifyItemMoved(from, to)
    }
}
