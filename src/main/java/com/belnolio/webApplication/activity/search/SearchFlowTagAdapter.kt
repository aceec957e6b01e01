/*
 * Binds search tag strings to TextViews in a flow layout. Each view is tagged under
 * spm_business_args_tag with a tracking map built from the tag text, and a tap forwards the text
 * to a single optional listener.
 */
package com.belnolio.webApplication.activity.search

import android.content.Context
import android.view.View
import android.widget.TextView

import com.belnolio.webApplication.R
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter

class SearchFlowTagAdapter(context: Context) :
    BaseTagAdapter<String, TextView>(context) {
    private var onItemClickedListener: OnItemClickedListener? = null
    override fun getLayoutId(): Int {
        return R.layout.adapter_item_search
    }

    override fun newViewHolder(convertView: View): TextView {
        return convertView.findViewById<TextView>(R.id.tv_tag)
    }

    override fun convert(holder: TextView?, item: String, position: Int) {
        // A null holder skips text, tracking tag and click binding alike.
        holder?.text = item
        holder?.setTag(
            R.id.spm_business_args_tag,
            mapOf(
                "keyword" to item,
                "spm_area" to "cell",
                "spm_points" to "content_open",
                "element_name" to item,
                "element_type" to "button",
                "element_key" to "content_open"
            )
        )
        holder?.setOnClickListener {
            // The listener is read when the tap happens, so one set after binding still receives
            // clicks; with none set, taps do nothing.
            onItemClickedListener?.onClick(item)
        }
    }

    fun setOnItemClickedListener(onClickedListener: OnItemClickedListener) {
        onItemClickedListener = onClickedListener
    }

    interface OnItemClickedListener {
        fun onClick(item: String?)
    }
}
