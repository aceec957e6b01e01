/*
 * Binds home-feed items into a cover card. bindItem fills the blurred cover, title, time text, VIP
 * badge, a content-type icon and the live overlays from item.contentDataResponse, mostly through
 * HomeLiveCardOverlay. bindAfterExecute makes the whole card open the item through NavigationUtil.
 * onLiveReserve is only handed on to HomeLiveCardOverlay.bindMixCard together with the reservation
 * views.
 */
package com.belnolio.webApplication.fragment.main.card

import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonFourBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

class MainSonCard24Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null,
    val onLiveReserve: ((liveId: String, reservationStatus: Boolean) -> Unit)? = null,
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardTwoSonFourBinding>(
    dataList,
    layoutId = R.layout.item_main_card_two_son_four
) {

    override fun bindItem(
        binding: ItemMainCardTwoSonFourBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        binding.ivCover4.setImageWithBlurBackground(
            HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse),
            true,
        )

        binding.tvTitle4.text = HomeLiveCardOverlay.listItemDisplayTitle(item)

        binding.tvDesc4.text = item.contentDataResponse?.timeStr

        binding.tvVip.applyVipOnlyBadge(item.contentDataResponse?.vipOnly)

        // 设置视频标识
        when (item.contentDataResponse?.contentShowType) {
            "LIVE" -> {
                // Every branch sets both visibility and drawable, so a binding used again for
                // another item never keeps a stale icon. LIVE shows no icon here, like unknown or
                // null types, and its live state goes through bindMixCard below.
                binding.ivVideo4.visibility = View.GONE
                binding.ivVideo4.setImageDrawable(null)
            }
            "SERIES", "SHORT_VIDEO" -> {
                binding.ivVideo4.visibility = View.VISIBLE
                binding.ivVideo4.setImageResource(R.drawable.icon_home_play)
            }
            "SINGLE_AUDIO" -> {
                binding.ivVideo4.visibility = View.VISIBLE
                binding.ivVideo4.setImageResource(R.drawable.icon_audio)
            }
            else -> {
                binding.ivVideo4.visibility = View.GONE
                binding.ivVideo4.setImageDrawable(null)
            }
        }

        val liveCI = item.contentDataResponse
        HomeLiveCardOverlay.bindMixCard(liveCI, binding.tvLiveStateTip, binding.ivLiveMixCorner, binding.tvLiveBook, onLiveReserve)
        // The live badge shows only for live-type content that is not in the pre-start reservation
        // state. For example, null content or a live not yet started and open for booking gives
        // GONE, while a started live gives VISIBLE. The null test comes first, so the overlay
        // checks never receive null.
        binding.llHomeMixLiveBadge.visibility =
            if (
                liveCI == null ||
                !HomeLiveCardOverlay.isLiveContentType(liveCI) ||
                HomeLiveCardOverlay.isHomeLiveNotStartedForReservation(liveCI)
            ) View.GONE else View.VISIBLE
    }

    override fun bindAfterExecute(
        binding: ItemMainCardTwoSonFourBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // Clicking anywhere on the card navigates by content type, using the card view's own
        // context and the item captured for this bind.
        binding.root.setOnClickListener {
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }

    }


}
