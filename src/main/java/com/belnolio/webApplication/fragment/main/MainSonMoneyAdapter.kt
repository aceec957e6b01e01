/*
 * An adapter for a menu in which each item is just an Int. bindItem writes nothing to the binding,
 * so every row shows the layout's static content. bindAfterExecute attaches a click that hands the
 * item back to the listener.
 */
package com.belnolio.webApplication.fragment.main

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonMoneyMenuBinding
import com.belnolio.webApplication.ui.OnClickListener

class MainSonMoneyAdapter(dataList: ArrayList<Int>, private val onTripAction: OnClickListener) :
    BaseDataBindingAdapter<Int, ItemMainSonMoneyMenuBinding>(
        dataList, R.layout.item_main_son_money_menu
    ) {
    override fun bindItem(
        binding: ItemMainSonMoneyMenuBinding,
        item: Int,
        position: Int
    ) {

    }

    override fun bindAfterExecute(
        binding: ItemMainSonMoneyMenuBinding,
        item: Int,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The params map carries the Int under "data", the position captured at bind time, and a
        // fixed type of 1, so the listener must read "data" as an Int.
        binding.root.setOnClickListener {
            val params = linkedMapOf<String, Any>()
            params["data"] = item
            params["position"] = position
            params["type"] = 1

            onTripAction.onClick(it, params)
        }
    }
}
