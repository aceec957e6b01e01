/*
 * Card that fills its item_tv_third layout with a horizontal list driven by TvThirdSonAdapter, and
 * passes on the click listener it receives.
 */
package com.belnolio.webApplication.fragment.live

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTvThirdBinding
import com.belnolio.webApplication.ui.OnClickListener

class TvThirdCardView(
    var ctx: Context?,
    parent: ViewGroup?,
    val onTripAction: OnClickListener
) :
    LiveSonTvBaseCardView<ItemTvThirdBinding>(ctx, parent) {
    override fun obtainLayoutResourceId(): Int {
        return R.layout.item_tv_third
    }

    override fun initData(dataBean: Int, position: Int) {
        this.binding.run {
            rv.layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.HORIZONTAL }
            // The list always gets the same six integers, 1 to 6, so it shows six items whatever
            // dataBean and position initData is given.
            rv.adapter = TvThirdSonAdapter(arrayListOf(1, 2, 3, 4, 5, 6), onTripAction)
        }
    }
}
