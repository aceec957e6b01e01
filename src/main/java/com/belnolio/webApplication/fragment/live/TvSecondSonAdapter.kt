/*
 * Shows each TV program episode as a row with its icon and title, and reports a tap on the row to
 * the listener given at construction. bindItem fills the views. bindAfterExecute runs the base
 * step, then sets a click handler that sends a map holding the episode, its position, this
 * adapter's resourceId and a type of 2.
 */
package com.belnolio.webApplication.fragment.live

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTvSecondSonBinding
import com.belnolio.webApplication.net.bean.TvProgramListResponse
import com.belnolio.webApplication.ui.OnClickListener

class TvSecondSonAdapter(
    dataList: ArrayList<TvProgramListResponse.Episode>,
    val resourceId: String,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<TvProgramListResponse.Episode, ItemTvSecondSonBinding>(dataList, R.layout.item_tv_second_son) {


    override fun bindItem(
        binding: ItemTvSecondSonBinding,
        item: TvProgramListResponse.Episode,
        position: Int
    ) {
        GlideUtil.load(binding.ivLogo.context, item.iconUrl, binding.ivLogo)
        binding.ivTitle.text = item.title
    }

    override fun bindAfterExecute(
        binding: ItemTvSecondSonBinding,
        item: TvProgramListResponse.Episode,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // setOnClickListener replaces any earlier handler, so a reused row reports the episode and
        // position it was bound to most recently.
        binding.root.setOnClickListener {
            onTripAction.onClick(it, mutableMapOf(
                "data" to item,
                "position" to position,
                "resourceId" to resourceId,
                "type" to 2
            ))
        }
    }

}
