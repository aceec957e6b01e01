/*
 * Binds home-feed items into the vertical recommend card, which carries only the cover, title and
 * VIP badge. Taps go through NavigationUtil.navigateByContentType with the bound item.
 */
package com.belnolio.webApplication.adapter

import android.text.TextUtils
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonRecommendVBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

import java.util.ArrayList

class MainSonRecommend2Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainSonRecommendVBinding>(
    dataList,
    R.layout.item_main_son_recommend_v
) {

    override fun bindItem(
        binding: ItemMainSonRecommendVBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        if (!TextUtils.isEmpty(item.displayPic)) {
            binding.ivCover.setImageWithBlurBackground(item.displayPic)
        } else {
            // Unlike the horizontal card, this card requests the fallback cover URL with false as
            // the second argument.
            binding.ivCover.setImageWithBlurBackground(
                HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse, false),
            )
        }
        // As in the horizontal card, resp.title overwrites jumpName whenever content data is
        // present, so jumpName is shown only when the response is null.
        if (!TextUtils.isEmpty(item.jumpName)) {
            binding.tvTitle.text = item.jumpName
        }
        val resp = item.contentDataResponse
        if (resp != null) {
            binding.tvTitle.text = resp.title
            binding.tvVip.applyVipOnlyBadge(resp.vipOnly)
        } else {
            binding.tvVip.applyVipOnlyBadge(null)
        }
    }

    override fun bindAfterExecute(binding: ItemMainSonRecommendVBinding, item: HomeLongResponse.Item, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // The listener is replaced each time bindAfterExecute runs, so the lambda captures the
        // item currently bound to this row, not an earlier one.
        binding.root.setOnClickListener {
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }
    }
}
