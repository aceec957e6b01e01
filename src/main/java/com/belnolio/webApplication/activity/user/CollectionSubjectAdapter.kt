/*
 * Binds one collected subject record to a grid cell, showing its title, date and a cover image
 * loaded with GlideUtil. Tapping the cell opens SubjectDetailsActivity and passes the record's
 * resourceId as the "subjectId" extra.
 */
package com.belnolio.webApplication.activity.user

import android.content.Intent
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemCollectionSubjectBinding
import com.belnolio.webApplication.fragment.main.SubjectDetailsActivity
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.ui.OnClickListener

class CollectionSubjectAdapter(
    dataList: ArrayList<CollectionResponse.Record>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<CollectionResponse.Record, ItemCollectionSubjectBinding>(
    dataList,
    R.layout.item_collection_subject
) {

    override fun bindItem(
        binding: ItemCollectionSubjectBinding,
        item: CollectionResponse.Record,
        position: Int
    ) {
        binding.tvTitle.text = item.title
        binding.tvDate.text = item.dateStr
        GlideUtil.load(binding.ivCover.context, item.thumb, binding.ivCover)
    }

    override fun bindAfterExecute(
        binding: ItemCollectionSubjectBinding,
        item: CollectionResponse.Record,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The listener is set again on every bind, so after a view is recycled it captures the
        // item now at that position.
        binding.root.setOnClickListener {
            if (binding.root.context != null) {
                val intent = Intent(binding.root.context, SubjectDetailsActivity::class.java)
                // The details screen receives the resourceId under the key "subjectId".
                intent.putExtra("subjectId", item.resourceId)
                binding.root.context.startActivity(intent)
            }
        }
    }
}
