/*
 * Binds episode resources into rows and highlights the one selected row. mSelectedPosition is
 * shared by bindItem and the click handler. A click first updates the selection and rebinds the
 * list, then passes the item, its position and type 1 to the OnClickListener.
 */
package com.belnolio.webApplication.fragment.main

import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTvMessageBinding
import com.belnolio.webApplication.net.bean.QueryTvContentResponse
import com.belnolio.webApplication.ui.OnClickListener

class TvMessageAdapter(
    dataList: ArrayList<QueryTvContentResponse.ResourceInfo>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<QueryTvContentResponse.ResourceInfo, ItemTvMessageBinding>(
    dataList,
    R.layout.item_tv_message
) {

    /**
     * Starts at 0, so the first row is highlighted before any click. Nothing checks it against the
     * list size, so a position past the end highlights no row.
     */
    private var mSelectedPosition = 0 // 记录选中位置

    override fun bindItem(
        binding: ItemTvMessageBinding,
        item: QueryTvContentResponse.ResourceInfo,
        position: Int
    ) {
        // 设置剧集编号
        binding.tvNum.text = item.title.trim().ifEmpty { "第${position + 1}集" }

        // 加载封面
        GlideUtil.load(binding.ivCover.context, item.thumb,  binding.ivCover)


        // 设置选中状态
        if (position == mSelectedPosition) {
            binding.tvStatus.visibility = View.VISIBLE
            binding.ivBlur.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the views' space, so rows keep the same layout as the highlight
            // moves.
            binding.tvStatus.visibility = View.INVISIBLE
            binding.ivBlur.visibility = View.INVISIBLE
        }

        // Only a vipOnly value of exactly 1 shows the badge. Any other value hides it with GONE.
        if (item.vipOnly==1) {
            binding.tvVip.visibility = View.VISIBLE
        } else {
            binding.tvVip.visibility = View.GONE
        }
    }

    override fun bindAfterExecute(
        binding: ItemTvMessageBinding,
        item: QueryTvContentResponse.ResourceInfo,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener { view ->
            // 更新选中位置并刷新
            setSelectedPosition(position)
            // The selection changes before the listener runs. For example, clicking row 3 when row
            // 0 is selected sets mSelectedPosition to 3 and rebinds, so row 3 gets the status and
            // blur and row 0 loses them.
            onTripAction.onClick(view,mutableMapOf(
                "data" to item,
                "position" to position,
                "type" to 1
            ))
        }
    }

    /**
     * 设置选中位置并刷新列表
     */
    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
        // Every row is rebound, not just the old and new selection, so both of those rows pick up
        // the change.
        notifyDataSetChanged()
    }
}
