/*
 * Card view that inflates item_tv_second and, in initData, gives its RecyclerView a horizontal
 * LinearLayoutManager.
 */
package com.belnolio.webApplication.fragment.live

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTvSecondBinding
import com.belnolio.webApplication.ui.OnClickListener

class TvSecondCardView(
    var ctx: Context?,
    parent: ViewGroup?,
    val onTripAction: OnClickListener,
):LiveSonTvBaseCardView<ItemTvSecondBinding>(ctx, parent) {
    /**
     * dataBean and position are unused, and no adapter is attached here.
     */
    override fun initData(dataBean: Int, position: Int) {
        binding.rv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)

    }

    override fun obtainLayoutResourceId(): Int {
        return R.layout.item_tv_second

    }
}
