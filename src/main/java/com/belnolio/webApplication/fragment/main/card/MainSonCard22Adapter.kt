/*
 * Renders HomeLongResponse items as cards of the item_main_card_two_son_two layout. The binding
 * steps and the click behaviour are the same as for the sibling card adapters. bindItem sets the
 * cover, title, time and VIP badge, then the play or audio icon by contentShowType. It finishes by
 * giving the icon, live tip and booking views to HomeLiveCardOverlay.bindSimpleLiveCornerIcon, and
 * a root click navigates by the bound item.
 */
package com.belnolio.webApplication.fragment.main.card

import android.view.View

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonTwoBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

import java.util.ArrayList

class MainSonCard22Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null,
    val onLiveReserve: ((String, Boolean) -> Unit)? = null,
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardTwoSonTwoBinding>(
    dataList,
    R.layout.item_main_card_two_son_two
) {
    override fun bindItem(binding: ItemMainCardTwoSonTwoBinding, item: HomeLongResponse.Item, position: Int) {
        binding.ivCover2.setImageWithBlurBackground(HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse), true)

        // The title comes from HomeLiveCardOverlay.listItemDisplayTitle, which receives the whole
        // item rather than only its content.
        binding.tvTitle2.setText(HomeLiveCardOverlay.listItemDisplayTitle(item))
        binding.tvDesc2.setText(item.contentDataResponse?.timeStr)
        binding.tvVip.applyVipOnlyBadge(item.contentDataResponse?.vipOnly)

        // Example: "SHORT_VIDEO" shows the play icon, "SINGLE_AUDIO" shows the audio icon, and
        // "LIVE" leaves ivVideo2 untouched here.
        when (item.contentDataResponse?.contentShowType) {
            "SERIES", "SHORT_VIDEO" -> {
                binding.ivVideo2.visibility = View.VISIBLE
                binding.ivVideo2.setImageResource(R.drawable.icon_home_play)
            }

            "SINGLE_AUDIO" -> {
                binding.ivVideo2.visibility = View.VISIBLE
                binding.ivVideo2.setImageResource(R.drawable.icon_audio)
            }

            "LIVE" -> Unit

            else -> {
                binding.ivVideo2.visibility = View.GONE
                // The drawable is reset as well as hidden, so a view bound earlier with an icon
                // does not keep it.
                binding.ivVideo2.setImageDrawable(null)
            }
        }
        // Because it runs last, this overlay call decides the final state of ivVideo2 wherever it
        // touches the view.
        HomeLiveCardOverlay.bindSimpleLiveCornerIcon(
            item.contentDataResponse,
            binding.ivVideo2,
            binding.tvLiveStateTip,
            binding.tvLiveBook,
        )
    }

    override fun bindAfterExecute(binding: ItemMainCardTwoSonTwoBinding, item: HomeLongResponse.Item, position: Int) {
        // The listener captures this bind's item and is replaced on each rebind.
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            // 按内容类型跳转
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }
    }
}
