/*
 * Shows TV records with a title, cover and VIP badge, and supports paging by appending records in
 * place. A tap first reports the click with the record's id, title, type and date. It then starts
 * TvDetailsActivity with resourceId and contentShowType as extras.
 */
package com.belnolio.webApplication.adapter

import android.content.Intent
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonTvBinding
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.net.bean.QueryFlyTvResponse
import com.belnolio.webApplication.track.QuickTrackingHomeClickReporter
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.applyVipOnlyBadge

import java.util.ArrayList

class MainSonTVAdapter(val dataList: ArrayList<QueryFlyTvResponse.Record>,
                       val onTripAction: OnClickListener
) : BaseDataBindingAdapter<QueryFlyTvResponse.Record, ItemMainSonTvBinding>(dataList, R.layout.item_main_son_tv) {

    override fun bindItem(binding: ItemMainSonTvBinding, item: QueryFlyTvResponse.Record, position: Int) {
        binding.tvTitle.text = item.title
        binding.ivCover.setImageWithBlurBackground(item.thumb)
        binding.tvVip.applyVipOnlyBadge(item.vipOnly)
    }

    override fun bindAfterExecute(binding: ItemMainSonTvBinding, item: QueryFlyTvResponse.Record, position: Int) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            QuickTrackingHomeClickReporter.report(
                binding.root.context,
                articleId = item.resourceId,
                articleName = item.title,
                articleType = item.contentShowType,
                createDate = item.dateStr,
            )
            // The extras are keyed by the plain strings resourceId and contentShowType. The
            // tracking report above runs before startActivity, so it is sent even if the launch
            // fails.
            val intent = Intent(binding.root.context, TvDetailsActivity::class.java)
            intent.putExtra("resourceId", item.resourceId)
            intent.putExtra("contentShowType", item.contentShowType)
            binding.root.context.startActivity(intent)
        }
    }

    /**
     * Appends a page to dataList, the list passed to the base adapter, and notifies only the new
     * range, so the rows already shown are not rebound.
     */
    fun refreshAdapter(newDataList: ArrayList<QueryFlyTvResponse.Record>,){
        // Size is read before addAll so the inserted range starts at the old end. For example, 10
        // rows plus 5 new ones gives notifyItemRangeInserted(10, 5), which covers positions 10 to
        // 14. An empty page notifies a count of 0.
        val size = dataList.size
        dataList.addAll(newDataList)
        notifyItemRangeInserted(size, newDataList.size)
    }

}
