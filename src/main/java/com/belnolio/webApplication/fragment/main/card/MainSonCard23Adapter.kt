/*
 * Renders mixed HomeLongResponse items as cards of the item_main_card_two_son_three layout. Unlike
 * the sibling adapters, the LIVE type hides the plain media icon here, and live state is drawn by
 * HomeLiveCardOverlay.bindMixCard. That call uses a separate corner view and receives the
 * onLiveReserve callback. Afterwards, a live badge container is shown or hidden from the same
 * content, and a root click navigates by the bound item.
 */
package com.belnolio.webApplication.fragment.main.card

import android.view.View

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonThreeBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

import java.util.ArrayList

class MainSonCard23Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null,
    val onLiveReserve: ((String, Boolean) -> Unit)? = null,
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardTwoSonThreeBinding>(
    dataList,
    R.layout.item_main_card_two_son_three
) {
    override fun bindItem(binding: ItemMainCardTwoSonThreeBinding, item: HomeLongResponse.Item, position: Int) {
        binding.ivCover3.setImageWithBlurBackground(HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse), true)
        binding.tvTitle3.setText(HomeLiveCardOverlay.listItemDisplayTitle(item))
        binding.tvDesc3.setText(item.contentDataResponse?.timeStr)
        binding.tvVip.applyVipOnlyBadge(item.contentDataResponse?.vipOnly)

        // A null content gives a null type and takes the else branch.
        when (item.contentDataResponse?.contentShowType) {
            "SERIES", "SHORT_VIDEO" -> {
                binding.ivVideo3.visibility = View.VISIBLE
                binding.ivVideo3.setImageResource(R.drawable.icon_home_play)
            }

            "LIVE" -> {
                // 直播角标由 HomeLiveCardOverlay.bindMixCard 处理
                binding.ivVideo3.visibility = View.GONE
                // ivVideo3 is hidden and emptied for live items, so it never overlaps
                // ivLiveMixCorner.
                binding.ivVideo3.setImageDrawable(null)
            }

            "SINGLE_AUDIO" -> {
                binding.ivVideo3.visibility = View.VISIBLE
                binding.ivVideo3.setImageResource(R.drawable.icon_audio)
            }

            else -> {
                binding.ivVideo3.visibility = View.GONE
                binding.ivVideo3.setImageDrawable(null)
            }
        }
        // Kept in a local so the same possibly-null content reaches both bindMixCard and the badge
        // check below.
        val content = item.contentDataResponse
        // onLiveReserve may be null; it is passed on unchanged with the tip, corner and booking
        // views.
        HomeLiveCardOverlay.bindMixCard(
            content,
            binding.tvLiveStateTip,
            binding.ivLiveMixCorner,
            binding.tvLiveBook,
            onLiveReserve,
        )
        // The badge shows only when all three tests pass: content is non-null, it is a live type,
        // and it is not a not-yet-started live awaiting reservation. Example: null content gives
        // GONE, and a live item still open for booking gives GONE.
        binding.llHomeMixLiveBadge.visibility =
            if (content != null && HomeLiveCardOverlay.isLiveContentType(content) &&
                !HomeLiveCardOverlay.isHomeLiveNotStartedForReservation(content)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun bindAfterExecute(binding: ItemMainCardTwoSonThreeBinding, item: HomeLongResponse.Item, position: Int) {
        // The base step runs before the click listener is set, and each bind replaces the listener
        // with one that holds the current item.
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            // 按内容类型跳转
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }
    }
}
