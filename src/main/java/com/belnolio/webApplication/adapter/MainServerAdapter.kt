package com.belnolio.webApplication.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemServerBinding
import com.belnolio.webApplication.net.bean.HomeServiceResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * Adapter for the service page: one row per service group, its name over a grid of the
 * group's entries (MainServerSonAdapter decides what a tap on an entry opens).
 */
class MainServerAdapter(
    dataList: ArrayList<HomeServiceResponse>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<HomeServiceResponse, ItemServerBinding>(
    dataList,
    R.layout.item_server
) {
    override fun bindItem(binding: ItemServerBinding, item: HomeServiceResponse, position: Int) {
        binding.tvTitle.text = item.groupName
        binding.rv.layoutManager = GridLayoutManager(binding.rv.context, 4)
        binding.rv.adapter = MainServerSonAdapter(item.value, onTripAction)
    }
}
