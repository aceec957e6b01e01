/*
 * Shows each TravelSearchBean.Task as one line with departure city, arrival city and a shortened
 * start date. Row taps are passed to the caller's OnClickListener together with the item and its
 * position.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemCcxcBinding
import com.belnolio.webApplication.net.bean.TravelSearchBean
import com.belnolio.webApplication.ui.OnClickListener

class CCXCAdapter(dataList: ArrayList<TravelSearchBean.Task>, val onTripAction: OnClickListener) :
    BaseDataBindingAdapter<TravelSearchBean.Task, ItemCcxcBinding>(dataList, R.layout.item_ccxc) {
    override fun bindItem(binding: ItemCcxcBinding, item: TravelSearchBean.Task, position: Int) {
        // Drops everything up to the first '-', so a value shaped like YYYY-MM-DD shows as MM-DD;
        // a date without '-' is shown whole.
        val i = item.startDate.indexOf('-')
        val startDates = if (i != -1) {
            item.startDate.substring(i + 1)
        } else {
            item.startDate
        }
        binding.tv.text = String.format(
            "%s-%s %s",
            item.departCity,
            item.arriveCity,
            startDates
        )
    }

    override fun bindAfterExecute(binding: ItemCcxcBinding, item: TravelSearchBean.Task, position: Int) {
        super.bindAfterExecute(binding, item, position)

        // The callback gets a map with the keys data, position and type. Here type is always 1,
        // and position is the one captured at bind time.
        binding.root.setOnClickListener {
            val map = LinkedHashMap<String, Any>()
            map["data"] = item
            map["position"] = position
            map["type"] = 1
            onTripAction.onClick(it, map)
        }
    }
}
