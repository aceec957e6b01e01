/*
 * Renders HomeLongResponse items as small cards. bindItem fills the cover, title, time text and
 * VIP badge, and picks the media icon from contentShowType. It then passes that icon view, with
 * the live tip and booking views, to HomeLiveCardOverlay.bindSimpleLiveCornerIcon.
 * bindAfterExecute runs the base adapter's step first, then attaches a click handler that
 * navigates according to the item.
 */
package com.belnolio.webApplication.fragment.main.card

import android.view.View

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonOneBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

import java.util.ArrayList

class MainSonCard21Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null,
    val onLiveReserve: ((String, Boolean) -> Unit)? = null,
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardTwoSonOneBinding>(
    dataList,
    R.layout.item_main_card_two_son_one
) {
    override fun bindItem(binding: ItemMainCardTwoSonOneBinding, item: HomeLongResponse.Item, position: Int) {
        binding.ivCover1.setImageWithBlurBackground(HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse), true)
        binding.tvTitle1.setText(HomeLiveCardOverlay.listItemDisplayTitle(item))
        binding.tvDesc1.setText(item.contentDataResponse?.timeStr)
        binding.tvVip.applyVipOnlyBadge(item.contentDataResponse?.vipOnly)

        // A null contentDataResponse gives a null type, which falls to the else branch and hides
        // the icon.
        when (item.contentDataResponse?.contentShowType) {
            "SERIES", "SHORT_VIDEO" -> {
                binding.ivVideo1.visibility = View.VISIBLE
                binding.ivVideo1.setImageResource(R.drawable.icon_home_play)
            }

            "SINGLE_AUDIO" -> {
                binding.ivVideo1.visibility = View.VISIBLE
                binding.ivVideo1.setImageResource(R.drawable.icon_audio)
            }

            "LIVE" -> Unit

            else -> {
                // 仅明确的音/视频类型显示图标，其余隐藏
                binding.ivVideo1.visibility = View.GONE
                // Clearing the drawable as well as hiding the view means no icon from an earlier
                // bind stays on this view.
                binding.ivVideo1.setImageDrawable(null)
            }
        }
        // This call runs after the when and also receives ivVideo1, so anything it sets on that
        // view takes priority over the branch above. For LIVE, the branch itself changes nothing.
        HomeLiveCardOverlay.bindSimpleLiveCornerIcon(
            item.contentDataResponse,
            binding.ivVideo1,
            binding.tvLiveStateTip,
            binding.tvLiveBook,
        )
    }

    override fun bindAfterExecute(binding: ItemMainCardTwoSonOneBinding, item: HomeLongResponse.Item, position: Int) {
        // A new listener is set on every bind and replaces the old one, so a click uses the item
        // bound most recently.
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            // 按内容类型跳转
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }
    }
}
