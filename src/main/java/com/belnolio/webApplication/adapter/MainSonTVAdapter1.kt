/*
 * Binds home-feed items into the same TV card layout as MainSonTVAdapter, reading the title, cover
 * and VIP flag from each item's contentDataResponse, which may be null. A tap reports the whole
 * item for tracking and opens TvDetailsActivity only when content data exists. refreshAdapter
 * appends pages the same way as the record-based adapter.
 */
package com.belnolio.webApplication.adapter

import android.content.Intent
import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonTvBinding
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.track.QuickTrackingHomeClickReporter
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse

import java.util.ArrayList

class MainSonTVAdapter1(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction: OnClickListener? = null
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainSonTvBinding>(
    dataList,
    R.layout.item_main_son_tv
) {

    override fun bindItem(binding: ItemMainSonTvBinding, item: HomeLongResponse.Item, position: Int) {
        val contentDataResponse = item.contentDataResponse
        // When the title check fails, the view is set GONE so it takes no space, and a reused row
        // never shows a stale title.
        if(ValidateUtils.isNotEmptyString(contentDataResponse?.title)){
            binding.tvTitle.text=contentDataResponse?.title
            binding.tvTitle.visibility = View.VISIBLE
        }else{
            binding.tvTitle.visibility = View.GONE
        }
        // Both flags are false here, while the recommend adapters pass a single argument to each
        // of these calls.
        binding.ivCover.setImageWithBlurBackground(
            HomeLiveCardOverlay.homeCoverImageUrl(item.contentDataResponse, false),
            false,
        )
        binding.tvVip.applyVipOnlyBadge(contentDataResponse?.vipOnly)
    }

    override fun bindAfterExecute(binding: ItemMainSonTvBinding, item: HomeLongResponse.Item, position: Int) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            // The click is reported even when content data is null. Only the navigation to
            // TvDetailsActivity is skipped in that case.
            QuickTrackingHomeClickReporter.report(binding.root.context, item)
            item.contentDataResponse?.let {
                val intent = Intent(binding.root.context, TvDetailsActivity::class.java)
                intent.putExtra("resourceId", it.resourceId)
                intent.putExtra("contentShowType", it.contentShowType)
                binding.root.context.startActivity(intent)
            }
        }
    }

    fun refreshAdapter(newDataList: ArrayList<HomeLongResponse.Item>) {
        // Uses the same append rule as MainSonTVAdapter.refreshAdapter: the old size becomes the
        // start of the inserted range.
        val size = dataList.size
        dataList.addAll(newDataList)
        notifyItemRangeInserted(size, newDataList.size)
    }
}
