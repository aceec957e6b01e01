/*
 * Binds home-feed items into a title-only row and makes each row open its item through
 * NavigationUtil, which picks the destination from the item's content type.
 */
package com.belnolio.webApplication.fragment.main.card

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonOnlyTitleBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webview.net.bean.HomeLongResponse

class MainSonCard27Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null,
    val onLiveReserve: ((liveId: String, reservationStatus: Boolean) -> Unit)? = null,
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardTwoSonOnlyTitleBinding>(
    dataList,
    layoutId = R.layout.item_main_card_two_son_only_title
) {

    override fun bindItem(
        binding: ItemMainCardTwoSonOnlyTitleBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        // Missing content or a missing title becomes an empty string, so a reused binding shows a
        // blank title instead of the previous item's text.
        binding.tvTitle.text = item.contentDataResponse?.title ?: ""
    }

    override fun bindAfterExecute(
        binding: ItemMainCardTwoSonOnlyTitleBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The listener is set after the base bindAfterExecute and captures this item, so each tap
        // navigates for the item currently bound to the row.
        binding.root.setOnClickListener {
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }

    }


}
