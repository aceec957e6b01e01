/*
 * Wraps the whole booking list in a single row that holds a horizontal RecyclerView, so the list
 * can sit as one section inside an outer vertical list. An inner LiveBookAdapter is created once
 * per view holder over the same list and listener. Each bind of the row only tells that inner
 * adapter to redraw everything, so callers change the list first and then rebind this section.
 */
package com.belnolio.webApplication.fragment.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.ui.OnClickListener
import java.util.ArrayList

/**
 * 预约直播列表适配器
 * @param dataList 预约列表数据
 * @param onTripAction 点击事件监听
 */
class LiveBookSectionAdapter(private val dataList: ArrayList<LiveCommonResponse.Record>, private val onTripAction: OnClickListener) :
    RecyclerView.Adapter<LiveBookSectionAdapter.VH>() {
    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_live_book_section, parent, false)
        val rv = root.findViewById<RecyclerView>(R.id.rv_book)
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = LiveBookAdapter(dataList, onTripAction)
        // The inner list scrolls sideways inside the outer list, so nested scrolling is switched
        // off, and with the animator removed, item changes redraw without animation.
        rv.isNestedScrollingEnabled = false
        rv.itemAnimator = null
        rv.setHasFixedSize(true)
        return VH(root, rv)
    }
    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        (holder.bookRv.adapter as? LiveBookAdapter)?.notifyDataSetChanged()
    }
    /**
     * 集合数据条数
     */
    override fun getItemCount(): Int {
        return 1
    }
    /**
     * ViewHolder
     */
    class VH(root: View, val bookRv: RecyclerView) : RecyclerView.ViewHolder(root)
}
