/*
 * Binds recommended content to rows showing a cover, author avatar and name, like count, VIP badge
 * and a play icon for video types, and forwards taps to onTripAction as a keyed map.
 */
package com.belnolio.webApplication.adapter

import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonOtherBinding
import com.belnolio.webApplication.net.bean.RecommendContentListResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.applyVipOnlyBadge

class MainSonOtherAdapter(
    dataList:ArrayList<RecommendContentListResponse>,
    val onTripAction: OnClickListener
): BaseDataBindingAdapter<RecommendContentListResponse,ItemMainSonOtherBinding>(
    dataList,
    R.layout.item_main_son_other
) {
    override fun bindItem(binding: ItemMainSonOtherBinding, item: RecommendContentListResponse, position: Int) {
        GlideUtil.load(binding.ivCover.context,item.thumb,binding.ivCover)
        GlideUtil.load(binding.ivAvatar.context,item.avatar,binding.ivAvatar)
        binding.tvTitle.text = item.title
        binding.tvSource.text = item.userName
        // totalLikes is shown as its plain string form, so 1200 displays as "1200" with no
        // shortening.
        binding.tvTotalLikes.text = item.totalLikes.toString()
        binding.tvVip.applyVipOnlyBadge(item.vipOnly)

        // 只有视频内容才显示播放图标
        if (item.contentShowType == "SHORT_VIDEO" || item.contentShowType == "SERIES") {
            binding.ivVideo.visibility = View.VISIBLE
        } else {
            // Every other type, including audio, hides the icon; setting the visibility in both
            // branches keeps a reused row from carrying over the previous item's state.
            binding.ivVideo.visibility = View.GONE
        }
    }

    override fun bindAfterExecute(
        binding: ItemMainSonOtherBinding,
        item: RecommendContentListResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            // The map carries the item, its position and the fixed type 2 under the keys data,
            // position and type. The position is the one captured at the last bind.
            LinkedHashMap<String, Any>().run {
                this["data"] = item
                this["position"] = position
                this["type"] = 2
                onTripAction.onClick(it, this)
            }
        }
    }
}
