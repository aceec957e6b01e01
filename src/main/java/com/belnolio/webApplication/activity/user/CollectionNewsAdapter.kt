/*
 * Binds news records into list rows, showing title, date string and a cover image loaded through
 * GlideUtil. bindItem fills the views. bindAfterExecute then sets a click handler that opens the
 * article page in a web fragment, keyed by the record's resourceId.
 */
package com.belnolio.webApplication.activity.user

import com.belnolio.comon.Constants
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemCollectionNewsBinding
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebViewFragment
import java.util.ArrayList

class CollectionNewsAdapter constructor(
    dataList: ArrayList<CollectionResponse.Record>,
    onTripAction: OnClickListener
) :
    BaseDataBindingAdapter<CollectionResponse.Record, ItemCollectionNewsBinding>(
        dataList,
        R.layout.item_collection_news
    ) {
    val onTripAction: OnClickListener = onTripAction
    override fun bindItem(
        binding: ItemCollectionNewsBinding,
        item: CollectionResponse.Record,
        position: Int
    ) {
        binding.tvTitle.text = item.title
        binding.tvDate.text = item.dateStr
        GlideUtil.load(binding.ivCover.context, item.thumb, binding.ivCover)
    }

    override fun bindAfterExecute(
        binding: ItemCollectionNewsBinding,
        item: CollectionResponse.Record,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The listener is set again on each bind, so a recycled row opens the record now bound to
        // it. For example, resourceId 42 gives CONSULT_PAGE + "?resourceId=42".
        binding.root.setOnClickListener {
            WebViewFragment.startWebFragmentInActivity(
                binding.root.context,
                Constants.CONSULT_PAGE + "?resourceId=" + item.resourceId
            ) }
    }
}
