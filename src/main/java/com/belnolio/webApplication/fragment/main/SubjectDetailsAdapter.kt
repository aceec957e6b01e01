/*
 * Binds each content entry's cover, title and date into an item_subject_details row. Every row tap
 * is passed to the supplied OnClickListener as a map holding the item, its position and a type of
 * 1.
 */
package com.belnolio.webApplication.fragment.main

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemSubjectDetailsBinding
import com.belnolio.webApplication.net.bean.SubjectDetailsBean
import com.belnolio.webApplication.ui.OnClickListener

class SubjectDetailsAdapter(
    dataList: ArrayList<SubjectDetailsBean.ContentResponse>,
    val onTripAction: OnClickListener,
) :
    BaseDataBindingAdapter<SubjectDetailsBean.ContentResponse, ItemSubjectDetailsBinding>(
        dataList,
        R.layout.item_subject_details
    ) {

    override fun bindItem(
        binding: ItemSubjectDetailsBinding, item: SubjectDetailsBean.ContentResponse, position: Int
    ) {
        GlideUtil.load(binding.ivCover.context, item.thumb, binding.ivCover)
        binding.tvTitle.text = item.title
        binding.tvDate.text = item.dateStr
    }

    override fun bindAfterExecute(
        binding: ItemSubjectDetailsBinding, item: SubjectDetailsBean.ContentResponse, position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The position is fixed when the row is bound. The receiver casts "data" back to
        // ContentResponse, so that key and its type must stay as they are.
        binding.root.setOnClickListener {
            onTripAction.onClick(it, mutableMapOf<String, Any>().apply {
                put("data", item)
                put("position", position)
                put("type", 1)
            })
        }
    }

}
