/*
 * Lists HomeNoticeBean messages in item_notice rows and compares each position with dataList's
 * size to decide whether the divider shows.
 */
package com.belnolio.webApplication.adapter

import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemNoticeBinding
import com.belnolio.webApplication.net.bean.HomeNoticeBean

/**
 * 公告列表 Adapter
 * 
 * 最后一项隐藏分隔线
 * 继承 BaseDataBindingAdapter 以支持 DataBinding 和通用方法
 */
class NoticeAdapter(private val dataList: ArrayList<HomeNoticeBean>)  :
    BaseDataBindingAdapter<HomeNoticeBean, ItemNoticeBinding>(dataList,
        R.layout.item_notice) {


    override fun bindItem(binding: ItemNoticeBinding, item: HomeNoticeBean, position: Int) {
        binding.tv.text = item.message
        // Both branches set visibility, so recycled rows reset; e.g. with 3 notices only position
        // 2 hides line, and INVISIBLE keeps the row height unchanged.
        if(position==dataList.size-1) binding.line.visibility=View.INVISIBLE
        else binding.line.visibility=View.VISIBLE
    }


}
