/*
 * Binds a list of HomeLongResponse items to a RecyclerView, showing each item with a card chosen
 * by its componentType. getItemViewType maps componentType through MainSonCardType.getViewType.
 * onCreateHolder builds the matching card with getCardView and wraps it in MainSonBaseViewHolder.
 * onBindView then gives that card the item and its position.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.adapter.BaseListAdapter
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.bean.HomeLongResponse

/**
 * 描述：多 类型（模板）适配器
 *
 */
class MainMultipleAdapter(
    var context: Context,
    var datas: ArrayList<HomeLongResponse>,
    val onTripAction: OnClickListener
) : BaseListAdapter<HomeLongResponse>(datas) {

    init {
        setHasStableIds(true)
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MainSonBaseViewHolder(MainSonCardType.getCardView(context, parent, viewType, onTripAction))
    }


    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        data: HomeLongResponse,
        position: Int,
        size: Int
    ) {
        // Skips binding when position is at or past the size supplied by BaseListAdapter.
        if (position >= size) {
            return
        }
        if (holder is MainSonBaseViewHolder) {
            val cardView=holder.cardView
            // Stored on the card so its own code and click handling can read the row index.
            cardView.position = position
            cardView.initData(data,position)
        }
    }





    override fun getItemViewType(position: Int): Int {
        return MainSonCardType.getViewType(datas[position].componentType)
    }



}
