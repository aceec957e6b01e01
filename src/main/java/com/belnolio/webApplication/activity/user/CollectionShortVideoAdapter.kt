/*
 * Binds each collection record to a row that shows its title and its thumbnail through GlideUtil.
 * Tapping a row opens ShortVideoActivity for that record.
 */
package com.belnolio.webApplication.activity.user

import android.content.Intent
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemCollectionShortVideoBinding
import com.belnolio.webApplication.fragment.main.ShortVideoActivity
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * 短视频
 */
class CollectionShortVideoAdapter(dataList: ArrayList<CollectionResponse.Record>, val onTripAction: OnClickListener) : BaseDataBindingAdapter<CollectionResponse.Record, ItemCollectionShortVideoBinding>(dataList, R.layout.item_collection_short_video) {

    override fun bindItem(binding: ItemCollectionShortVideoBinding, item: CollectionResponse.Record, position: Int) {
        binding.tv.text = item.title
        GlideUtil.load(binding.iv.context, item.thumb, binding.iv)
    }

    override fun bindAfterExecute(binding: ItemCollectionShortVideoBinding, item: CollectionResponse.Record, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // Unlike the series rows, only resourceId is sent as an extra. The listener is replaced on
        // each bind, so a recycled row opens the record it currently shows.
        binding.root.setOnClickListener {
            binding.root.context.startActivity(Intent(binding.root.context, ShortVideoActivity::class.java).putExtra("resourceId", item.resourceId))
        }
    }
}
