/*
 * Binds program entries, each showing its name above a horizontal nested list of episodes.
 * TvSecondSonAdapter handles that list and receives the item's tvLiveId and the shared
 * onTripAction.
 */
package com.belnolio.webApplication.fragment.live

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTvSecondBinding
import com.belnolio.webApplication.net.bean.TvProgramListResponse
import com.belnolio.webApplication.ui.OnClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.ArrayList

/**
 * 频节目单集列表
 */
class TvSecondAdapter(dataList: ArrayList<TvProgramListResponse>, val onTripAction: OnClickListener)
    : BaseDataBindingAdapter<TvProgramListResponse, ItemTvSecondBinding>(dataList, R.layout.item_tv_second) {
    override fun bindItem(
        binding: ItemTvSecondBinding,
        item: TvProgramListResponse,
        position: Int
    ) {
        binding.tv.text = item.programName
        binding.rv.layoutManager = LinearLayoutManager(binding.rv.context, LinearLayoutManager.HORIZONTAL, false)
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // always shows the current item's episodes.
        binding.rv.adapter=TvSecondSonAdapter(item.episodeList,item.tvLiveId, onTripAction)
    }

    override fun bindAfterExecute(
        binding: ItemTvSecondBinding,
        item: TvProgramListResponse,
        position: Int
    ) {
        // Defers only to the base class and adds no click handling.
        super.bindAfterExecute(binding, item, position)
    }
}
