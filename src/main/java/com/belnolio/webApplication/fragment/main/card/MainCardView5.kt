/*
 * Builds the card whose layout holds a RecyclerView that lists the response's items vertically
 * through MainSonTimeLine2Adapter.
 */
package com.belnolio.webApplication.fragment.main.card

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnolio.webApplication.R
import com.belnolio.webApplication.adapter.MainSonTimeLine2Adapter
import com.belnolio.webApplication.databinding.ItemMainCardFiveBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.bean.HomeLongResponse

class MainCardView5(ctx: Context?, parent: ViewGroup?,    val onTripAction: OnClickListener,
) : MainSonBaseCardView<ItemMainCardFiveBinding>(ctx, parent) {

    var ctx: Context? = ctx

    override fun initData(dataBean: HomeLongResponse, position: Int) {
            binding.apply {
                // Each initData call creates a new layout manager and a new adapter from
                // dataBean.items. Rebinding the card therefore replaces the list instead of
                // updating the old adapter.
                rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
                rv.adapter = MainSonTimeLine2Adapter(dataBean.items)
                rv.setHasFixedSize(true)
            }
    }

    override fun obtainLayoutResourceId(): Int {
        return R.layout.item_main_card_five
    }
}
