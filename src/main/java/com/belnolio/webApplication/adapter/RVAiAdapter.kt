/*
 * Fills each item_travel row with a Children entry's name and its icon loaded through GlideUtil;
 * the adapter adds no tap handler of its own.
 */
package com.belnolio.webApplication.adapter

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTravelBinding
import com.belnolio.webApplication.net.bean.Children

class RVAiAdapter(dataList: ArrayList<Children>) : BaseDataBindingAdapter<Children,ItemTravelBinding>(dataList, R.layout.item_travel){
    override fun bindItem(binding: ItemTravelBinding, item: Children, position: Int) {
        GlideUtil.load(binding.iv.context, item.icon, binding.iv)
        binding.tv.text = item.name
    }
}
