/*
 * Shows one card whose three-column grid lists every record through MainSonTVAdapter. getItemCount
 * is fixed at 1, so bindItem runs only for position 0, and it hands the whole dataList rather than
 * the bound item to the nested adapter.
 */
package com.belnolio.webApplication.fragment.main.card

import androidx.recyclerview.widget.GridLayoutManager
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.adapter.MainSonTVAdapter
import com.belnolio.webApplication.databinding.ItemMainTvCardFourBinding
import com.belnolio.webApplication.net.bean.QueryFlyTvResponse
import com.belnolio.webApplication.ui.OnClickListener

class MainTvCardAdapter41(
    val dataList: ArrayList<QueryFlyTvResponse.Record>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<QueryFlyTvResponse.Record, ItemMainTvCardFourBinding>(
    dataList,
    com.belnolio.webApplication.R.layout.item_main_tv_card_four
) {
    override fun bindItem(
        binding: ItemMainTvCardFourBinding,
        item: QueryFlyTvResponse.Record,
        position: Int
    ) {
        binding.rv.let {
            // A new layout manager and a new nested adapter are created each time the card binds.
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.adapter =
                MainSonTVAdapter(
                    dataList,
                    onTripAction
                )
            it.setHasFixedSize(true)
            // With nested scrolling off, scroll gestures move the outer list instead of being
            // shared with the grid.
            it.isNestedScrollingEnabled = false
        }
    }

    override fun bindAfterExecute(
        binding: ItemMainTvCardFourBinding,
        item: QueryFlyTvResponse.Record,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
    }

    override fun getItemCount(): Int {
        // Always one row: the records appear as cells of the nested grid, not as rows of this
        // adapter.
        return 1
    }
}
