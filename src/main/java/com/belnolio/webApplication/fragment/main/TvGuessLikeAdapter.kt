/*
 * Fills each recommended-title row with its title, a cover and a VIP badge, and makes the row
 * clickable. bindItem sets the views, and bindAfterExecute attaches a click handler that passes
 * the record, its position and type 2 to the shared OnClickListener.
 */
package com.belnolio.webApplication.fragment.main

import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTvGuessLikeBinding
import com.belnolio.webApplication.net.bean.QueryTvGuessLikeResponse
import com.belnolio.webApplication.ui.OnClickListener

class TvGuessLikeAdapter(
    dataList: ArrayList<QueryTvGuessLikeResponse.Record>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<QueryTvGuessLikeResponse.Record, ItemTvGuessLikeBinding>(
    dataList,
    R.layout.item_tv_guess_like
) {
    override fun bindItem(
        binding: ItemTvGuessLikeBinding,
        item: QueryTvGuessLikeResponse.Record,
        position: Int
    ) {
        // 设置名称
        binding.tvTitle.text = item.title

        // 加载封面
        binding.ivCover.setImageWithBlurBackground(
            if (item.wideThumb.isNullOrEmpty()) item.thumb else item.wideThumb
        )

        // The badge shows only when vipOnly is exactly 1. Any other value, such as 0, hides it
        // with GONE, so the badge takes no space.
        if (item.vipOnly==1) {
            binding.tvVip.visibility = View.VISIBLE
        } else {
            binding.tvVip.visibility = View.GONE
        }
    }

    override fun bindAfterExecute(
        binding: ItemTvGuessLikeBinding,
        item: QueryTvGuessLikeResponse.Record,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The listener is set again on every bind, so a recycled row reports its current record
        // and position. Type 2 lets the listener tell these clicks apart from the episode list,
        // which sends type 1.
        binding.root.setOnClickListener { view ->
            onTripAction.onClick(view,mutableMapOf(
                "data" to item,
                "position" to position,
                "type" to 2
            ))
        }
    }
}
