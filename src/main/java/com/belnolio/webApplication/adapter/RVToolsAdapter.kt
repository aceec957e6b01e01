/*
 * Fills each item_tools row with a Children entry's name and its icon loaded through GlideUtil; no
 * tap handling is added here.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemToolsBinding
import com.belnolio.webApplication.net.bean.Children

class RVToolsAdapter(dataList: ArrayList<Children>) : BaseDataBindingAdapter<Children,ItemToolsBinding>(dataList, R.layout.item_tools){
    override fun bindItem(binding: ItemToolsBinding, item: Children, position: Int) {
        GlideUtil.load(binding.iv.context, item.icon, binding.iv)
        binding.tv.text = item.name
    }
}
