/*
 * Binds each collection record to a row that shows its title and a thumbnail loaded through
 * GlideUtil. Tapping a row opens TvDetailsActivity for that record.
 */
package com.belnolio.webApplication.activity.user

import android.content.Intent
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemCollectionSeriesBinding
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * 串联
 */
class CollectionSeriesAdapter(dataList: ArrayList<CollectionResponse.Record>, val onTripAction: OnClickListener) : BaseDataBindingAdapter<CollectionResponse.Record, ItemCollectionSeriesBinding>(dataList, R.layout.item_collection_series) {

    override fun bindItem(binding: ItemCollectionSeriesBinding, item: CollectionResponse.Record, position: Int) {
        binding.tv.text = item.title
        GlideUtil.load(binding.iv.context, item.thumb, binding.iv)
    }

    override fun bindAfterExecute(binding: ItemCollectionSeriesBinding, item: CollectionResponse.Record, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // The listener is set again on every bind, which replaces the one left on a recycled row.
        // A tap therefore always sends the resourceId and contentShowType of the item currently
        // bound there.
        binding.root.setOnClickListener {
            binding.root.context?.startActivity(Intent(binding.root.context, TvDetailsActivity::class.java).putExtra("resourceId", item.resourceId).putExtra("contentShowType", item.contentShowType))
        }
    }
}
