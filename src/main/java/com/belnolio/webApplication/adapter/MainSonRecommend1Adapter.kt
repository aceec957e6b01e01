/*
 * Binds home-feed items into the horizontal recommend card and opens the matching screen on tap.
 * bindItem fills the cover, title, date, VIP badge and a play or live overlay from the item and
 * its contentDataResponse. bindAfterExecute attaches a click listener that passes the whole item
 * to NavigationUtil.navigateByContentType.
 */
package com.belnolio.webApplication.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonRecommendHBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

import java.util.ArrayList

class MainSonRecommend1Adapter(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainSonRecommendHBinding>(
    dataList,
    R.layout.item_main_son_recommend_h
) {

    override fun bindItem(binding: ItemMainSonRecommendHBinding, item: HomeLongResponse.Item, position: Int) {
        // The item's own displayPic takes priority. Otherwise the cover URL comes from
        // HomeLiveCardOverlay.homeCoverImageUrl, applied to content data that may be null.
        if (!TextUtils.isEmpty(item.displayPic)) {
            binding.ivCover.setImageWithBlurBackground(item.displayPic)
        } else {
            binding.ivCover.setImageWithBlurBackground(
                HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse),
            )
        }
        // jumpName stays only when contentDataResponse is null, because a non-null response
        // overwrites the title with resp.title below.
        if (!TextUtils.isEmpty(item.jumpName)) {
            binding.tvTitle.text=item.jumpName
        }
        val resp = item.contentDataResponse
        if (resp != null) {
            binding.tvDate.text = resp.dateStr
            binding.tvTitle.text=resp.title
            binding.tvVip.applyVipOnlyBadge(resp.vipOnly)
            // Rows are reused, so viewBg visibility is set for every content type here.
            // SHORT_VIDEO and SERIES show the white play icon, LIVE leaves the corner icon to
            // HomeLiveCardOverlay.bindSimpleLiveCornerIcon, and any other type hides both views.
            when (resp.contentShowType) {
                "SHORT_VIDEO", "SERIES" -> {
                    binding.ivVideo.visibility = View.VISIBLE
                    binding.viewBg.visibility = View.VISIBLE
                    Glide.with(binding.ivVideo).load(R.drawable.icon_play_white_no_bg).into(binding.ivVideo)
                }
                "LIVE" -> {
                    binding.viewBg.visibility = View.VISIBLE
                    HomeLiveCardOverlay.bindSimpleLiveCornerIcon(
                        resp,
                        binding.ivVideo,
                    )
                }
                else -> {
                    binding.ivVideo.visibility = View.INVISIBLE
                    binding.viewBg.visibility = View.INVISIBLE
                }
            }
        } else {
            // Without content data, the badge is given null and both overlay views are hidden, so
            // a reused row does not keep the previous item's overlay.
            binding.tvVip.applyVipOnlyBadge(null)
            binding.ivVideo.visibility = View.INVISIBLE
            binding.viewBg.visibility = View.INVISIBLE
        }
    }

    override fun bindAfterExecute(binding: ItemMainSonRecommendHBinding, item: HomeLongResponse.Item, position: Int) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            NavigationUtil.navigateByContentType(binding.root.context, item)
        }
    }
}
