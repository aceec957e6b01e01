/*
 * Binds home feed content items into rows showing a cover, title, date, VIP badge and a play icon
 * that depends on the content type, and routes a tap to NavigationUtil. The cover URL and title
 * are derived through HomeLiveCardOverlay rather than read straight from the item. The other
 * fields come through the nullable contentDataResponse, so each read tolerates its absence.
 */
package com.belnolio.webApplication.adapter

import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

class MainSonCard2Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null,
    private val displayMode: Int
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardTwoSonBinding>(
    dataList,
    R.layout.item_main_card_two_son
) {
    override fun bindItem(binding: ItemMainCardTwoSonBinding, item: HomeLongResponse.Item, position: Int) {
        GlideUtil.load(
            binding.ivCover1.context,
            HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse, false),
            binding.ivCover1
        )
        // Set content data
        binding.tvTitle1.text = HomeLiveCardOverlay.listItemDisplayTitle(item)
        // When contentDataResponse is null, the date text is set to null and the view shows
        // nothing.
        binding.tvDesc1.text = item.contentDataResponse?.dateStr
        binding.tvVip.applyVipOnlyBadge(item.contentDataResponse?.vipOnly)

        // Set play icons for video and audio content
        when (item.contentDataResponse?.contentShowType) {
            "SINGLE_AUDIO" -> {
                binding.ivVideo1.visibility = View.VISIBLE
                binding.ivVideo1.setImageResource(R.drawable.icon_audio)
            }
            "SHORT_VIDEO", "SERIES" -> {
                binding.ivVideo1.visibility = View.VISIBLE
                binding.ivVideo1.setImageResource(R.drawable.icon_home_play)
            }
            else -> {
                // This branch is also reached when contentDataResponse is null, because the when
                // subject is then null. Clearing the drawable as well as hiding the view keeps a
                // previously bound audio or play icon from staying on a reused binding.
                binding.ivVideo1.visibility = View.GONE
                binding.ivVideo1.setImageDrawable(null)
            }
        }
    }

    override fun bindAfterExecute(binding: ItemMainCardTwoSonBinding, item: HomeLongResponse.Item, position: Int) {
        super.bindAfterExecute(binding, item, position)

        binding.root.setOnClickListener {
            // Without contentDataResponse the tap does nothing. Otherwise the type, resourceId and
            // liveState go to NavigationUtil, which picks the destination.
            item.contentDataResponse?.let { contentData ->
                NavigationUtil.navigateByContentType(
                    binding.root.context,
                    contentData.contentShowType,
                    contentData.resourceId,
                    contentData.liveState
                )
            }
        }
    }
}
