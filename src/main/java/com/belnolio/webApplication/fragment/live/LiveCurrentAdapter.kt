/*
 * Shows live-now records as a cover, a playing-status icon and the name. A tap opens the live
 * details screen directly rather than going through the listener, passing the record's live id and
 * state as extras.
 */
package com.belnolio.webApplication.fragment.live

import android.content.Intent
import com.bumptech.glide.Glide
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.live.LiveContentShowType
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemLiveBannerImageTextBinding
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.ui.OnClickListener
import java.util.ArrayList

class LiveCurrentAdapter(val dataList: ArrayList<LiveCommonResponse.Record>,val onTripAction: OnClickListener) :
    BaseDataBindingAdapter<LiveCommonResponse.Record, ItemLiveBannerImageTextBinding>(dataList, R.layout.item_live_banner_image_text) {
    override fun bindItem(binding: ItemLiveBannerImageTextBinding, item: LiveCommonResponse.Record, position: Int) {
        binding.iv.setImageWithBlurBackground(item.listCoverImageUrl())
        // Every item loads the same playing icon through Glide.
        Glide.with(binding.ivStatus).load(R.drawable.icon_tv_playing_white).into(binding.ivStatus)
        // A missing name shows as empty text.
        binding.tv.text=item.name?:""
    }
    override fun bindAfterExecute(binding: ItemLiveBannerImageTextBinding, item: LiveCommonResponse.Record, position: Int) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener{
            val intent = Intent(it.context, LiveDetailsActivity::class.java)
            // The extras mark the session as not history, with entry source 2 and the live content
            // show type; a missing state falls back to 2.
            intent.putExtra("liveId", item.liveId)
            intent.putExtra("isHistory", false)
            intent.putExtra("liveEntrySource", 2)
            intent.putExtra("contentShowType", LiveContentShowType.LIVE.rawValue)
            intent.putExtra("liveState", item.state?:2)
            it.context.startActivity(intent)
        }
    }
}
