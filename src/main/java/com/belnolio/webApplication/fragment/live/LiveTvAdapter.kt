/*
 * Shows a list of ints in a RecyclerView, each as a card from LiveSonTvCardType. The view type is
 * derived from the item's value, so the int decides which card layout is inflated. Every created
 * card receives onTripAction for its clicks.
 */
package com.belnolio.webApplication.fragment.live

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.adapter.BaseListAdapter
import com.belnolio.webApplication.ui.OnClickListener

class LiveTvAdapter(
    var context: Context,
    var datas: ArrayList<Int>,
    val onTripAction: OnClickListener
) :
    BaseListAdapter<Int>(dataArrays = datas) {
    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveSonTvBaseViewHolder(
            LiveSonTvCardType.getCardView(
                context,
                parent,
                viewType,
                onTripAction
            )
        )
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: Int, position: Int, size: Int) {
        // Skips binding when the position is past the current list size.
        if (position >= itemCount) return
        if (holder is LiveSonTvBaseViewHolder) {
            val card = holder.cardView
            // The position is set before initData, so the card already knows its index while
            // filling itself.
            card.setPosition(position)
            card.initData(data, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return LiveSonTvCardType.getViewType(datas[position])

    }

}
