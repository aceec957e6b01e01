/*
 * Binds home-feed items into a cover card whose title and time rows collapse when empty. bindItem
 * first sets the blurred cover, the VIP badge and the HomeLiveCardOverlay live views, then the two
 * text rows. bindAfterExecute attaches a tap handler that opens the item through NavigationUtil by
 * content type.
 */
package com.belnolio.webApplication.fragment.main.card

import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonFiveBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

class MainSonCard25Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null,
    val onLiveReserve: ((liveId: String, reservationStatus: Boolean) -> Unit)? = null,
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardTwoSonFiveBinding>(
    dataList,
    layoutId = R.layout.item_main_card_two_son_five
) {

    override fun bindItem(
        binding: ItemMainCardTwoSonFiveBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        binding.ivCover5.setImageWithBlurBackground(
            HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse),
            true,
        )

        binding.tvVip.applyVipOnlyBadge(item.contentDataResponse?.vipOnly)

        val liveCI = item.contentDataResponse
        HomeLiveCardOverlay.bindMixCard(liveCI, binding.tvLiveStateTip, binding.ivLiveMixCorner, binding.tvLiveBook, onLiveReserve)
        // This is the 24 card's badge rule written positively. The badge is visible only for
        // non-null, live-type content that is not awaiting reservation, so a bookable live that
        // has not started keeps it hidden.
        binding.llHomeMixLiveBadge.visibility = if (
            liveCI != null &&
            HomeLiveCardOverlay.isLiveContentType(liveCI) &&
            !HomeLiveCardOverlay.isHomeLiveNotStartedForReservation(liveCI)
        ) View.VISIBLE else View.GONE

        // 设置标题
        val title = HomeLiveCardOverlay.listItemDisplayTitle(item)
        // Each branch sets visibility, so neither state carries over to the next item bound here.
        // On the GONE branch the text is left unchanged, so any old title stays inside the hidden
        // view.
        if (ValidateUtils.isNotEmptyString(title)) {
            binding.tvTitle5.text = title
            binding.tvTitle5.visibility = View.VISIBLE
        } else {
            binding.tvTitle5.visibility = View.GONE
        }

        // 设置描述
        if (ValidateUtils.isNotEmptyString(item.contentDataResponse?.timeStr)) {
            binding.tvDesc5.text = item.contentDataResponse?.timeStr
            binding.tvDesc5.visibility = View.VISIBLE
        }else {
            // GONE removes the row from layout instead of leaving a blank gap. For example, a null
            // contentDataResponse hides the time row.
            binding.tvDesc5.visibility = View.GONE
        }
    }

    override fun bindAfterExecute(
        binding: ItemMainCardTwoSonFiveBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // Taps anywhere on the card navigate by this item's content type, using the card view's
        // context.
        binding.root.setOnClickListener {
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }

    }


}
