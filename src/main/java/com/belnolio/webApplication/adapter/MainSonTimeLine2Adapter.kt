/*
 * Binds home-feed items as rows of a vertical timeline. Each row shows a VIP badge, time, user
 * name and description, plus an optional cover with a play overlay and a timer icon whose top
 * margin depends on position. Content comes from contentDataResponse. bindAfterExecute sends taps
 * to NavigationUtil.navigateByContentType with the item.
 */
package com.belnolio.webApplication.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonTimelineBinding
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

import java.util.ArrayList

/**
 * 首页 TimeLine 列表适配器（使用 DataBinding + BaseDataBindingAdapter）
 * 实际绑定：ItemMainSonTimelineBinding
 */
class MainSonTimeLine2Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainSonTimelineBinding>(
    dataList,
    R.layout.item_main_son_timeline
) {

    override fun bindItem(binding: ItemMainSonTimelineBinding, item: HomeLongResponse.Item, position: Int) {
        // With null content data, the badge, text, cover and margins are reset.
        item.contentDataResponse?.let { resp ->
            binding.tvVip.applyVipOnlyBadge(resp.vipOnly)
            // The cover image is loaded even when thumb is empty. In that case its container
            // clCover is hidden below, so the decision rests on thumb, not on this URL.
            binding.ivCover.setImageWithBlurBackground(
                HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse),
            )
            binding.tvTime.text = resp.timeStr
            binding.tvRoot.text = resp.userName
            binding.tvDes.text = resp.title
            // 仅首项的时间轴图标设置 goneTopMargin
            if (position == 0) {
                (binding.ivTimer.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                    lp.goneTopMargin = binding.ivTimer.resources.getDimensionPixelSize(R.dimen.dp_16)
                    // goneTopMargin applies only while the icon's top constraint target is GONE.
                    // Reassigning layoutParams makes the change take effect, because editing the
                    // object alone requests no new layout.
                    binding.ivTimer.layoutParams = lp
                }
            } else {
                (binding.ivTimer.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                    lp.goneTopMargin = 0
                    // Other rows are reset to 0 because views are recycled. Without this, a row
                    // that once sat at position 0 would keep the dp_16 margin.
                    binding.ivTimer.layoutParams = lp
                }
            }

// 处理封面显示逻辑
            if (resp.thumb.isNullOrEmpty()) {
                binding.clCover.visibility = View.GONE
            } else {
                binding.clCover.visibility = View.VISIBLE

                // Only SHORT_VIDEO and SERIES show the play icon and its background. Every other
                // type, LIVE included, sets them INVISIBLE, so they keep their space in the
                // layout.
                when (resp.contentShowType) {
                    "SHORT_VIDEO", "SERIES" -> {
                        binding.viewPlay.visibility = View.VISIBLE
                        binding.viewPlayBg.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.viewPlay.visibility = View.INVISIBLE
                        binding.viewPlayBg.visibility = View.INVISIBLE
                    }
                }
            }
        } ?: run {
            binding.tvVip.applyVipOnlyBadge(null)
            binding.tvTime.text = null
            binding.tvRoot.text = null
            binding.tvDes.text = null
            binding.clCover.visibility = View.GONE
            (binding.ivTimer.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                lp.goneTopMargin = if (position == 0) binding.ivTimer.resources.getDimensionPixelSize(R.dimen.dp_16) else 0
                // Applies the same position rule as above in one expression: position 0 gets dp_16
                // and any other row gets 0.
                binding.ivTimer.layoutParams = lp
            }
        }
    }

    override fun bindAfterExecute(binding: ItemMainSonTimelineBinding, item: HomeLongResponse.Item, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // The click handler is attached even when content data is null, and navigateByContentType
        // receives the whole item either way.
        binding.root.setOnClickListener {
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }
    }
}
