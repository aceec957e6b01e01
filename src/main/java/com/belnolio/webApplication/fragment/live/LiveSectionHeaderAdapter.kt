/*
 * Supplies a RecyclerView with exactly one header row, inflated from item_live_section_header,
 * whose tv_title shows the title string given at construction; that string is fixed for the
 * adapter's lifetime.
 */
package com.belnolio.webApplication.fragment.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belnolio.webApplication.R

/** 分区标题行：固定只有一项 */
class LiveSectionHeaderAdapter(private val title: String) : RecyclerView.Adapter<LiveSectionHeaderAdapter.VH>() {

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_section_header, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.title.text = title
    }

    /**
     * Always one, so position in onBindViewHolder is only ever 0 and is not read.
     */
    override fun getItemCount(): Int = 1
}
